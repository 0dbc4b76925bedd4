/*
 * Static data access for the table named by DBConfigBean.businessTabName. It uses the same shared
 * database and the same reflection mapping between AdBuFuBean and rows as AddressDao, but has no
 * name search and no count method. Lookups that find nothing return null or an empty list.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 行业DAO
 *
 */
public class BusinessDao {
    private static String TAG = "BusinessDBHelper";
    private static String tableName = DBConfigBean.businessTabName;
    private static String createSql = DBConfigBean.businessTab;

    /**
     * Any argument that is not an AdBuFuBean throws ClassCastException. A negative row id means
     * the insert failed and has been logged.
     */
    public static long insert(Object obj) {
        AdBuFuBean parm = (AdBuFuBean) obj;
        ContentValues values = BeanReflectUtil.toContentValues(parm);
        long rowId = ZhiPaiApplication.database.insert(tableName, null, values);
        if (rowId < 0) {
            Log.e(TAG, "insert faild, rowid = " + rowId);
        }
        return rowId;
    }

    /**
     * 删除所有数据
     */
    public static void deleteAll() {
        // Passing no where clause clears the whole table.
        ZhiPaiApplication.database.delete(tableName, null, null);
    }

    public static void update(Object obj) {
        AdBuFuBean address = (AdBuFuBean) obj;
        ContentValues values = BeanReflectUtil.toContentValues(address);
        // The update is matched on the bean's id as text. When no row has that id, the call
        // changes nothing and does not insert a row.
        ZhiPaiApplication.database.update(tableName, values, "id=?", new String[]{address.getId() + ""});
    }

    /**
     * 根据ID查询行业信息
     */
    public static AdBuFuBean findById(int id) {
    	AdBuFuBean bean = null;
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where id=?", new String[]{"" + id});
        if (cursor.moveToFirst()) {
            // Only the first row for the id is mapped. The columns come from parsing businessTab
            // on each call.
            bean = CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class, CursorBeanMapper.parseColumns(createSql));
        }
        cursor.close();
        return bean;
    }

    /**
     * 按照父ID去找到所有拥有该父ID的数据
     *
     * @param parentId
     * @return
     */
    public static ArrayList<AdBuFuBean> findByParentId(int parentId) {
        ArrayList<AdBuFuBean> datas = new ArrayList<AdBuFuBean>();
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where parentId=? order by id asc", new String[]{"" + parentId});
        // The column list is parsed once before the loop, so each row reuses it.
        ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(createSql);
        while (cursor.moveToNext()) {
            datas.add(CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class, columns));
        }
        cursor.close();
        return datas;
    }

    /**
     * 按照深度去找到所有拥有该深度的数据
     *
     * @param deep
     * @return
     */
    public static ArrayList<AdBuFuBean> findByDeep(int deep) {
    	ArrayList<AdBuFuBean> datas = new ArrayList<AdBuFuBean>();
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where deep=? order by id asc", new String[]{"" + deep});
        ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(createSql);
        while (cursor.moveToNext()) {
            datas.add(CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class, columns));
        }
        cursor.close();
        return datas;
    }

    public static boolean isEmpty() {
        // Uses the same count(*) check as the other DAOs. A positive count returns false after the
        // cursor is closed.
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select count(*) as i_count from " + tableName, null);
        if (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }
}
