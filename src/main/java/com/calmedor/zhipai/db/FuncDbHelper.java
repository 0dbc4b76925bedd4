/*
 * Keeps a flat table of AdBuFuBean nodes that are linked into a tree by parentId and tagged with a
 * deep level, backed by ZhiPaiApplication.database. Beans are written through BeanReflectUtil and
 * read back through CursorBeanMapper with the column list from DBConfigBean. insert adds a row
 * without checking for an existing id, while update rewrites the row whose id matches the bean's
 * own id.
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

public class FuncDbHelper {
	private static String logTag = "FuncDBHelper";
	private static String tableName = DBConfigBean.funcTabName;
	private static String columns = DBConfigBean.funcTab;
	/**
	 * Returns the SQLite row id, or -1 on failure; an id that is already present is not checked
	 * here, so a repeat insert either adds a second row or fails, depending on the table's
	 * constraints.
	 */
	public static long insert(Object obj){
		ContentValues values = BeanReflectUtil
				.toContentValues((AdBuFuBean) obj);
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
	public static void update(Object obj) {
		AdBuFuBean bean = (AdBuFuBean) obj;
		ContentValues values = BeanReflectUtil.toContentValues(bean);
		ZhiPaiApplication.database.update(tableName, values, "id=?",
				new String[] { bean.getId() + "" });
	}

	/**
	 * Returns the first row with this id, or null when none exists.
	 */
	public static AdBuFuBean findById(int id) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where id=?", new String[] { id + "" });
		AdBuFuBean bean = null;
		if (cursor.moveToFirst()) {
			bean = CursorBeanMapper.cursorToBean(cursor, AdBuFuBean.class,
					CursorBeanMapper.parseColumns(columns));
		}
		cursor.close();
		return bean;
	}
	
	/**
	 * Lists the direct children of the node whose id is given, in ascending id order; an empty
	 * list means the node has no children.
	 */
	public static ArrayList<AdBuFuBean> findByParentId(int id) {
		ArrayList<AdBuFuBean> list = new ArrayList<AdBuFuBean>();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where parentId=? order by id asc",
				new String[] { id + "" });
		ArrayList<HashMap<String, String>> map_columns = CursorBeanMapper
				.parseColumns(columns);
		while (cursor.moveToNext()) {
			AdBuFuBean bean = CursorBeanMapper.cursorToBean(cursor,
					AdBuFuBean.class, map_columns);
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * The argument is compared with the deep column, not with id, so this returns every node at
	 * that level in ascending id order.
	 */
	public static ArrayList<AdBuFuBean> findByDeep(int id) {
		ArrayList<AdBuFuBean> list = new ArrayList<AdBuFuBean>();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where deep=? order by id asc",
				new String[] { id + "" });
		ArrayList<HashMap<String, String>> map_columns = CursorBeanMapper
				.parseColumns(columns);
		while (cursor.moveToNext()) {
			AdBuFuBean bean = CursorBeanMapper.cursorToBean(cursor,
					AdBuFuBean.class, map_columns);
			list.add(bean);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Returns true when the table has no rows.
	 */
	public static boolean isEmpty() {
		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName, null);
		if (cursor.moveToNext()) {
			int count = cursor.getInt(cursor.getColumnIndex("i_count"));
			if (count > 0) {
				cursor.close();
				return false;
			}
		}
		cursor.close();
		return true;
	}
}
