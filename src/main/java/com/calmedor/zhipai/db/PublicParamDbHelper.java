/*
 * Holds parameter entries made of a name, a value and a description in ZhiPaiApplication.database,
 * where one paramName groups several integer values, each with its own description. insert adds
 * rows through BeanReflectUtil without removing duplicates. The two finders build PublicParamBean
 * by hand from the paramName, paramValue and paramDesc columns instead of using a generic mapper.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;

import java.util.ArrayList;

public class PublicParamDbHelper {
	private static String logTag = "ParmsDBHelper";
	private static String tableName = DBConfigBean.parmDetailTabName;
	private static String columns = DBConfigBean.parmDetailTab;
	/**
	 * Returns the SQLite row id, or -1 when the insert fails.
	 */
	public static long insert(PublicParamBean bean) {
		ContentValues values = BeanReflectUtil.toContentValues(bean);
		long rowId = ZhiPaiApplication.database.insert(tableName, null,
				values);
		if (rowId < 0) {
			Log.e(logTag, "insert faild, rowid = " + rowId);
		}
		return rowId;
	}
	
	public static void deleteAll() {
		ZhiPaiApplication.database.delete(tableName, null, null);
	}
	
	/**
	 * Returns every entry for the name in the order SQLite yields them, or an empty list when none
	 * match.
	 */
	public static ArrayList<PublicParamBean> findByName(String paramName) {
		ArrayList<PublicParamBean> list = new ArrayList<PublicParamBean>();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where paramName=?", new String[] {paramName});
		while (cursor.moveToNext()) {
			PublicParamBean bean = new PublicParamBean();
			bean.setParamName(cursor.getString(cursor.getColumnIndex("paramName")));
			bean.setParamValue(cursor.getInt(cursor.getColumnIndex("paramValue")));
			bean.setParamDesc(cursor.getString(cursor.getColumnIndex("paramDesc")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns the first entry that matches both name and value, or null; the int is bound as text,
	 * which SQLite compares with the column according to the column's type affinity.
	 */
	public static PublicParamBean findByNameAndValue(String paramName, int paramValue) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where paramName=? and paramValue=?", new String[] {paramName, paramValue + ""});
		PublicParamBean bean = null;
		if (cursor.moveToNext()) {
			bean = new PublicParamBean();
			bean.setParamName(cursor.getString(cursor.getColumnIndex("paramName")));
			bean.setParamValue(cursor.getInt(cursor.getColumnIndex("paramValue")));
			bean.setParamDesc(cursor.getString(cursor.getColumnIndex("paramDesc")));
		}
		cursor.close();
		return bean;
	}
	
	/**
	 * Returns true when the table has no rows.
	 */
	public static boolean isEmpty() {
		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName, null);
		if (cursor.moveToNext()) {
			int columnIndex = cursor.getColumnIndex("i_count");
			Log.e("AddressDbHelper", "columnIndex = " + columnIndex
					+ " count = " + cursor.getInt(columnIndex));
			if (cursor.getInt(columnIndex) > 0) {
				cursor.close();
				return false;
			}
		}
		cursor.close();
		return true;
	}
}
