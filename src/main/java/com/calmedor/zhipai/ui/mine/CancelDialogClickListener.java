/*
 * Click handler whose only action is dismissing the AlertDialog given at construction; the
 * activity and all other state are left untouched.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final MoreActivity activity;
	private final AlertDialog dialog;

	CancelDialogClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
