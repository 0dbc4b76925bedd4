/*
 * Click listener that dismisses the AlertDialog passed to its constructor and ignores which view
 * was clicked.
 */
package com.calmedor.zhipai.ui.callback;

import android.app.AlertDialog;
import android.view.View;

//关闭对话框
class CloseDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;

	CloseDialogListener(AlertDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
