/*
 * Static helpers that read and write search-history rows in one SQLite table on
 * ZhiPaiApplication.database, grouped by cmId and ordered by timeId. Beans are written by turning
 * a SearchInfoBean into column values with BeanReflectUtil.toContentValues. They are read back by
 * CursorBeanMapper, which maps a cursor row to a bean using the column list parsed from
 * searchInfoTab. save is an upsert that first counts rows with the same cmId and info, while
 * timeId is the key for single-row lookup, update and delete. Every method goes through the shared
 * static database, so it has to be set up before any call.
 */
package com.calmedor.zhipai.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.calmedor.zhipai.bean.DBConfigBean;
import com.calmedor.zhipai.bean.SearchInfoBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BeanReflectUtil;
import com.calmedor.zhipai.util.CursorBeanMapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索相关数据库操作类
 */
public class SearchInfoDBHelper {
	private static String searchInfoTag = SearchInfoDBHelper.class.getSimpleName();
	
	/**
	 * 搜索记录表名称
	 */
	private static String searchInfoTable = DBConfigBean.searchInfoTabName;
	
	/**
	 * SearchInfoBean类文件中名称
	 */
	private static String searchInfoTab = DBConfigBean.searchInfoTab;
	
	/**
	 * 数据库中保存搜索记录，已存在时更新
	 */
	public static long save(Object object){
		// Any object that is not a SearchInfoBean makes this cast throw ClassCastException.
		SearchInfoBean searchInfoBean = (SearchInfoBean)object;
		long cmId = searchInfoBean.getCmId();
		String info = searchInfoBean.getInfo();
		
		// count(*) always yields exactly one row, so moveToNext succeeds even with no match, and
		// i_count is then 0.
		String sql = "select count(*) as i_count from " + searchInfoTable +" where cmId = ? and info = ?";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId + "",info});
		if (cursor.moveToNext()) {
			if (cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
				//重复，更新
				Log.e("search", "data is repeat,modify");
				// The duplicate is found by cmId and info, and the update is keyed the same way.
				ZhiPaiApplication.database.update(searchInfoTable, BeanReflectUtil.toContentValues(searchInfoBean), "cmId = ? and info = ?", new String[]{cmId + "", info});
				// Returns 0 on update, which callers cannot tell apart from a real row id of 0.
				cursor.close();
				return 0;
			}
		}
    	// Reached only when no row has this cmId and info; the same bean conversion as the update
    	// branch is used, so both paths write the same columns.
    	ContentValues contentValues = BeanReflectUtil.toContentValues(searchInfoBean);
    	// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
    	long rowid = ZhiPaiApplication.database.insert(searchInfoTable, null, contentValues);
		if(rowid<0) Log.e(searchInfoTag, "insert faild, rowid = " + rowid);
		// This close covers the insert path; the update path closes before its early return.
		cursor.close();
    	return rowid;
    }
	
	public static void deleteAll(){
		ZhiPaiApplication.database.delete(searchInfoTable, null, null);
    }
	
	/**
	 * 根据timeId获取记录
	 */
	public static SearchInfoBean getByTimeId(long timeId){
		String sql = "select * from " + searchInfoTable +" where timeId = ?";
    	Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[]{timeId+""});
    	SearchInfoBean searchInfoBean = null;
    	// Returns null when no row has this timeId; if several rows share it, only the first is
    	// mapped.
    	if (cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()) {
    		searchInfoBean = CursorBeanMapper.cursorToBean(cursor, SearchInfoBean.class, CursorBeanMapper.parseColumns(searchInfoTab));
    	}
    	cursor.close();
    	return searchInfoBean;
	}
	
	/**
	 * 分页查询cmId下的搜索记录
	 */
	public static ArrayList<SearchInfoBean> getPageByCmId(long cmId,int pageNum,int pageSize){
		ArrayList<SearchInfoBean> searchInfoBeans = new ArrayList<SearchInfoBean>();
		// Sorting by timeId descending puts the highest timeId values on page 1.
		String sql = "select * from " + searchInfoTable +" where cmId = ? order by timeId desc";
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+""});
		//获取SearchInfoBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(searchInfoTab);
    	// Paging is done by skipping rows in Java: the first (pageNum - 1) * pageSize rows are
    	// skipped, then up to pageSize rows are taken.
    	int skip = (pageNum - 1) * pageSize;
    	// Example: pageNum 2, pageSize 10 gives skip 10, so rows 1 to 10 are passed over and rows
    	// 11 to 20 are returned. A pageSize of 0 or less returns an empty list. A pageNum of 0 or
    	// less makes skip 0 or negative, which behaves like page 1.
    	while (cursor.moveToNext() && pageSize>0) {
			// Post-decrement tests skip before lowering it: with skip 2, the tests see 2 and 1
			// (skip), then 0 (keep), so exactly skip rows are passed over.
			if(skip-- > 0) continue;
			SearchInfoBean searchInfoBean = CursorBeanMapper.cursorToBean(cursor, SearchInfoBean.class, columns);
			searchInfoBeans.add(searchInfoBean);
			--pageSize;
		}
		cursor.close();
		return searchInfoBeans;
	}
	
	/**
	 * 按关键字模糊查询cmId下的搜索记录
	 */
	public static ArrayList<SearchInfoBean> search(long cmId,String info){
		ArrayList<SearchInfoBean> searchInfoBeans = new ArrayList<SearchInfoBean>();
		String sql = "select * from " + searchInfoTable +" where cmId = ? and info like ? order by timeId desc";
		// Wrapping info in % on both sides makes a substring match; % and _ inside info still act
		// as LIKE wildcards, and a null info is concatenated as the text null.
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, new String[] {cmId+"", "%" + info + "%"});
		//获取SearchInfoBean字段名
    	ArrayList<HashMap<String, String>> columns = CursorBeanMapper.parseColumns(searchInfoTab);
    	// Every match is returned, with no paging.
    	while (cursor.moveToNext()) {
			SearchInfoBean searchInfoBean = CursorBeanMapper.cursorToBean(cursor, SearchInfoBean.class, columns);
			searchInfoBeans.add(searchInfoBean);
		}
		cursor.close();
		return searchInfoBeans;
	}
	
	/**
	 * 返回以cmId为标示的记录是否为空
	 */
	public static boolean isEmptyForCmId(long cmId){
		Cursor mCur = ZhiPaiApplication.database.rawQuery("select * from "+searchInfoTable.trim()+" where cmId = ?", new String[] {cmId+""});
		// Any row at all means not empty.
		boolean empty = !mCur.moveToNext();
		mCur.close();
		return empty;
	}
	
	public static void deleteByTimeId(long timeId){
		// Deletes every row carrying this timeId, not just the first.
		ZhiPaiApplication.database.delete(searchInfoTable, "timeId = ?", new String[]{timeId+""});
	}
	
	/**
	 * 根据timeId更新记录
	 */
	public static void updateByTimeId(Object item,long timeId){
		ContentValues values = new ContentValues();
		SearchInfoBean searchInfoBean = (SearchInfoBean)item;
		values = BeanReflectUtil.toContentValues(searchInfoBean);
		// The row is chosen by the timeId argument, not by the bean's own field, and every column
		// produced by toContentValues is overwritten.
		ZhiPaiApplication.database.update(searchInfoTable, values , "timeId = ?", new String[]{timeId+""});
	}
	
	/**
	 * 返回表是否为空
	 */
	public static boolean isEmpty(){
		String sql = "select count(*) as i_count from " + searchInfoTable;
		Cursor cursor = ZhiPaiApplication.database.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			int columnIndex = cursor.getColumnIndex("i_count");
			Log.e("AddressDbHelper", "columnIndex = " + columnIndex + " count = " +cursor.getInt(cursor.getColumnIndex("i_count")));
			// A positive count means at least one row exists; the cursor is closed before this
			// early return, and true is returned when the count is 0.
			if (cursor.getInt(cursor.getColumnIndex("i_count")) > 0) {
				cursor.close();
				return false;
			}
		}
		cursor.close();
		return true;
    }
}
