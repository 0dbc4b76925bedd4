/*
 * Background thread that loads one page of the hot-player ranking for GbwHotPlayerActivity and
 * posts it to the activity's handler. On page 1 the first three players go into topPlayers and the
 * rest are ranked; later pages continue the numbering. On failure it steps activity.page back by
 * one, not below 1, so the same page is requested next time, and posts what 0 with the server's
 * errMsg, or an empty string when the response does not parse. The loading flag is cleared after
 * the message is sent.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.GbwHotPlayBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/***
 * 获取热门选手榜
 *
 */
@SuppressWarnings("unused")
class HotPlayerFetchThread extends Thread {

	final GbwHotPlayerActivity activity;
	private final int page;
	private final int pageSize;
	
	HotPlayerFetchThread(GbwHotPlayerActivity activity, int page, int pageSize) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("&pageNumber=").append(page);
		sb.append("&pageSize=").append(pageSize);
		sb.append("&hotType=").append(activity.type);
		
		String respString = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.app.example/api/cmVideo/queryHotCmByVideoForActivity"), sb.toString());
		
		Message message = new Message();
		JSONObject jsonObject = JSONObject.parseObject(respString);
		if (respString == null || "".equals(respString) || "{}".equals(respString)  
				|| respString.contains("errCode")
				|| !respString.contains("list")) {
			if (activity.page > 1) 
				activity.page = activity.page - 1;
			message.what = 0;
			message.obj = jsonObject == null ? "" : jsonObject.getString("errMsg");
		} else {		
			// The response's isLastPage is stored as activity.finished.
			activity.finished = jsonObject.getBoolean("isLastPage");
			ArrayList<GbwHotPlayBean> hotPlayList = (ArrayList<GbwHotPlayBean>) JSONObject.parseArray(
	    			jsonObject.getJSONArray("list").toJSONString(), GbwHotPlayBean.class);
			ArrayList<GbwHotPlayBean> list = new ArrayList<GbwHotPlayBean>();
			// Only the first page's first three entries go to topPlayers.
			int pos = page == 1 ? 3 : 0;
			// 前三名单独存放
			for (GbwHotPlayBean player : hotPlayList) {
				if (pos > 0) {
					activity.topPlayers.add(player);
				} else {
					list.add(player);
				}
				// pos starts at 3 on page 1, so exactly the first three entries reach topPlayers;
				// on other pages it starts at 0 and all entries are listed.
				pos--;
			}
			
			ArrayList<GbwHotPlayBean> data = new ArrayList<GbwHotPlayBean>();
			// Ranks run on across pages (the list shows rank + 3, after the top three).
			int i = page == 1 ? 1 : (page - 1) * pageSize - 2;
			// With pageSize 10, page 1 ranks its seven listed entries 1 to 7, and page 2 starts at
			// (2-1)*10-2 = 8.
			for (GbwHotPlayBean hotPlay : list) {
				hotPlay.setRank(i);
				data.add(hotPlay);
				i++;
			}
						
			message.what = 1;
			message.obj = data;
		}
		// The result is posted before loading is cleared.
		activity.handler.sendMessage(message);	
		activity.loading = false;
	}
}
