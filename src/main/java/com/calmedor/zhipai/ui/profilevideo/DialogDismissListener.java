/*
 * Click handler tied to one AlertDialog and its GbwActivity; each click dismisses that dialog.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final GbwActivity activity;
	private final AlertDialog dialog;
	
	DialogDismissListener(GbwActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();			
	}
}
