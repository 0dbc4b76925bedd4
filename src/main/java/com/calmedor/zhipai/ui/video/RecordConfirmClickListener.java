/*
 * Discards the current recording: it clears both recording flags, optionally relaunches the
 * recorder with a copy of its own intent, then calls stopRecording(false) on this instance.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 录制确认框的确定：放弃当前录制（删除录制的文件）。exit 为 true 时退出录制界面，否则重新打开录制界面重新录制
 */
class RecordConfirmClickListener implements View.OnClickListener {
	final FFmpegRecorderActivity activity;
	private final AlertDialog dialog;
	private final boolean exit;

	RecordConfirmClickListener(FFmpegRecorderActivity activity, AlertDialog dialog, boolean exit) {
		this.activity = activity;
		this.dialog = dialog;
		this.exit = exit;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.recording = false;
		activity.recordingActive = false;
		if (!exit) {
			// new Intent(getIntent()) copies the action, data and extras, so the relaunched
			// recorder starts with the same settings.
			activity.startActivity(new Intent(activity.getIntent()));
		}
		activity.stopRecording(false);
	}
}
