/*
 * Stores resume records in ZhiPaiApplication.database, written by resumeId and read by the owner's
 * cmId. insertOrUpdate takes the resumeId from the bean, counts the rows with it and then updates
 * or inserts, so saving the same resume twice updates it in place. findByCmId returns one resume
 * for a user, and isMissingByCmId reports whether that user has any row at all.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.ResumeBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

public class ResumeDbHelper {

	private static final String logTag = "ResumeDBHelper";

	private static String tableName = DBConfigBean.resumeTabName;

	private static String columns = DBConfigBean.resumeTab;

	/**
	 * Returns the new row id, 0 when an existing resume was updated, or -1 if the insert fails;
	 * for example, a bean with resumeId 5 that is already stored returns 0.
	 */
	public static long insertOrUpdate(Object object) {
		ResumeBean mResumeBean = (ResumeBean) object;
		long resumeId = mResumeBean.getResumeId();
		Cursor cursor = ZhiPaiApplication.database
				.rawQuery("select count(*) as i_count from " + tableName
						+ " where resumeId=?", new String[] { resumeId + "" });
		long result = 0;
		if (cursor.moveToNext()
				&& cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
			Log.e(logTag, "---------------数据重复");
			update(object);
		} else {
			ContentValues values = BeanReflectUtil
					.toContentValues((ResumeBean) object);
			result = ZhiPaiApplication.database.insert(tableName, null,
					values);
			if (result < 0) {
				Log.e(logTag, "insert faild, rowid = " + result);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * 删除所有简历信息
	 */
	public static void deleteAll() {
		ZhiPaiApplication.database.delete(tableName, null, null);
	}

	/**
	 * 通过用户cmId在数据库中找到简历
	 * 
	 * @param cmId
	 */
	public static ResumeBean findByCmId(long cmId) {
		// Only the first row is mapped; null is returned when the cmId has no resume.
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName + " where cmId = ?", new String[] { cmId + "" });
		ResumeBean bean = null;
		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				bean = CursorBeanMapper.cursorToBean(cursor, ResumeBean.class,
						CursorBeanMapper.parseColumns(columns));
			}
		}
		cursor.close();
		return bean;
	}

	public static void deleteByResumeId(long resumeId) {
		ZhiPaiApplication.database.delete(tableName, "resumeId = ?",
				new String[] { resumeId + "" });
	}

	/**
	 * The row to change is found by the bean's own resumeId.
	 */
	public static void update(Object object) {
		ResumeBean mResumeBean = (ResumeBean) object;
		ContentValues values = BeanReflectUtil.toContentValues((ResumeBean) object);
		ZhiPaiApplication.database.update(tableName, values, "resumeId=?",
				new String[] { mResumeBean.getResumeId() + "" });
	}

	/**
	 * Returns true when no row exists for the cmId; reading a single row is enough to decide, so
	 * rows are not counted.
	 */
	public static boolean isMissingByCmId(long cmId) {
		Cursor cursor = ZhiPaiApplication.database.rawQuery("select * from "
				+ tableName.trim() + " where cmId = ?", new String[] { cmId + "" });
		boolean missing = !cursor.moveToNext();
		cursor.close();
		return missing;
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
