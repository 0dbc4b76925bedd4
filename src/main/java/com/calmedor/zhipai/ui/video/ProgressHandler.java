/*
 * Handles IssueVideoActivity's playback-progress and close messages on the handler's thread,
 * updating the progress bar, cover and play button the activity owns.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 发布界面的播放进度（消息6：arg1 当前位置，arg2 总时长）；上传完成后的等待倒计时结束（消息0）时关闭界面
 */
class ProgressHandler extends Handler {
	final IssueVideoActivity activity;

	ProgressHandler(IssueVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6: {
			int progress = msg.arg1;
			int max = msg.arg2;
			activity.progressBar.setMax(max);
			activity.progressBar.setProgress(progress);
			// 播放结束：显示封面和播放按钮，下次点击播放时重新启动进度线程
			if (max > 0 && progress >= max) {
				// max > 0 keeps an unknown duration of 0 from counting as the end. At the end the
				// bar resets to 0, and needStartPlay makes the next play start a fresh progress
				// thread.
				activity.progressBar.setProgress(0);
				activity.thumbnailView.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.VISIBLE);
				activity.isPlaying = false;
				activity.needStartPlay = true;
			}
			break;
		}
		case 0:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
