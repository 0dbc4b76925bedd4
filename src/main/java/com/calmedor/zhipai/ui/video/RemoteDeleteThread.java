/*
 * Asks the server to delete one of the signed-in user's videos. The outcome text is posted as what
 * -2 on the application-wide mainHandler, not on an activity handler. A message is sent in every
 * branch, with a success text, the server's errMsg or a network text.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * 删除服务器上的视频，结果以消息 -2（提示后关闭界面）交给界面
 */
class RemoteDeleteThread extends Thread {
	final IssueVideoActivity activity;
	private final long videoId;

	RemoteDeleteThread(IssueVideoActivity activity, long videoId) {
		this.activity = activity;
		this.videoId = videoId;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("cmId=");
		// For example, cmId 15 and video 1051 give ?cmId=15&videoId=1051.
		sb.append(ZhiPaiApplication.cmId);
		sb.append("&videoId=");
		sb.append(videoId);
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.videoapp.example/api/cmVideo/deleteCmVideoById");
		String respData = HttpUtil.get(url, sb.toString());
		Message msg = new Message();
		msg.what = -2;
		msg.obj = "";
		// Only a body containing errCode is parsed. An errCode of 0 or 000000 counts as success,
		// and any other code shows the server's errMsg. A null body or one without errCode is
		// reported as a network failure.
		if (respData != null && respData.contains("errCode")) {
			JSONObject respJson = JSONObject.parseObject(respData);
			String errCode = respJson.getString("errCode");
			if ("0".equals(errCode) || "000000".equals(errCode)) {
				msg.obj = "删除成功";
			} else {
				msg.obj = respJson.getString("errMsg");
			}
		} else {
			msg.obj = "删除失败，请检查网络";
		}
		ZhiPaiApplication.mainHandler.sendMessage(msg);
	}
}
