/*
 * Persists one job-intention record per resume in ZhiPaiApplication.database, keyed by resumeExtId
 * for writes but looked up by cmId for reads. insertOrUpdate checks for an existing resumeExtId
 * and then either updates that row or inserts a new one, so saving the same bean again updates the
 * row instead of adding another. Bean-to-column conversion goes through BeanReflectUtil and
 * row-to-bean mapping through CursorBeanMapper.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

public class JobIntentDbHelper {

	private static String logTag = "JobIntentDBHelper";
	
	public static JobIntentDbHelper instance = null;

	private static String tableName = DBConfigBean.jobIntentTabName;

	private static String columns = DBConfigBean.jobIntentTab;

	/**
	 * Returns the inserted row id, 0 when an existing row was updated, and -1 when the insert
	 * fails.
	 */
	public static long insertOrUpdate(Object object) {
		JobIntentBean jobIntentBean = (JobIntentBean) object;
		long resumeExtId = jobIntentBean.getResumeExtId();
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select count(*) as i_count from " + tableName + " where resumeExtId=?", 
				new String[] {resumeExtId +""});
		long result = 0;
		if (cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
			Log.e("VideosDBHelper", "视频已存在！开始修改");
			update(object);
		} else {
			ContentValues values = BeanReflectUtil.toContentValues(jobIntentBean);
			result = ZhiPaiApplication.database.insert(tableName, null, values);
			if (result < 0) {
				Log.e(logTag, "insert faild, rowid = " + result);
			}
		}
		cursor.close();
		return result;
	}
	
	public static void deleteAll() {
		ZhiPaiApplication.database.delete(tableName, null, null);
	}
	
	/**
	 * Returns the first matching record, or null when the cmId has no row; if several rows share a
	 * cmId, only the first one the query yields is mapped.
	 */
	public static JobIntentBean findByCmId(long cmId) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from " + tableName + " where cmId = ?", new String[] {cmId +""});
		JobIntentBean bean = null;
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				bean = CursorBeanMapper.cursorToBean(cursor, JobIntentBean.class, CursorBeanMapper.parseColumns(columns));
			}
		}
		cursor.close();
		return bean;
	}
	
	public static void deleteByResumeExtId(long resumeExtId) {
		ZhiPaiApplication.database.delete(tableName, "resumeExtId = ?", new String[] {resumeExtId + ""});
	}
	
	/**
	 * The WHERE value comes from the bean's own resumeExtId, so the bean must carry that id for
	 * any row to change.
	 */
	public static void update(Object object) {
		JobIntentBean jobIntentBean = (JobIntentBean) object;
		ContentValues values = BeanReflectUtil
				.toContentValues(jobIntentBean);
		ZhiPaiApplication.database.update(tableName, values, "resumeExtId=?",
				new String[] { jobIntentBean.getResumeExtId() + "" });
	}
	
	/**
	 * Returns true when the table holds no rows.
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
