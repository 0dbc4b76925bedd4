/*
 * Static helpers that store work-experience rows in one SQLite table on
 * ZhiPaiApplication.database, keyed by workId and grouped by cmId. WorkExpBean objects become
 * column values through BeanReflectUtil.toContentValues and are rebuilt from cursor rows by
 * CursorBeanMapper with the column list parsed from workExpTab. saveWorkExp takes the key as a
 * separate argument, counts rows with that workId, and then either updates them through
 * updateByWorkId or inserts the bean. getListByCmId returns the rows for a cmId and also hands
 * their workId values to IdListManager under the key "workId".
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;
import com.calmedor.zhipai.util.IdListManager;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地存储工作经历时的辅助类，用于存储工作经历信息
 */
public class WorkExpDBHelper {
	private static String workExpTag = WorkExpDBHelper.class.getSimpleName();
	
	/**
	 * 工作经历表名称
	 */
	private static String workExpTable = DBConfigBean.workTabName;
	
	/**
	 * WorkExpBean类文件中名称
	 */
	private static String workExpTab = DBConfigBean.workTab;
	
	
	
	/**
	 * 数据库中保存工作经历，已存在时更新
	 */
	public static long saveWorkExp(Object object,long workId){
		// The existence check uses the workId argument, not the bean's field, while an insert
		// writes whatever workId the bean holds.
		String sql = "select count(*) as i_count from " + workExpTable +" where workId=?";
		Cursor mCur = ZhiPaiApplication.database.rawQuery(sql, new String[] {workId+""});
		long rowid = 0;
		// count(*) always returns one row, so moveToNext succeeds and the decision rests on
		// i_count alone; && stops before reading it if there were no row.
		if (mCur.moveToNext() && mCur.getInt(mCur.getColumnIndex("i_count")) > 0) {
				//重复，更新
				Log.e("VideosDBHelper","视频已存在！开始修改");
				// On update rowid stays 0; the count cursor is closed on both branches.
				mCur.close();
				updateByWorkId(object, workId);
		}else{
				WorkExpBean base  = (WorkExpBean)object;
	        	ContentValues contentValues = BeanReflectUtil.toContentValues(base);
	        	// SQLiteDatabase.insert returns the new row id, or -1 on failure, which is then
	        	// returned as is.
	        	rowid =  ZhiPaiApplication.database.insert(workExpTable, null, contentValues);
	        	if(rowid<0) Log.e(workExpTag, "insert faild, rowid = " + rowid);
	        	mCur.close();
		}
        
    	return rowid;
    }
	
	
	
	/**
	 * workId is turned into text with ""+workId, so a Long 5 and a String "5" select the same
	 * rows, and null becomes the text null.
	 */
	public static void updateByWorkId(Object item,Object workId){
		ContentValues values = new ContentValues();
		WorkExpBean workExp = (WorkExpBean)item;
		values = BeanReflectUtil.toContentValues(workExp);
		ZhiPaiApplication.database.update(workExpTable, values, "workId=?", new String[]{""+workId});
	}
	
	public static void deleteByWorkId(Object baseId){
		ZhiPaiApplication.database.delete(workExpTable, "workId=?", new String[]{""+baseId});
	}
	
	public static void deleteAll(){
    	ZhiPaiApplication.database.delete(workExpTable, null, null);
	}
	
	/**
	 * Returns null when no row matches; the result is typed Object, so callers must cast it to
	 * WorkExpBean.
	 */
	public static Object getByWorkId(Object workId) {
		WorkExpBean workExp=null;
		String sql = "select * from " + workExpTable +" where workId=?";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {""+workId});
		// The cursor is closed whether or not a row is found.
		if (cursor.moveToFirst()){
			workExp = (WorkExpBean) CursorBeanMapper.cursorToBean(cursor,WorkExpBean.class,CursorBeanMapper.parseColumns(workExpTab));
		}
		cursor.close();
    	
    	return workExp;
	}

	public static ArrayList<WorkExpBean> getListByCmId(Context context,Object cmId){
		ArrayList<WorkExpBean> list = new ArrayList<WorkExpBean>();
		ArrayList<Long> ids = new ArrayList<Long>();
		// Ascending workId keeps the ids list in the same order as the returned beans.
		String sql = "select * from " + workExpTable +" where cmId= ? order by workId asc";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+""});
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(workExpTab);
    	while (cursor.moveToNext()) {
			WorkExpBean workExpBean = CursorBeanMapper.cursorToBean(cursor, WorkExpBean.class, columns);
			list.add(workExpBean);
			ids.add(workExpBean.getWorkId());
		}
    	// Called even when no rows match, in which case an empty list is passed.
    	IdListManager.saveIdList(context, "workId", ids);
		cursor.close();
		return list;
	}
	

	public static boolean isEmpty(){
		String sql = "select count(*) as i_count from " + workExpTable;
		Cursor mCur = ZhiPaiApplication.database.rawQuery(sql, null);
		if (mCur.moveToNext()) {
			int columnIndex = mCur.getColumnIndex("i_count");
			Log.e("AddressDbHelper", "columnIndex = " + columnIndex + " count = " +mCur.getInt(mCur.getColumnIndex("i_count")));
			// A positive count means rows exist; the cursor is closed before returning false, and
			// true is returned when the count is 0.
			if (mCur.getInt(mCur.getColumnIndex("i_count")) > 0) {
				mCur.close();
				return false;
			}
		}
		mCur.close();
		return true;
    }
}
