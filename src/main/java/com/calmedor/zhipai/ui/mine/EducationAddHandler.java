/*
 * Applies on the main thread what the add form's dialogs and save thread report. It toasts server
 * text, writes a picked date into the start or end view, and writes a picked level into the
 * education view, turning each filled view gold.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.util.PrefsUtil;

/**
 * Main-thread updates of the add education screen; same codes as EducationEditHandler: 0 toast,
 * 1 and 2 the picked start and end dates, 7 the picked education level.
 */
class EducationAddHandler extends Handler {
	final EducationAddActivity activity;

	EducationAddHandler(EducationAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			String result = (String) message.obj;
			// Null and empty text are both skipped: "".equals(null) is false, and then the null
			// check stops it.
			if (!"".equals(result) && result != null) {
				Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
		case 2:
			// The date is read from preferences, falling back to 2016, 5 and 14 for any missing
			// key.
			int year = (Integer) PrefsUtil.getValue(this.activity.getApplicationContext(), "year", 2016);
			int month = (Integer) PrefsUtil.getValue(this.activity.getApplicationContext(), "month", 5);
			int day = (Integer) PrefsUtil.getValue(this.activity.getApplicationContext(), "day", 14);
			// onError, inherited from ResumeRecordFormActivity, logs these values through DebugLog
			// with a line number and caller taken from stack traces.
			this.activity.onError(new Throwable(), "year = " + year + " month = " + month + " day = " + day);
			TextView timeView = message.what == 1 ? this.activity.startTimeView : this.activity.endTimeView;
			// No zero padding is added, so year 2016, month 5 and day 14 show as 2016-5-14.
			timeView.setText(String.valueOf(year) + "-" + month + "-" + day);
			timeView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 7:
			String eduResult = (String) message.obj;
			PrefsUtil.putValue(this.activity.getApplicationContext(), "education", eduResult);
			this.activity.educationView.setText(eduResult);
			this.activity.educationView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		default:
			break;
		}
	}
}
