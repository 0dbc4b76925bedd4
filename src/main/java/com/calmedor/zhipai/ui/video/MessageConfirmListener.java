/*
 * Confirm button of the missing cover or name dialog: it dismisses the dialog and then finishes
 * IssueVideoActivity, so nothing is published.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 未设置封面或名字提示框的确定：不发布，退出
 */
class MessageConfirmListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	MessageConfirmListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
