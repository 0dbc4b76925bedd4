/*
 * Loads one page of the gallery of other videos by the owner in activity.cmId on a worker thread,
 * and posts what 5 with a list of VideosBean to progressHandler. Which endpoint is used, and which
 * ifPublish filter, depends on whether the owner id is a company id and whether it is the
 * signed-in user. An error body with errMsg is posted as what 0. Any other failure sends nothing,
 * so the gallery stays as it was.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/**
 * 分页加载视频主人的其它视频（画廊），结果以消息5交给界面
 */
class LoadVideosThread extends Thread {
	final VideoDetailActivity activity;
	private final int pageNumber;
	private final int pageSize;

	LoadVideosThread(VideoDetailActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		String fun;
		// ifPublish starts at 2 and is raised to 3 only when a non-company owner is the signed-in
		// user.
		int ifPublished = 2;
		StringBuilder paramBuilder = new StringBuilder();
		paramBuilder.append('?');
		// 以2开头的ID按企业视频查询
		if (("" + activity.cmId).startsWith("2")) {
			fun = "http://open.videoapi.example/api/companyVideo/queryCompanyVideoById";
			paramBuilder.append("companyId=").append(activity.cmId);
		} else {
			// 自己的视频查询全部，别人的只查询审核通过的
			if (ZhiPaiApplication.cmId == activity.cmId) {
				ifPublished = 3;
				fun = "http://open.videoapi.example/api/cmVideo/queryCmVideoByCmId";
			} else {
				fun = "http://open.videoapi.example/api/cmVideo/queryCmVideoByCmIdCheckPass";
			}
			paramBuilder.append("cmId=").append(activity.cmId);
		}
		// For example, cmId 15, page 1 of 30 and type 1 give
		// ?cmId=15&ifPublish=2&pageNumber=1&pageSize=30&videoType=1.
		paramBuilder.append("&ifPublish=").append(ifPublished)
				.append("&pageNumber=").append(pageNumber)
				.append("&pageSize=").append(pageSize)
				.append("&videoType=").append(activity.videoType);
		String httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), fun);
		String respData = HttpUtil.get(httpUrl, paramBuilder.toString());
		if (respData != null && !"".equals(respData) && !"{}".equals(respData)
				&& !respData.contains("errCode") && respData.contains("list")) {
			JSONArray jsonArray = JSONObject.parseObject(respData).getJSONArray("list");
			ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each array element is serialized back to text and parsed into a VideosBean, so
				// every element must be a JSON object or the cast fails.
				videos.add(JSONObject.parseObject(((JSONObject) jsonArray.get(i)).toJSONString(), VideosBean.class));
			}
			Message message = new Message();
			message.what = 5;
			message.obj = videos;
			activity.progressHandler.sendMessage(message);
		} else if (respData != null && respData.contains("errMsg")) {
			Message message = new Message();
			message.what = 0;
			message.obj = JSONObject.parseObject(respData).getString("errMsg");
			activity.progressHandler.sendMessage(message);
		}
	}
}
