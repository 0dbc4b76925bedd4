/*
 * Cancel button of the dialog shown when the cover or name is missing: it only dismisses the
 * dialog, leaving the publish screen and its input as they were.
 */
package com.calmedor.zhipai.ui.video;

import android.app.AlertDialog;
import android.view.View;

/**
 * 未设置封面或名字提示框的取消：留在发布界面
 */
class MessageCancelListener implements View.OnClickListener {
	final IssueVideoActivity activity;
	private final AlertDialog dialog;

	MessageCancelListener(IssueVideoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
