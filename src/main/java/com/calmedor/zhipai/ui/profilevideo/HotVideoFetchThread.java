/*
 * Background thread that fetches one page of hot videos for GbwActivity's type and posts them to
 * dataHandler as what 2, where GbwActivityHandler replaces or appends hotVideos. isLoading is true
 * for the whole request and is cleared at the end. On failure currentPage is stepped back by one,
 * not below 1, and what 0 carries the server's errMsg, or an empty string when the response does
 * not parse.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.GbwHotVideoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/***
 * 获取热门视频
 *
 */
@SuppressWarnings("unused")
class HotVideoFetchThread extends Thread {

	final GbwActivity activity;
	private final int page;
	private final int pageSize;
	private final CircleLoadingDialog loadingDialog;
	
	HotVideoFetchThread(GbwActivity activity, int page, int pageSize, 
			CircleLoadingDialog dialog) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
		this.loadingDialog = dialog;
	}
	
	@Override
	public void run() {
		activity.isLoading = true;
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("pageNumber=").append(page);
		sb.append("&pageSize=").append(pageSize);
		sb.append("&videoType=").append(activity.type);
		
		String respString = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.app.example/open/api/cmVideo/queryHotCmVideo"), sb.toString());
		
		Message message = new Message();
		JSONObject jsonObject = JSONObject.parseObject(respString);
		if (respString == null || "".equals(respString) || "{}".equals(respString)  
				|| respString.contains("errCode")
				|| !respString.contains("list")) {
			if (activity.currentPage > 1)
				activity.currentPage = activity.currentPage - 1;
			message.what = 0;
			message.obj = jsonObject == null ? "" : jsonObject.getString("errMsg");
		} else {		
			// The response's isLastPage flag is copied onto the activity.
			activity.isLastPage = jsonObject.getBoolean("isLastPage");
			ArrayList<GbwHotVideoBean> videos = (ArrayList<GbwHotVideoBean>) JSONObject.parseArray(
	    			jsonObject.getJSONArray("list").toJSONString(), GbwHotVideoBean.class);
			
			message.what = 2;
			message.obj = videos;
		}
		
		activity.dataHandler.sendMessage(message);
		// The dialog is optional; it is dismissed only after the result message has been posted.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		activity.isLoading = false;
	}
}
