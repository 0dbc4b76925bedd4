/*
 * Stores personal-profile records in ZhiPaiApplication.database, one row per cmId. insertOrUpdate
 * counts the rows for the given cmId and then updates the match or inserts a new row, using
 * BeanReflectUtil for the column values. Reads map rows back into PersonalDataBean through
 * CursorBeanMapper and the column list in DBConfigBean. For lookups, updates and deletes, the row
 * is picked by the cmId that is passed in, not by a value read from the bean.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人信息对应的数据库操作
 */
public class PersonalDataDbHelper {

	private static String logTag = "PersonalDataDBHelper";

	private static String tableName = DBConfigBean.personTabName;

	private static String columns = DBConfigBean.personTab;

	/**
	 * Returns the new row id, 0 after an existing row is updated, or -1 if the insert fails; for
	 * example, with a stored cmId of 12, passing 12 updates that row and returns 0.
	 */
	public static long insertOrUpdate(Object object, Object cmId) {

		long rowId = 0;

		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName
						+ " where cmId=?", new String[] { cmId + "" });

		// 检测本地是否存在这个id的记录
		if (cursor.moveToNext()
				&& cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
			Log.e(logTag, "---------------数据重复");
			update(object, cmId);
		} else {
			ContentValues values = BeanReflectUtil
					.toContentValues((PersonalDataBean) object);
			rowId = ZhiPaiApplication.database.insert(tableName, null,
					values);
			if (rowId < 0) {
				Log.e(logTag, "insert faild, rowid = " + rowId);
			}
		}
		cursor.close();
		return rowId;
	}

	/**
	 * Changes every row whose cmId matches the argument; nothing happens if none does.
	 */
	public static void update(Object object, Object cmId) {
		ContentValues values = BeanReflectUtil
				.toContentValues((PersonalDataBean) object);
		ZhiPaiApplication.database.update(tableName, values, "cmId=?",
				new String[] { cmId + "" });
	}

	public static void deleteByCmId(Object cmId) {
		ZhiPaiApplication.database.delete(tableName, "cmId=?",
				new String[] { cmId + "" });
	}
	
	/**
	 * Performs the same delete as the Object overload; a primitive long argument selects this
	 * overload.
	 */
	public static void deleteByCmId(long cmId) {
		ZhiPaiApplication.database.delete(tableName, "cmId=?",
				new String[] { cmId + "" });
	}

	/**
	 * Returns only the first matching row mapped to a bean, or null when the cmId has no row.
	 */
	public static Object findByCmId(Object cmId) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where cmId=?", new String[] { cmId + "" });
		PersonalDataBean bean = null;
		if (cursor.moveToFirst()) {
			bean = CursorBeanMapper.cursorToBean(cursor, PersonalDataBean.class,
					CursorBeanMapper.parseColumns(columns));
		}
		cursor.close();
		return bean;
	}

	/**
	 * Unlike findByCmId, this maps every row for the cmId; because the rows are sorted by the same
	 * column used in the filter, they stay in the order SQLite returns them.
	 */
	public static ArrayList<PersonalDataBean> listByCmId(Object cmId) {
		ArrayList<PersonalDataBean> list = new ArrayList<PersonalDataBean>();

		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where cmId= ? order by cmId asc",
				new String[] { cmId + "" });
		ArrayList<HashMap<String, String>> map_columns = CursorBeanMapper.parseColumns(columns);
		while (cursor.moveToNext()) {
			PersonalDataBean bean = CursorBeanMapper.cursorToBean(cursor,
					PersonalDataBean.class, map_columns);
			list.add(bean);
		}
		cursor.close();
		return list;
	}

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
