/*
 * Click listener that first dismisses its AlertDialog and then finishes the given Activity, so
 * closing the dialog also leaves the screen.
 */
package com.calmedor.zhipai.ui.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class FinishActivityListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final Activity activity;

	FinishActivityListener(AlertDialog dialog, Activity activity) {
		super();
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
