/*
 * Queries one page of the user's collected videos off the main thread, with cmId, pageNumber and
 * pageSize as query parameters. It posts the result to the collection screen's handler, and marks
 * the list fully loaded when a page comes back short.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideoCollectionBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/**
 * 分页加载用户收藏的视频，结果以消息1交给界面；出错时以消息0交给提示文字
 */
class LoadCollectedVideosThread extends Thread {
	final VideoCollectionActivity activity;
	private final int pageNumber;
	private final int pageSize;

	LoadCollectedVideosThread(VideoCollectionActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("cmId=");
		sb.append(ZhiPaiApplication.cmId);
		sb.append("&pageNumber=");
		sb.append(pageNumber);
		sb.append("&pageSize=");
		sb.append(pageSize);
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.videoapi.example/api/videoCollect/queryVideoCollectById");
		String respData = HttpUtil.get(url, sb.toString());
		Message msg = new Message();
		// Success needs a non-empty body other than {} that has list and lacks errCode. An error
		// body with errMsg goes out as what 0, and anything else, such as null, sends nothing.
		if (respData != null && !"".equals(respData) && !"{}".equals(respData)
				&& !respData.contains("errCode") && respData.contains("list")) {
			JSONArray jsonList = JSONObject.parseObject(respData).getJSONArray("list");
			ArrayList<VideoCollectionBean> videos = new ArrayList<VideoCollectionBean>();
			for (int i = 0; i < jsonList.size(); i++) {
				videos.add(JSONObject.parseObject(((JSONObject) jsonList.get(i)).toJSONString(), VideoCollectionBean.class));
			}
			// 不足一页说明已全部加载
			if (videos.size() < pageSize) {
				// With pageSize 10, a page of 7 sets the flag. A full page of 10 leaves it unset,
				// so the end is found only by one more request.
				activity.popularListLoadedAll = true;
			}
			msg.what = 1;
			msg.obj = videos;
		} else if (respData != null && respData.contains("errMsg")) {
			msg.what = 0;
			msg.obj = JSONObject.parseObject(respData).getString("errMsg");
		} else {
			return;
		}
		activity.handler.sendMessage(msg);
	}
}
