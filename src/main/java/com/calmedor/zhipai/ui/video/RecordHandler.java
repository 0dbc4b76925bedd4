/*
 * Dispatches recorder UI messages on the handler's thread. Reaching the time limit and message 3
 * both end in the same stopRecording() call.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Handler;
import android.os.Message;

import com.calmedor.zhipai.R;

/**
 * 录制界面的消息处理：0 计时（arg1 为已录制秒数），1/2 录制按钮闪烁，3 录制完成
 */
class RecordHandler extends Handler {
	/** 最长录制秒数 */
	private static final int MAX_SECONDS = 60;

	final FFmpegRecorderActivity activity;

	RecordHandler(FFmpegRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			int seconds = msg.arg1;
			activity.progressBar.setMax(MAX_SECONDS);
			activity.progressBar.setProgress(seconds);
			// Seconds are shown as mm:ss; for example, 75 gives 01:15. The bar's max is set to
			// MAX_SECONDS on every tick.
			activity.timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			// 到达最长时间后结束录制
			if (seconds >= MAX_SECONDS) {
				activity.stopRecording();
			}
			break;
		}
		case 1:
			activity.recordButton.setBackgroundResource(R.drawable.icon_record);
			break;
		case 2:
			activity.recordButton.setBackgroundResource(R.drawable.icon_record_pause2);
			break;
		case 3:
			activity.stopRecording();
			break;
		default:
			break;
		}
	}
}
