/*
 * Static helpers that keep upload video metadata in one SQLite table on
 * ZhiPaiApplication.database, with videoId as the row key and cmId grouping rows. VideosBean
 * objects become column values through BeanReflectUtil.toContentValues and are rebuilt from cursor
 * rows by CursorBeanMapper with the column list parsed from uploadVideosTab. save counts rows with
 * the bean's videoId and then either delegates to updateByVideoId or inserts. updateUploadRate
 * reads a row, changes its upload value and writes the whole bean back through that same update.
 * deleteVideoFiles removes the picture and video files a bean names before deleting its row.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地存储视频时的辅助类，用于存储视频元信息
 */
public class UploadVideosDBHelper {
	private static String uploadVideosTag = UploadVideosDBHelper.class.getSimpleName();
	
	/**
	 * 上传视频表名称
	 */
	private static String uploadVideosTable = DBConfigBean.uploadVideoTabName;
	
	/**
	 * VideosBean类文件中名称
	 */
	private static String uploadVideosTab = DBConfigBean.uploadVideoTab;
	
	/**
	 * 数据库中保存视频信息，已存在时更新
	 */
	public static long save(Object object){
		// Any object that is not a VideosBean makes this cast throw ClassCastException.
		VideosBean videoBean = (VideosBean)object;
		long videoId = videoBean.getVideoId();
		
		// The count query always returns one row, so a missing videoId reads as i_count 0 rather
		// than as no row.
		String sql = "select count(*) as i_count from " + uploadVideosTable +" where videoId=?";
		Cursor mCur = ZhiPaiApplication.database.rawQuery(sql, new String[] {videoId+""});
		if (mCur.moveToNext()) {
			if (mCur.getInt(mCur.getColumnIndex("i_count")) > 0) {
				//重复，更新
				Log.e("VideosDBHelper","视频已存在！开始修改");
				// The update is keyed by the videoId read from the bean, so it rewrites all rows
				// with that id.
				updateByVideoId(object, videoId);
				// Returns 0 on update.
				mCur.close();
				return 0;
			}
		}
		
		
    	ContentValues contentValues = BeanReflectUtil.toContentValues(videoBean);
    	// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
    	long rowid =  ZhiPaiApplication.database.insert(uploadVideosTable, null, contentValues);
		if(rowid<0) Log.e(uploadVideosTag, "insert faild, rowid = " + rowid);
		mCur.close();
    	return rowid;
    }
	
	public static void deleteAll(){
    	ZhiPaiApplication.database.delete(uploadVideosTable, null, null);
    }
	
	/**
	 * 删除已发布视频
	 */
	public static void deletePublished(){
		// Only rows whose ifPublish is 1 or 2 are removed; rows with any other value, including
		// NULL, remain.
		ZhiPaiApplication.database.delete(uploadVideosTable, "ifPublish IN (1,2)", null);
	}
	
	public static VideosBean getByVideoId(long videoId){
		String sql = "select * from " + uploadVideosTable +" where videoId = ?";
    	Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[]{videoId+""});
    	Log.e("getItem", "------------------cursor.getCount() = " + cursor.getCount());
    	VideosBean videosBean = null;
    	// Returns null when no row has this videoId; with several matches only the first is
    	// mapped.
    	if (cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()) {
    		videosBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, CursorBeanMapper.parseColumns(uploadVideosTab));
    	}
    	cursor.close();
    	return videosBean;
	}
	
	/**
	 * 查询cmId下所有上传视频
	 */
	public static ArrayList<VideosBean> getListByCmId(Context context,long cmId){
		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
		// No ORDER BY is given, so callers get rows for cmId in whatever order SQLite returns
		// them.
		String sql = "select * from " + uploadVideosTable +" where cmId=?";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+""});
		//获取VideosBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(uploadVideosTab);
    	// All rows for cmId are returned unordered.
    	while (cursor.moveToNext()) {
			VideosBean videoBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, columns);
			videos.add(videoBean);
		}
		cursor.close();
		return videos;
	}
	
	/**
	 * 删除某个视频文件以及数据库中视频记录
	 */
	private static void deleteVideoFiles(VideosBean video){
		// A null bean is ignored, so nothing is deleted.
		if(video==null)return;
		String picPath = video.getPicLocalPath();
		Log.e("delete","------------------------------picPath = " + video.getPicLocalPath());
		if(picPath!=null){
			File file = new File(video.getPicLocalPath());
			// Each path is checked for null and for existence before deletion, and the result of
			// File.delete is not checked.
			if(file.exists()) file.delete();
		}
		String videoPath = video.getVideoLocalPath();
		if(videoPath!=null){
			File file = new File(videoPath);
			if(file.exists()) file.delete();
		}
		// The row is deleted last, whether or not either file delete succeeded.
		deleteByVideoId(video.getVideoId());
	}
	
	/**
	 * 返回以cmId为标示的记录是否为空
	 */
	public static boolean isEmptyForCmId(long cmId){
		Cursor mCur = ZhiPaiApplication.database.rawQuery("select * from "+uploadVideosTable.trim()+" where cmId = ?", new String[] {cmId+""});
		boolean empty = !mCur.moveToNext();
		mCur.close();
		return empty;
	}
	
	public static void deleteByVideoId(long videoId){
		// Removes every row with this videoId.
		ZhiPaiApplication.database.delete(uploadVideosTable, "videoId = ?", new String[]{videoId+""});
	}
	
	/**
	 * 根据videoId更新记录
	 */
	public static void updateByVideoId(Object item,long videoId){
		ContentValues values = new ContentValues();
		VideosBean videosBean = (VideosBean)item;
		values = BeanReflectUtil.toContentValues(videosBean);
		ZhiPaiApplication.database.update(uploadVideosTable, values , "videoId=?", new String[]{videoId+""});
	}
	
	/**
	 * 更新上传进度
	 */
	public static void updateUploadRate(long videoId,long upBate){
		// getByVideoId returns null when no row has this videoId, and the next line would then
		// throw NullPointerException, so a row must already exist.
		VideosBean video = UploadVideosDBHelper.getByVideoId(videoId);
		video.setUploadBate(upBate);
		// The whole bean is written back, so every other column is rewritten with the values just
		// read.
		UploadVideosDBHelper.updateByVideoId(video, video.getVideoId());
	}
	
	/**
	 * 返回表是否为空
	 */
	public static boolean isEmpty(){
		String sql = "select count(*) as i_count from " + uploadVideosTable;
		Cursor mCur = ZhiPaiApplication.database.rawQuery(sql, null);
		if (mCur.moveToNext()) {
			int columnIndex = mCur.getColumnIndex("i_count");
			Log.e("AddressDbHelper", "columnIndex = " + columnIndex + " count = " +mCur.getInt(mCur.getColumnIndex("i_count")));
			// A positive count means rows exist; the cursor is closed before this early return,
			// and true is returned when the count is 0.
			if (mCur.getInt(mCur.getColumnIndex("i_count")) > 0) {
				mCur.close();
				return false;
			}
		}
		mCur.close();
		return true;
    }
}
