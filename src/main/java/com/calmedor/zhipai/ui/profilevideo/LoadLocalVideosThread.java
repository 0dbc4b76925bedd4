/*
 * Reads one page of published videos for the signed-in cmId from the local database off the main
 * thread. It posts the list to the activity's handler as a what=1 message.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.db.VideosDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class LoadLocalVideosThread extends Thread {

	final GbwPersonalDataActivity activity;
	private final int pageNumber;
	private final int pageSize;

	LoadLocalVideosThread(GbwPersonalDataActivity activity, int pageNumber, int pageSize) {
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {

		int firstResult = pageNumber * pageSize;
		ArrayList<VideosBean> videosList = VideosDBHelper.getPublishVideos(activity.getApplicationContext(), ZhiPaiApplication.cmId, pageNumber, pageSize);

		Message msg = new Message();
		msg.what = 1;
		// A null result from the database helper is passed through unchanged as msg.obj.
		msg.obj = videosList;
		activity.handler.sendMessage(msg);
		// The loading flag is cleared from this worker thread, only after the message has been
		// queued.
		activity.loading = false;
	}
}
