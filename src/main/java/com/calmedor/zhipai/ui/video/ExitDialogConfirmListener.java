/*
 * Dismisses the exit prompt and then finishes the activity.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 返回提示框的确定：退出，视频在后台继续上传
 */
class ExitDialogConfirmListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	ExitDialogConfirmListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissed first so the dialog is not left showing over a finishing activity.
		dialog.dismiss();
		activity.finish();
	}
}
