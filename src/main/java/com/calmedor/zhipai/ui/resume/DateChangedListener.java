/*
 * Copies each date picker change into the activity's start year, month and day, then logs the
 * values the picker passed.
 */
package com.calmedor.zhipai.ui.resume;

import android.widget.DatePicker;

class DateChangedListener implements DatePicker.OnDateChangedListener{
	final ResumeAddWorkExpActivity activity;
	
	DateChangedListener(ResumeAddWorkExpActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.startYear = year;
		// DatePicker months run from 0 to 11, so the stored month is 1-based. For example, March
		// arrives as 2 and is stored as 3.
		activity.startMonth = monthOfYear +1;
		activity.startDay = dayOfMonth;
		activity.onError(new Throwable(), "year = " + year + " month = " + monthOfYear + " day = " + dayOfMonth);
	}
}
