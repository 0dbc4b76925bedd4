/*
 * Uses the same message codes as WorkExperienceAddHandler for the edit screen. Code 0 toasts a
 * result, codes 1 and 2 set start and end dates from the preferences, code 100 stores a chosen
 * business, and codes 200 and 300 set jobDuty and jobFeats text. The business fields it writes
 * into the activity are read later by WorkExperienceEditThread.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.util.PrefsUtil;

class WorkExperienceEditHandler extends Handler {
	final WorkExperienceEditActivity activity;
	
	WorkExperienceEditHandler(WorkExperienceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			String result = (String) message.obj;
			// "".equals(null) is false, so a null obj passes the first test and is stopped by the
			// null check.
			if (!"".equals(result) && result != null) {
				Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// Start and end read identical keys and differ only by message code, so each shows the
			// date last stored under them.
			int startYear = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"year", 2016);
			int startMonth = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"month", 5);
			int startDay = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"day", 14);
			this.activity.onError(new Throwable(), "year = " + startYear + " month = " + startMonth + " day = " + startDay);
			// No zero padding: 2019, 11 and 2 give 2019-11-2.
			this.activity.startTimeView.setText(String.valueOf(startYear) + "-" + startMonth + "-" + startDay);
			this.activity.startTimeView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 2:
			int endYear = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"year", 2016);
			int endMonth = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"month", 5);
			int endDay = (Integer)PrefsUtil.getValue(
					this.activity.getApplicationContext(),
					"day", 14);
			this.activity.onError(new Throwable(), "year = " + endYear + " month = " + endMonth + " day = " + endDay);
			this.activity.endTimeView.setText(String.valueOf(endYear) + "-" + endMonth + "-" + endDay);
			this.activity.endTimeView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 100:
			IdAndNameBean ianb = (IdAndNameBean) message.obj;
			this.activity.topId = ianb.getTopId();
			this.activity.secondId = ianb.getSecondId();
			this.activity.topName = ianb.getTopName();
			// This secondName is what WorkExperienceEditThread sends as businessName; if it is
			// still empty there, that thread falls back to businessView's text.
			this.activity.secondName = ianb.getSecondName();
			// Unlike the add handler, the business view keeps its current text colour.
			this.activity.businessView.setText(this.activity.secondName);
			break;
		case 200:
			this.activity.jobDutyView.setText((String)message.obj);
			this.activity.jobDutyView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 300:
			this.activity.jobFeatsView.setText((String)message.obj);
			this.activity.jobFeatsView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		default:
			break;
		}
	}
}
