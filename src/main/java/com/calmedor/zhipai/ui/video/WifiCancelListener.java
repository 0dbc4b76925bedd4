/*
 * Cancel button of the non-Wi-Fi warning dialog: it only dismisses the dialog, so no upload
 * starts.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 非wifi提示框的取消：不上传
 */
class WifiCancelListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	WifiCancelListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
