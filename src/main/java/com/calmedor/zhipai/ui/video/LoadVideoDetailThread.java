/*
 * Fetches one video's detail on a worker thread and reports to the detail screen's
 * progressHandler. On success it sends what 1 with the parsed VideosBean; otherwise it sends what
 * 0 with a text. activity.videosEntity is written from this thread before the message is sent, so
 * the handler for message 1 can already read it.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 加载一个视频的详情，结果以消息1交给界面；视频不存在或出错时以消息0交给提示文字
 */
class LoadVideoDetailThread extends Thread {
	final VideoDetailActivity activity;
	private final long videoId;

	LoadVideoDetailThread(VideoDetailActivity activity, long videoId) {
		this.activity = activity;
		this.videoId = videoId;
	}

	@Override
	public void run() {
		// The endpoint is picked from the id's decimal digits. For example, id 2051 takes the
		// company-video query and 1051 takes the personal one.
		String httpUrl;
		// 以2开头的ID按企业视频查询
		if (("" + videoId).startsWith("2")) {
			httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
					"http://open.videoapi.example/api/companyVideo/queryVideoById");
		} else {
			httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
					"http://open.videoapi.example/api/cmVideo/queryVideoById");
		}
		String respData = HttpUtil.get(httpUrl, "?videoId=" + videoId);
		Message message = new Message();
		// Success needs a body that is non-empty, not an empty object and free of errCode. A body
		// with errCode but no errMsg falls through to the generic not-found text.
		if (respData != null && !"".equals(respData) && !"{}".equals(respData) && !respData.contains("errCode")) {
			VideosBean video = JSONObject.parseObject(respData, VideosBean.class);
			activity.videosEntity = video;
			message.what = 1;
			message.obj = video;
		} else if (respData != null && respData.contains("errMsg")) {
			message.what = 0;
			message.obj = JSONObject.parseObject(respData).getString("errMsg");
		} else {
			message.what = 0;
			message.obj = "视频不存在";
		}
		activity.progressHandler.sendMessage(message);
	}
}
