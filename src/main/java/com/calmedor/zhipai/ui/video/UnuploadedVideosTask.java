/*
 * Reads one page of the signed-in user's clicked-publish videos from the local database on a
 * worker thread and posts it as what 2 to messageHandler.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 从本地视频表分页读取已点击发布但还未上传完成的视频，追加到未上传列表（消息2）
 */
class UnuploadedVideosTask extends Thread {
	final MyVideosActivity activity;
	private final int pageNumber;
	private final int pageSize;

	UnuploadedVideosTask(MyVideosActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		ArrayList<VideosBean> videos = VideosDBHelper.getClickPublishVideos(activity.getApplicationContext(),
				ZhiPaiApplication.cmId, pageNumber, pageSize);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = videos;
		activity.messageHandler.sendMessage(msg);
		// isUnuploadedLoading is cleared only after the message is queued, so the flag stays set
		// until this page is on its way to the list.
		activity.isUnuploadedLoading = false;
	}
}
