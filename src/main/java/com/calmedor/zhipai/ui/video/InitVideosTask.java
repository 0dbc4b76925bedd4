/*
 * Runs the wifi upload and the info retry on a worker thread with isStarting set. It then clears
 * the flag and posts what 5 to messageHandler.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

/**
 * 进入我的视频时：有wifi则在后台继续上传未上传的视频和未保存的视频信息，完成后关闭加载框（消息5）
 */
class InitVideosTask extends Thread {
	final MyVideosActivity activity;

	InitVideosTask(MyVideosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isStarting = true;
		activity.uploadVideosIfWifi();
		activity.reUploadVideosInfoIfWifi();
		activity.isStarting = false;
		Message msg = new Message();
		msg.what = 5;
		activity.messageHandler.sendMessage(msg);
	}
}
