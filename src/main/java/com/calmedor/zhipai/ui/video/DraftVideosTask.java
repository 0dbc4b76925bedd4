/*
 * Reads one page of the user's draft videos from the local table on a worker thread. It posts the
 * list to messageHandler as what 3.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 从本地视频表分页读取草稿箱（录制后未点击发布）的视频，追加到草稿箱列表（消息3）
 */
class DraftVideosTask extends Thread {
	final MyVideosActivity activity;
	private final int pageNumber;
	private final int pageSize;

	DraftVideosTask(MyVideosActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		ArrayList<VideosBean> videos = VideosDBHelper.getDraftVideos(activity.getApplicationContext(),
				ZhiPaiApplication.cmId, pageNumber, pageSize);
		Message msg = new Message();
		msg.what = 3;
		msg.obj = videos;
		activity.messageHandler.sendMessage(msg);
		// Cleared only after the page has been handed over, so the flag covers the whole read.
		activity.isDraftLoading = false;
	}
}
