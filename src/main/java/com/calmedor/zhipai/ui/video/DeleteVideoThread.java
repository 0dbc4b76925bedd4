/*
 * Sends the uncollect request for one video off the main thread, with the user's cmId and the
 * videoId as query parameters. It then reports to the collection screen's handler.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideoCollectionBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 取消收藏一个视频；成功后以消息2把该视频交给界面从列表移除，服务器的提示以消息0显示
 */
class DeleteVideoThread extends Thread {
	final VideoCollectionActivity activity;
	private final VideoCollectionBean video;

	DeleteVideoThread(VideoCollectionActivity.VideoItemClickListener listener) {
		this.activity = listener.activity;
		this.video = listener.video;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("cmId=");
		sb.append(ZhiPaiApplication.cmId);
		sb.append("&videoId=");
		sb.append(video.getVideoId());
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.videoapi.example/api/videoCollect/deleteVideoCollectById");
		String respData = HttpUtil.get(url, sb.toString());
		// Only a body containing errCode is parsed; anything else, including null, gives the
		// network failure text as what 0.
		if (respData != null && respData.contains("errCode")) {
			JSONObject respJson = JSONObject.parseObject(respData);
			String errCode = respJson.getString("errCode");
			// Either "0" or "000000" counts as success. The removal is posted before the server
			// text, so the handler sees what 2 before what 0.
			if ("0".equals(errCode) || "000000".equals(errCode)) {
				Message removeMsg = new Message();
				removeMsg.what = 2;
				removeMsg.obj = video;
				activity.handler.sendMessage(removeMsg);
			}
			Message msg = new Message();
			msg.what = 0;
			msg.obj = respJson.getString("errMsg");
			activity.handler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "删除失败，请检查网络";
			activity.handler.sendMessage(msg);
		}
	}
}
