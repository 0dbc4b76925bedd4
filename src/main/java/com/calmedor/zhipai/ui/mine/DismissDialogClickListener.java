/*
 * Click handler whose only action is dismissing the AlertDialog passed in. Unlike the clear-cache
 * listener it does not check for null, so a non-null dialog must be supplied.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final MoreActivity activity;
	private final AlertDialog dialog;
	
	DismissDialogClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
