/*
 * Queries the server off the main thread for one page of the user's videos of the activity's
 * videoType. It saves each returned record into the local video table and posts the page to
 * messageHandler as what 4. Both loading flags are cleared on every path, while a failed or error
 * response sends no message.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/**
 * 从服务器取自己已上传的视频（一页），存入本地视频表，并用它替换已上传列表（消息4）
 */
class FirstPageVideosTask extends Thread {
	final MyVideosActivity activity;
	private final int pageNumber;
	private final int pageSize;

	FirstPageVideosTask(MyVideosActivity activity, int pageNumber, int pageSize) {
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
		// 自己的视频查询全部
		sb.append("&ifPublish=");
		sb.append(3);
		sb.append("&pageNumber=");
		sb.append(pageNumber);
		sb.append("&pageSize=");
		sb.append(pageSize);
		sb.append("&videoType=");
		sb.append(activity.videoType);

		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.videoapp.example/api/cmVideo/queryCmVideoByCmId");
		String respData = HttpUtil.get(url, sb.toString());

		// Success means a non-empty body other than {} that contains list and no errCode. Any
		// errCode text, even inside a field value, counts as failure.
		if (respData != null && !"".equals(respData) && !"{}".equals(respData)
				&& !respData.contains("errCode") && respData.contains("list")) {
			JSONArray jsonList = JSONObject.parseObject(respData).getJSONArray("list");
			ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
			for (int i = 0; i < jsonList.size(); i++) {
				// Each entry is converted through its JSON text into a VideosBean.
				VideosBean video = JSONObject.parseObject(((JSONObject) jsonList.get(i)).toJSONString(), VideosBean.class);
				// 已上传的视频记入本地视频表
				VideosDBHelper.save(video);
				videos.add(video);
			}
			Message msg = new Message();
			msg.what = 4;
			msg.obj = videos;
			activity.messageHandler.sendMessage(msg);
		}
		activity.isPendingLoading = false;
		activity.isRefreshing = false;
	}
}
