/*
 * Allocates and tracks ids per category in SharedPreferences, each list stored under name+"List"
 * as the text of ArrayList.toString, such as "[100, 101]". loadIdList parses that text, can drop
 * ids under the category's lower bound, seeds the bound into an empty list, sorts and rewrites it;
 * nextId uses the sorted list to pick a free id and addId records it.
 */
package com.calmedor.zhipai.util;

import android.content.Context;

import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

public class IdListManager {
	/**
	 * 获取某ID列表中可用的新ID并加入列表
	 * @param name	videoId, workId, educationId, projectId, picId
	 */
	public static long nextId(Context context, String name) {
		ArrayList<Long> idList  = loadIdList(context, name, true);

		long id = 0L;
		long _id = 0L;
		// Finds the first step between neighbours larger than 2 and takes the value just below its
		// upper end: [100, 101, 105] gives 104; a step of exactly 2, as in [100, 102], is passed
		// over.
		for (int i = 0; i < idList.size(); i++) {
			if (i == 0) {
				_id = idList.get(0);
			} else {
				_id = id;
			}
			id = idList.get(i);
			if (id - _id > 2L) {
				id = id - 1L;
				break;
			}
		}
		// Without such a gap the scan stops on the last id and the new id is one past it: [100,
		// 101, 102] gives 103, and a list holding only the bound b gives b+1.
		if (id == idList.get(idList.size() - 1)) {
			id += 1L;
		}
		
		addId(context, name, id);

		return id;
	}

	/**
	 * 从id列表中移除
	 */
	public static void removeId(Context context, String name, long id) {
		ArrayList<Long> idList = loadIdList(context, name, false);
		
		for (int i = 0; i < idList.size(); i++) {
			if (id == idList.get(i)) {
				idList.remove(i);
			}
		}

		// 保存ID列表
		PrefsUtil.putValue(context, name+"List", idList.toString());
	}

	/**
	 * 添加到id列表中
	 */
	public static void addId(Context context, String name, long id) {
		// An id already present is not added again; a new one is appended unsorted until the next
		// load sorts the list.
		ArrayList<Long> idList = loadIdList(context, name, false);
		
		for (int i = 0; i < idList.size(); i++) {
			if (idList.get(i) == id)
			{
				return;
			}
		}

		idList.add(id);

		// 保存ID列表
		PrefsUtil.putValue(context, name+"List", idList.toString());
	}

	/**
	 * 清空ID列表
	 */
	public static void resetIdLists(Context context) {
		// 将ID列表数据删除
		PrefsUtil.putValue(context, "videoIdList", "[]");
		PrefsUtil.putValue(context, "workIdList", "[]");
		PrefsUtil.putValue(context, "educationList", "[]");
		PrefsUtil.putValue(context, "picIdList", "[]");
	}

	/**
	 * 保存ID列表
	 */
	public static void saveIdList(Context context, String name, ArrayList<Long> idList) {
		// 保存ID到本地
		PrefsUtil.putValue(context, name+"List", idList.toString());
	}
	
	/**
	 * 加载ID列表
	 * @param needPrune	是否去除不需要的id
	 */
	private static ArrayList<Long> loadIdList(Context context, String name, boolean needPrune) {
		// The lower bound for each type is cmId*10000 plus a per-type code. Unknown names use
		// 0.
		long compareId = 0;
		// 各类型ID的下限
		if ("videoId".equals(name)) {
			compareId = ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeBase;
		} else if ("workId".equals(name)) {
			compareId = ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeUpload;
		} else if ("educationId".equals(name)) {
			compareId = ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeResume;
		} else if ("projectId".equals(name)) {
			compareId = ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeAvatar;
		} else if ("picId".equals(name)) {
			compareId = ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeCamera;
		}
		
		ArrayList<Long> idList = new ArrayList<Long>();


		// Defaults to "[]" when nothing is stored; the first and last characters are taken to be
		// the brackets.
		String id = (String)PrefsUtil.getValue(context, name+"List", "[]");
		
		// 去掉前后的中括号
		id = id.substring(1, id.length() - 1);
		
		// An empty list becomes just the lower bound, returned without being saved.
		if ("".equals(id)) {
			idList.add(compareId);
		} else {
			// Entries are split on commas and trimmed, matching toString's ", " separator; a
			// non-numeric entry throws NumberFormatException.
			if (id.contains(",")) {
				String[] ids = id.split(",");
				
				for (String s : ids) {
					if ("".equals(s)) {
						continue;
					}
					
					long key = Long.parseLong(s.trim());
					// 小于下限的id去掉
					if (needPrune && key < compareId) {
						// removeId reloads without pruning, so there is no deeper recursion, and
						// the save below rewrites the list anyway.
						removeId(context, name, key);
						continue;
					}
					idList.add(key);
				}
			} else {
				long key = Long.parseLong(id.trim());

				if (needPrune && key < compareId) {
					removeId(context, name, key);
				} else {
					idList.add(key);
				}
			}
			
			// 列表为空时补上初始id
			if (idList.size() == 0) {
				if ("videoId".equals(name)) {
					idList.add(ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeBase);
				} else if ("workId".equals(name)) {
					idList.add(ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeUpload);
				} else if ("educationId".equals(name)) {
					idList.add(ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeResume);
				} else if ("projectId".equals(name)) {
					idList.add(ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeAvatar);
				} else if ("picId".equals(name)) {
					idList.add(ZhiPaiApplication.cmId*10000L + ZhiPaiApplication.requestCodeCamera);
				} 
			}
			
			// 升序排列
			idList = sortAscending(idList);
				
			// 重新保存ID列表
			PrefsUtil.putValue(context, name+"List", idList.toString());

			id = (String)PrefsUtil.getValue(context, name+"List", "[]");
		}
		
		return idList;
	}
	
	/**
	 * 升序排列
	 */
	private static ArrayList<Long> sortAscending(ArrayList<Long> idList) {
		// Bubble sort in place; each pass carries the largest remaining value to the end, and the
		// same list is returned.
		for (int i=0; i<idList.size(); i++) {
			for (int j=0; j<idList.size()-1-i; j++) {
				if (idList.get(j) > idList.get(j+1)) {
					long c = idList.get(j);
					idList.set(j, idList.get(j+1));
					idList.set(j+1, c);
				}
			}
		}
		
		return idList;
	}
}
