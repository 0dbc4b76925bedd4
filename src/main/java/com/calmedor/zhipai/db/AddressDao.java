/*
 * Static data access for the table named by DBConfigBean.addressTabName in the shared
 * ZhiPaiApplication.database. Writes turn an AdBuFuBean into ContentValues by reflection. Reads
 * run raw SQL and map each cursor row back to an AdBuFuBean, using column definitions parsed from
 * the table's create statement. Lookups that find nothing return null or an empty list.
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
 * 地区DAO
 *
 */
public class AddressDao {
    private static String TAG = "AddressDBHelper";
    private static String tableName = DBConfigBean.addressTabName;
    private static String createSql = DBConfigBean.addressTab;

    /**
     * The argument is cast to AdBuFuBean, so any other type throws ClassCastException. The method
     * returns the new row id, or the negative value that SQLiteDatabase.insert gives on failure,
     * after logging it.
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
        // A null where clause removes every row in the table.
        ZhiPaiApplication.database.delete(tableName, null, null);
    }

    public static void update(Object obj) {
        AdBuFuBean address = (AdBuFuBean) obj;
        ContentValues values = BeanReflectUtil.toContentValues(address);
        // The id is bound as text. Rows whose id matches are overwritten with the bean's values.
        // If no row matches, nothing is written and nothing is inserted.
        ZhiPaiApplication.database.update(tableName, values, "id=?", new String[]{address.getId() + ""});
    }

    /**
     * 根据ID查询地区信息
     *
     * @param id
     * @return
     */
    public static AdBuFuBean findById(int id) {
    	AdBuFuBean bean = null;
        // The id is bound as a parameter, not concatenated into the SQL. Only the table name is
        // joined in.
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where id=?", new String[]{"" + id});
        if (cursor.moveToFirst()) {
            // Only the first matching row is mapped. The column definitions are parsed again on
            // each call.
            bean = CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class, CursorBeanMapper.parseColumns(createSql));
        }
        cursor.close();
        return bean;
    }

    /**
     * 查找所有数据
     */
    public static ArrayList<AdBuFuBean> findAll() {
        ArrayList<AdBuFuBean> datas = new ArrayList<AdBuFuBean>();
        // Rows come back in ascending sequence order, and an empty table gives an empty list.
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName + " order by sequence asc", null);
        // The create statement is parsed once and then reused for every row.
        ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(createSql);
        while (cursor.moveToNext()) {
            datas.add(CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class, columns));
        }
        cursor.close();
        return datas;
    }

    /**
     * 条件查询
     */
    public static AdBuFuBean findByName(String name) {
    	AdBuFuBean bean = null;
        // The name is wrapped as "%name%", so "an" matches any name that contains it. A % or _
        // inside the name also acts as a wildcard, and a null name becomes the pattern "%null%".
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where name like ?", new String[]{"%" + name + "%"});
        // Only the first row the database returns is used, even when several names match.
        if (cursor.moveToFirst()) {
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

    /**
     * Returns the number of rows, read through the i_count alias. trim removes any whitespace
     * around the stored table name.
     */
    public static int count2(){
        int count = 0;
        try{
            StringBuilder sb = new StringBuilder();
            sb.append("select count(*) as i_count from ");
            // Any error is logged and gives 0, so 0 can also mean the query failed.
            sb.append(tableName.trim());

            Cursor cursor = ZhiPaiApplication.database.rawQuery(sb.toString(), null);
            // A count query always returns one row. The check only protects the read.
            if(cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("i_count"));
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns true when the count is 0 or when no row comes back. Each call also logs the column
     * index and the count at error level.
     */
    public static boolean isEmpty() {
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select count(*) as i_count from " + tableName, null);
        if (cursor.moveToNext()) {
            Log.e("AddressDbHelper", "columnIndex = " + cursor.getColumnIndex("i_count") + " count = " + cursor.getInt(cursor.getColumnIndex("i_count")));
            if (cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
                cursor.close();
                return false;
            }
        }
        cursor.close();
        return true;
    }
}
