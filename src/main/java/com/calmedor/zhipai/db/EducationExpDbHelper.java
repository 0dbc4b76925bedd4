/*
 * Stores education-history records in the local SQLite database held by
 * ZhiPaiApplication.database, one row per educationId. Beans are turned into column values by
 * BeanReflectUtil on write and rebuilt from a cursor by CursorBeanMapper on read, using the column
 * list in DBConfigBean. insertOrUpdate first counts rows with the educationId and then chooses
 * between insert and update, so callers can pass a record without knowing whether it is already
 * stored. findByCmId returns all records for one cmId in ascending educationId order and also
 * hands those ids to IdListManager under the key educationId.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;
import com.calmedor.zhipai.util.IdListManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 教育背景对应的数据库操作
 */
public class EducationExpDbHelper {

	private static String logTag = "EducationExpDBHelper";

	private static String tableName = DBConfigBean.educationTabName;

	private static String columns = DBConfigBean.educationTab;

	/**
	 * Returns the new row id after an insert, 0 when an existing row was updated, and -1 when
	 * SQLite rejects the insert; for example, with one stored row whose educationId is 7, passing
	 * 7 takes the update branch and returns 0.
	 */
	public static long insertOrUpdate(Object object, Object educationId) {
		long rowId = 0;

		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName
						+ " where educationId=?", new String[] { educationId
						+ "" });

		// A count(*) query without grouping yields exactly one row, so moveToNext only positions
		// the cursor on it.
		if (cursor.moveToNext()
				&& cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
			Log.e(logTag, "---------------数据重复");
			update(object, educationId);
		} else {
			ContentValues values = BeanReflectUtil
					.toContentValues((EducationBean) object);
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
	 * Rows are matched by the educationId argument, not by a value read from the bean.
	 */
	public static void update(Object object, Object educationId) {
		ContentValues values = BeanReflectUtil
				.toContentValues((EducationBean) object);
		ZhiPaiApplication.database.update(tableName, values, "educationId=?",
				new String[] { educationId + "" });
	}

	public static void deleteById(Object educationId) {
		ZhiPaiApplication.database.delete(tableName, "educationId=?",
				new String[] { educationId + "" });
	}

	public static void deleteAll() {
		ZhiPaiApplication.database.delete(tableName, null, null);
	}

	public static Object findById(Object educationId) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where educationId=?",
				new String[] { educationId + "" });
		EducationBean bean = null;
		if (cursor.moveToFirst()) {
			bean = CursorBeanMapper.cursorToBean(cursor, EducationBean.class,
					CursorBeanMapper.parseColumns(columns));
			cursor.close();
		}else{
			cursor.close();
		}
		return bean;
	}
	
	public static ArrayList<EducationBean> findByCmId(Context context, Object cmId) {
		ArrayList<EducationBean> list = new ArrayList<EducationBean>();
		ArrayList<Long> idList = new ArrayList<Long>();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where cmId= ? order by educationId asc",
				new String[] { cmId + "" });
		// Parsed once and reused for every row in the loop.
		ArrayList<HashMap<String, String>> map_columns = CursorBeanMapper.parseColumns(columns);
		while (cursor.moveToNext()) {
			EducationBean bean = CursorBeanMapper.cursorToBean(cursor,
					EducationBean.class, map_columns);
			list.add(bean);
			idList.add(bean.getEducationId());
		}
		cursor.close();
		// Runs after the cursor is closed and receives the ids in ascending order, or an empty
		// list when the cmId has no records.
		IdListManager.saveIdList(context, "educationId", idList);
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
