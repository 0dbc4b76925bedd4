/*
 * Static helpers over the main video table on ZhiPaiApplication.database, keyed by videoId and
 * grouped by cmId, with paged lists of published videos, videos marked isClickPublish, and drafts.
 * Rows are written from a VideosBean through BeanReflectUtil.toContentValues and read back through
 * CursorBeanMapper with the column list parsed from videosTab. The three paged lists sort by
 * videoId descending and page by skipping cursor rows in Java. The click-published and draft lists
 * also check each row's local files, and when a path is empty or its file is gone they call
 * deleteVideoFiles, which removes both files and the row. Reading those two lists can therefore
 * delete data. save is an upsert on videoId that delegates to updateByVideoId.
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
public class VideosDBHelper {
	private static String videosTag = VideosDBHelper.class.getSimpleName();
	
	/**
	 * 视频表名称
	 */
	private static String videosTable = DBConfigBean.videoTabName;
	
	/**
	 * VideosBean类文件中名称
	 */
	private static String videosTab = DBConfigBean.videoTab;
	
	/**
	 * 数据库中保存视频信息，已存在时更新
	 */
	public static long save(Object object){
		// Any object that is not a VideosBean makes this cast throw ClassCastException.
		VideosBean videoBean = (VideosBean)object;
		long videoId = videoBean.getVideoId();
		
		// count(*) always returns one row, so a missing videoId shows up as i_count 0.
		String sql = "select count(*) as i_count from " + videosTable +" where videoId=?";
		Cursor mCur = ZhiPaiApplication.database.rawQuery(sql, new String[] {videoId+""});
		if (mCur.moveToNext()) {
			if (mCur.getInt(mCur.getColumnIndex("i_count")) > 0) {
				//重复，更新
				Log.e("VideosDBHelper","视频已存在！开始修改");
				updateByVideoId(object, videoId);
				mCur.close();
				return 0;
			}
		}
		
		
    	ContentValues contentValues = BeanReflectUtil.toContentValues(videoBean);
    	// SQLiteDatabase.insert returns the new row id, or -1 on failure.
    	long rowid =  ZhiPaiApplication.database.insert(videosTable, null, contentValues);
		if(rowid<0) Log.e(videosTag, "insert faild, rowid = " + rowid);
		mCur.close();
    	return rowid;
    }
	
	public static void deleteAll(){
    	ZhiPaiApplication.database.delete(videosTable, null, null);
    }
	
	/**
	 * 删除已发布视频
	 */
	public static void deletePublished(){
		// Only rows with ifPublish 1 or 2 are removed; NULL or other values stay.
		ZhiPaiApplication.database.delete(videosTable, "ifPublish IN (1,2)", null);
	}
	
	public static VideosBean getByVideoId(long videoId){
		String sql = "select * from " + videosTable +" where videoId = ?";
    	Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[]{videoId+""});
    	Log.e("getItem", "------------------cursor.getCount() = " + cursor.getCount());
    	VideosBean videosBean = null;
    	// Returns null when no row has this videoId; with duplicates only the first is mapped.
    	if (cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()) {
    		videosBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, CursorBeanMapper.parseColumns(videosTab));
    	}
    	cursor.close();
    	return videosBean;
	}
	
	/**
	 * 查询所有发布视频
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	public static ArrayList<VideosBean> getPublishVideos(Context context,long cmId,int pageNum,int pageSize){
		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
		// Published means ifComplete equals 0 and ifPublish is 1 or 2, newest videoId first. These
		// rows are not checked for local files.
		String sql = "select * from " + videosTable +" where cmId=? and ifComplete = ? and ifPublish IN (1,2) order by videoId desc";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+"","0"});
		//获取VideosBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(videosTab);
    	Log.e("VideosDB","getPublishVideoList-------pageNum = "+pageNum+" pageSize = "+pageSize);
    	// The first (pageNum - 1) * pageSize rows are skipped, then rows are kept until pageSize,
    	// which counts down only for kept rows, reaches 0.
    	int skip = (pageNum - 1) * pageSize;
    	// Example: pageNum 3, pageSize 5 gives skip 10, so rows 11 to 15 are returned.
    	while (cursor.moveToNext() && pageSize>0) {
			if(skip-- > 0) continue;
			VideosBean videoBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, columns);
			videos.add(videoBean);
			--pageSize;
		}
    	Log.e("VideosDB","getPublishVideoList-------list size = "+videos.size());
		cursor.close();
		return videos;
	}
	
	/**
	 * 从数据库中查询所有已经点击发布的视频
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	public static ArrayList<VideosBean> getClickPublishVideos(Context context,long cmId,int pageNum,int pageSize){
		ArrayList<VideosBean> videosBeans = new ArrayList<VideosBean>();
		// Selects rows for cmId with both isClickPublish and ifComplete equal to 1, newest videoId
		// first.
		String sql = "select * from " + videosTable +" where cmId=? and isClickPublish = ? and ifComplete = ?order by videoId desc";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[]{cmId+"","1","1"});
		//获取VideosBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(videosTab);
    	// skip counts raw cursor rows and those skipped rows are never file-checked, while
    	// pageSize falls only for kept rows. A row dropped below therefore makes the loop read one
    	// row further to fill the page.
    	int skip = (pageNum - 1) * pageSize;
    	while (cursor.moveToNext() && pageSize>0) {
			if(skip-- > 0) continue;
			VideosBean videosBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, columns);
			String videoPath = videosBean.getVideoLocalPath();
			// A null or empty video path drops the row: its files and database row are deleted,
			// and it does not count toward pageSize.
			if(videoPath==null || "".equals(videoPath)){
				deleteVideoFiles(videosBean);//删除文件
				continue;
			}
			File videoFile = new File(videoPath);
			// A path whose file no longer exists is handled the same way, deleted and not counted.
			if(!videoFile.exists()){
				deleteVideoFiles(videosBean);//删除文件
				continue;
			}
			videosBeans.add(videosBean);
			--pageSize;
		}
		cursor.close();
		return videosBeans;
	}
	
	/**
	 * 查询所有草稿箱视频
	 * @param pageNum
	 * @param pageSize
	 * @return
	 */
	public static ArrayList<VideosBean> getDraftVideos(Context context,long cmId,int pageNum,int pageSize){
		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
		// Drafts are rows for cmId with isClickPublish 0; unlike the click-published list,
		// ifComplete is not filtered.
		String sql = "select * from " + videosTable +" where cmId=? and isClickPublish = ? order by videoId desc";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+"","0"});
		//获取VideosBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(videosTab);
    	int skip = (pageNum - 1) * pageSize;
    	while (cursor.moveToNext() && pageSize>0) {
			if(skip-- > 0) continue;
			VideosBean videoBean = CursorBeanMapper.cursorToBean(cursor, VideosBean.class, columns);
			Log.e("VideosDB", "getDraftVideoList-----------getIsClickPublish " + videoBean.getIsClickPublish());
			String picPath = videoBean.getPicLocalPath();
			String videoPath = videoBean.getVideoLocalPath();
			// A draft needs both a picture path and a video path; either one null or empty drops
			// and deletes the row.
			if(picPath==null || "".equals(picPath) || videoPath==null||"".equals(videoPath)){
				deleteVideoFiles(videoBean);//删除文件
				continue;
			}
			File picFile = new File(picPath);
			// A missing picture file is checked before the video file, and either missing file
			// leads to the same delete and skip.
			if(!picFile.exists()){
				deleteVideoFiles(videoBean);//删除文件
				continue;
			}
			File videoFile = new File(videoPath);
			if(!videoFile.exists()){
				deleteVideoFiles(videoBean);//删除文件
				continue;
			}
			videos.add(videoBean);
			--pageSize;
		}
		cursor.close();
		return videos;
	}
	
	/**
	 * 删除某个视频文件以及数据库中视频记录
	 */
	public static void deleteVideoFiles(VideosBean video){
		// A null bean is ignored.
		if(video==null)return;
		String picPath = video.getPicLocalPath();
		Log.e("delete","------------------------------picPath = " + video.getPicLocalPath());
		if(picPath!=null){
			File file = new File(video.getPicLocalPath());
			// Each file is deleted only when its path is non-null and the file exists, and the
			// result of File.delete is not checked.
			if(file.exists()) file.delete();
		}
		String videoPath = video.getVideoLocalPath();
		if(videoPath!=null){
			File file = new File(videoPath);
			if(file.exists()) file.delete();
		}
		// The row goes last, even if a file could not be deleted, so a bean passed here is not
		// returned by later queries.
		deleteByVideoId(video.getVideoId());
	}
	
	/**
	 * 返回以cmId为标示的记录是否为空
	 */
	public static boolean isEmptyForCmId(long cmId){
		// Any matching row means not empty.
		Cursor mCur = ZhiPaiApplication.database.rawQuery("select * from "+videosTable.trim()+" where cmId = ?", new String[] {cmId+""});
		boolean empty = !mCur.moveToNext();
		mCur.close();
		return empty;
	}
	
	public static void deleteByVideoId(long videoId){
		ZhiPaiApplication.database.delete(videosTable, "videoId = ?", new String[]{videoId+""});
	}
	
	/**
	 * 根据videoId更新记录
	 */
	public static void updateByVideoId(Object item,long videoId){
		ContentValues values = new ContentValues();
		VideosBean videosBean = (VideosBean)item;
		values = BeanReflectUtil.toContentValues(videosBean);
		ZhiPaiApplication.database.update(videosTable, values , "videoId=?", new String[]{videoId+""});
	}
	
	/**
	 * 更新上传进度
	 */
	public static void updateUploadRate(long videoId,long upBate){
		// getByVideoId returns null for an unknown videoId, and setUploadBate would then throw
		// NullPointerException, so the row must already exist.
		VideosBean video = VideosDBHelper.getByVideoId(videoId);
		video.setUploadBate(upBate);
		// The whole bean is written back, rewriting every other column with the values just read.
		VideosDBHelper.updateByVideoId(video, video.getVideoId());
	}
	
	/**
	 * 返回表是否为空
	 */
	public static boolean isEmpty(){
		String sql = "select count(*) as i_count from " + videosTable;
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
