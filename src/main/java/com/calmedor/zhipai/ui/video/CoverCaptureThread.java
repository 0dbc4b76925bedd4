/*
 * Takes the next videoId from IdListManager and moves the video to it through moveVideoFiles. It
 * then posts what 4 to the application's mainHandler rather than to an activity handler.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.IdListManager;

/**
 * 设置封面前，给刚录制的视频分配正式的视频ID（文件和数据库记录随之改名），完成后通知界面选择封面（消息4）
 */
class CoverCaptureThread extends Thread {
	final IssueVideoActivity activity;

	CoverCaptureThread(IssueVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long newVideoId = IdListManager.nextId(activity.getApplicationContext(), "videoId");
		activity.moveVideoFiles(newVideoId);
		Message msg = new Message();
		msg.what = 4;
		ZhiPaiApplication.mainHandler.sendMessage(msg);
	}
}
