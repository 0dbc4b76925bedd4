/*
 * Runs on a background thread to request one page of videos for the cmId of the activity's current
 * video. It parses the JSON list into VideosBean objects and posts them to the activity's handler
 * as a what=1 message. Before posting, it stores the response's total in activity.selectedIndex,
 * which VideoDetailHandler prints when it binds that message. An empty, error-bearing or list-less
 * response ends the thread without any message.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;
import java.util.List;

class FetchCheckedVideosThread extends Thread {

	final GbwVideoDetailActivity activity;
	private final int pageNumber;
	private final int pageSize;

	FetchCheckedVideosThread(GbwVideoDetailActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {

		// The query, including its leading '?', is built as a separate string and passed as the
		// second argument to HttpUtil.get. ifPublish is fixed at 2 and videoType comes from the
		// activity.
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("cmId=");
		sb.append(activity.currentVideo.getCmId());
		sb.append("&ifPublish=");
		sb.append(2);
		sb.append("&pageNumber=");
		sb.append(pageNumber);
		sb.append("&pageSize=");
		sb.append(pageSize);
		sb.append("&videoType=");
		sb.append(activity.videoType);

		String strUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.videoapp.example/api/cmVideo/queryCmVideoByCmIdCheckPass");
		String jsonResStr = HttpUtil.get(strUrl, sb.toString());

		// A null, empty or "{}" body sends nothing, so the screen keeps whatever list it already
		// shows.
		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr)) {
			return;
		}
		// This is a plain substring test, so any body containing the text errCode anywhere is
		// dropped.
		if (jsonResStr.contains("errCode")) {
			return;
		}
		if (!jsonResStr.contains("list")) {
			return;
		}

		JSONObject jsonHomeVideos = JSONObject.parseObject(jsonResStr);
		// This is set before the message is queued, so case 1 of the handler shows the server
		// total rather than the size of this page.
		activity.selectedIndex = jsonHomeVideos.getIntValue("total");

		JSONArray jsonlist = jsonHomeVideos.getJSONArray("list");
		int length = jsonlist.size();
		JSONObject jsonObject;
		VideosBean videosBean = new VideosBean();
		List<VideosBean> videosBeans = new ArrayList<VideosBean>();
		// Each entry is re-serialized and parsed into its own VideosBean. The bean created above
		// is replaced on the first pass and is never added itself.
		for (int i = 0; i < length; i++) {
			jsonObject = (JSONObject) jsonlist.get(i);
			videosBean = JSONObject.parseObject(jsonObject.toJSONString(), VideosBean.class);
			videosBeans.add(videosBean);
		}

		Message msg = new Message();
		msg.what = 1;
		msg.obj = videosBeans;
		activity.handler.sendMessage(msg);
	}
}
