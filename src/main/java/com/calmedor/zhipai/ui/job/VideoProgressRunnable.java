/*
 * Polls the video view's position every 300 ms and posts it to the activity's progressHandler with
 * code 1. It stops when the position reaches the duration or when active is cleared.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

class VideoProgressRunnable implements Runnable {
	final CompanyInfoActivity activity;

	VideoProgressRunnable(CompanyInfoActivity companyInfoActivity) {
		activity = companyInfoActivity;
	}

	@Override
	public void run() {
		// The duration is kept in retryCount, which the code 1 handling uses as the seek bar
		// maximum.
		activity.retryCount = activity.videoView.getDuration();
		int progress = activity.videoView.getCurrentPosition();
		activity.onError(new Throwable(), "max = " + activity.retryCount + " progress = " + progress);
		activity.active = true;
		while (activity.active) {
			progress = activity.videoView.getCurrentPosition();
			Message message = new Message();
			message.what = 1;
			message.arg1 = progress;
			activity.progressHandler.sendMessage(message);
			activity.onError(new Throwable(), "progress = " + progress);
			// For example, a position of 30000 ms against a 30000 ms duration ends the loop after
			// that position has been posted.
			if (progress >= activity.retryCount) {
				break;
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException exception) {
				exception.printStackTrace();
			}
		}
	}
}
