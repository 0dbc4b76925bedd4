/*
 * Runs when the date dialog is confirmed. It saves the chosen start date to preferences under
 * b_year, b_month and b_day, logs it, posts code 2 to the activity's handler and closes the
 * dialog.
 */
package com.calmedor.zhipai.ui.resume;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import com.calmedor.zhipai.util.PrefsUtil;

class DatePickConfirmListener implements View.OnClickListener {
	final ResumeAddWorkExpActivity activity;
	private final AlertDialog dialog;

	DatePickConfirmListener(ResumeAddWorkExpActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		PrefsUtil.putValue(activity.getApplicationContext(), "b_year",
				Integer.valueOf(activity.startYear));
		PrefsUtil.putValue(activity.getApplicationContext(), "b_month",
				Integer.valueOf(activity.startMonth));
		PrefsUtil.putValue(activity.getApplicationContext(), "b_day",
				Integer.valueOf(activity.startDay));
		activity.onError(new Throwable(), "year = " + activity.startYear
				+ " month = " + activity.startMonth + " day = "
				+ activity.startDay);
		// sendMessage only queues the message, so the handler runs code 2 after this click returns
		// and after the dialog is dismissed.
		Message msg = new Message();
		msg.what = 2;
		activity.handler.sendMessage(msg);
		dialog.dismiss();
	}
}
