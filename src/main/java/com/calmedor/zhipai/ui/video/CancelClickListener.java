/*
 * Only dismisses the given dialog; no recorder or activity state changes here.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 录制确认框的取消：关闭对话框，继续录制
 */
class CancelClickListener implements View.OnClickListener {
	final FFmpegRecorderActivity activity;
	private final AlertDialog dialog;

	CancelClickListener(FFmpegRecorderActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
