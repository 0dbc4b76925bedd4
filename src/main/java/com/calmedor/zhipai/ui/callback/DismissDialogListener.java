/*
 * Click listener that dismisses the AlertDialog passed to its constructor, whichever view fires
 * the click.
 */
package com.calmedor.zhipai.ui.callback;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final AlertDialog dialog;
	
	DismissDialogListener(AlertDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
