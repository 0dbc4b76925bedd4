/*
 * Stores project-experience records in ZhiPaiApplication.database, one row per projectId.
 * BeanReflectUtil turns beans into column values, and CursorBeanMapper turns rows back into
 * ProjectExpBean using the column list in DBConfigBean. insertOrUpdate counts the rows for the
 * given projectId and then updates or inserts, so a second save with the same projectId updates
 * the stored row. listByCmId loads all projects of one cmId in ascending projectId order and hands
 * their ids to IdListManager under the key projectId.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;
import com.calmedor.zhipai.util.IdListManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目经历对应的数据库操作
 */
public class ProjectExpDbHelper {

	private static String logTag = "ProjectExpDBHelper";

	private static String tableName = DBConfigBean.projectTabName;

	private static String columns = DBConfigBean.projectTab;

	/**
	 * Returns the new row id after an insert, 0 when the row already existed and was updated, or
	 * -1 when the insert fails.
	 */
	public static long insertOrUpdate(Object object, Object projectId) {
		long rowId = 0;

		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName
						+ " where projectId=?", new String[] { projectId + "" });

		if (cursor.moveToNext()
				&& cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
			Log.e(logTag, "---------------数据重复");
			update(object, projectId);
		} else {
			ContentValues values = BeanReflectUtil
					.toContentValues((ProjectExpBean) object);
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
	 * The row is chosen by the projectId argument, not by a value in the bean.
	 */
	public static void update(Object object, Object projectId) {
		ContentValues values = BeanReflectUtil
				.toContentValues((ProjectExpBean) object);
		ZhiPaiApplication.database.update(tableName, values, "projectId=?",
				new String[] { projectId + "" });
	}

	public static void deleteByProjectId(Object projectId) {
		ZhiPaiApplication.database.delete(tableName, "projectId=?",
				new String[] { projectId + "" });
	}

	public static void deleteAll() {
		ZhiPaiApplication.database.delete(tableName, null, null);
	}

	/**
	 * Returns the matching row as a bean, or null when no row has this projectId.
	 */
	public static Object findByProjectId(Object projectId) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where projectId=?",
				new String[] { projectId + "" });
		ProjectExpBean bean = null;
		if (cursor.moveToFirst()) {
			bean = CursorBeanMapper.cursorToBean(cursor, ProjectExpBean.class,
					CursorBeanMapper.parseColumns(columns));
		}
		cursor.close();
		return bean;
	}

	public static ArrayList<ProjectExpBean> listByCmId(Context context,
			Object cmId) {
		ArrayList<ProjectExpBean> list = new ArrayList<ProjectExpBean>();
		ArrayList<Long> idList = new ArrayList<Long>();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where cmId= ? order by projectId asc",
				new String[] { cmId + "" });
		// Parsed once before the loop so that every row reuses the same column mapping.
		ArrayList<HashMap<String, String>> map_columns = CursorBeanMapper.parseColumns(columns);
		while (cursor.moveToNext()) {
			ProjectExpBean bean = CursorBeanMapper.cursorToBean(cursor,
					ProjectExpBean.class, map_columns);
			list.add(bean);
			idList.add(bean.getProjectId());
		}
		// Called while the cursor is still open, after the loop has collected every projectId; an
		// empty list is passed when the cmId has no projects.
		IdListManager.saveIdList(context, "projectId", idList);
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
