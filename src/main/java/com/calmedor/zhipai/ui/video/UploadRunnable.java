/*
 * Checks connectivity off the UI thread and posts what 11 with "success" or "failed" on the
 * application-wide mainHandler, where the receiving screen decides on playback.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.NetworkUtil;

/**
 * 视频准备好后检查网络，结果以消息11（"success" 或 "failed"）交给界面决定是否播放
 */
class UploadRunnable implements Runnable {
	final IssueVideoActivity activity;

	UploadRunnable(IssueVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 11;
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			msg.obj = "success";
		} else {
			msg.obj = "failed";
		}
		ZhiPaiApplication.mainHandler.sendMessage(msg);
	}
}
