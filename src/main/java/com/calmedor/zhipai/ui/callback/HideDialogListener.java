/*
 * Click listener that dismisses the AlertDialog handed to its constructor, no matter which view
 * was clicked.
 */
package com.calmedor.zhipai.ui.callback;

import android.app.AlertDialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;

	HideDialogListener(AlertDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
