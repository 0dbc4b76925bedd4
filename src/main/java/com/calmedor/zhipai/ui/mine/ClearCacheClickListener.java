/*
 * Click handler for the clear-cache confirmation. It closes the dialog if one was given, then
 * starts a ClearCacheThread so the wiping runs off the UI thread.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

	final MoreActivity activity;
	private final AlertDialog dialog;

	ClearCacheClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (null != dialog) {
			dialog.dismiss();
		}
		new ClearCacheThread(this).start();
	}

}
