/*
 * Reads one page of the signed-in user's published videos from the local database on a worker
 * thread and posts it as what 1 to messageHandler, where it is appended without duplicates. Unlike
 * the unuploaded loader, it clears no loading flag.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 从本地视频表分页读取已上传（已发布）的视频，追加到已上传列表（消息1）
 */
class UploadedVideosTask extends Thread {
	final MyVideosActivity activity;
	private final int pageNumber;
	private final int pageSize;

	UploadedVideosTask(MyVideosActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		ArrayList<VideosBean> videos = VideosDBHelper.getPublishVideos(activity.getApplicationContext(),
				ZhiPaiApplication.cmId, pageNumber, pageSize);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = videos;
		activity.messageHandler.sendMessage(msg);
	}
}
