/*
 * Dismisses the exit prompt only; the activity stays open and nothing else changes.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 返回提示框的取消：留在发布界面
 */
class ExitDialogCancelListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	ExitDialogCancelListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
