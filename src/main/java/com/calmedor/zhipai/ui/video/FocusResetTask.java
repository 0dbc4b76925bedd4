/*
 * Ends a focus gesture by setting focusMode to NONE and hiding focusView. It touches a view, so it
 * has to run on the main thread.
 */
package com.calmedor.zhipai.ui.video;

import android.view.View;

/**
 * 对焦结束1秒后隐藏对焦框，恢复未对焦状态
 */
class FocusResetTask implements Runnable {
	final FFmpegRecorderActivity activity;

	FocusResetTask(FFmpegRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.focusMode = FFmpegRecorderActivity.MODE.NONE;
		activity.focusView.setVisibility(View.INVISIBLE);
	}
}
