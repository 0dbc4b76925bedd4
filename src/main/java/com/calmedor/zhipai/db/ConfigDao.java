/*
 * Static access to the configuration table, which holds a dbName and an isCache flag for each row.
 * insert acts as an upsert keyed on dbName. insertDefaults seeds a row with isCache 0 for each
 * comma-separated name in DBConfigBean.member. isCached reads the flag back.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.ConfigBean;
import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;

/**
 * 配置表DAO
 *
 */
public class ConfigDao {
    private static String TAG = "AddressDBHelper";
    private static String tableName = DBConfigBean.configureTabName;
    private static String createSql = DBConfigBean.configureTab;
    private static String dbNames = DBConfigBean.member;

    public static long insert(ConfigBean config) {
        // The method returns 0 when an existing row was updated. Otherwise it returns the new row
        // id, or a negative value on failure.
        long rowId = 0;
        // The count cursor is closed before the row is written.
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select count(*) as i_count from " + tableName + " where dbName=?", new String[]{config.getDbName()});
        boolean exists = cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex("i_count")) > 0;
        cursor.close();
        if (exists) {
            Log.e(TAG, "---------------\u914d\u7f6e\u8868\u6570\u636e\u91cd\u590d\uff0cmodify");
            update(config);
        } else {
            ContentValues values = BeanReflectUtil.toContentValues(config);
            rowId = ZhiPaiApplication.database.insert(tableName, null, values);
            if (rowId < 0) {
                Log.e(TAG, "insert faild, rowid = " + rowId);
            }
        }
        return rowId;
    }

    public static void insertDefaults() {
        // The member string is split on commas, so "a,b" gives two rows. Because insert upserts, a
        // later call resets isCache to 0 for every name that already exists.
        for (String name : dbNames.split(",")) {
            ConfigBean config = new ConfigBean();
            config.setDbName(name);
            config.setIsCache(0);
            ConfigDao.insert(config);
        }
    }

    public static void deleteAll() {
        // With no where clause, every configuration row is removed.
        ZhiPaiApplication.database.delete(tableName, null, null);
    }

    /**
     * True only when the first row for the name has isCache == 1; a missing row gives false. The
     * cursor is closed before returning.
     */
    public static boolean isCached(String dbName) {
        Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName
                + " where dbName = ?", new String[]{dbName});
        boolean cached = false;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("isCache");
            if (cursor.getInt(columnIndex) == 1) {
                cached = true;
            }
        }
        cursor.close();
        return cached;
    }

    public static void update(ConfigBean config) {
        ContentValues values = BeanReflectUtil.toContentValues(config);
        // The row is matched on dbName. If no row has that name, nothing is written and no row is
        // inserted.
        ZhiPaiApplication.database.update(tableName, values, "dbName=?", new String[]{config.getDbName()});
    }

    /**
     * Returns true when the count is 0 or no row comes back. Each call also logs the count at
     * error level.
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
