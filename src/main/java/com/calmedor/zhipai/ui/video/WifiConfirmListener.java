/*
 * Confirm button of the non-Wi-Fi warning dialog: it dismisses the dialog and then calls
 * IssueVideoActivity.uploadVideo to go on with the upload.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 非wifi提示框的确定：继续上传
 */
class WifiConfirmListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	WifiConfirmListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.uploadVideo();
	}
}
