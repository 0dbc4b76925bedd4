/*
 * Updates the add-work-experience screen on the handler's thread according to message.what. Code 0
 * toasts a non-empty result text, and codes 1 and 2 build start and end date text from the year,
 * month and day preferences. Code 100 stores the top and second ids and names of a chosen business
 * and shows the second name. Codes 200 and 300 show jobDuty and jobFeats text. Fields filled by
 * codes 1 to 300 switch to colour #c8ab76.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.util.PrefsUtil;

class WorkExperienceAddHandler extends Handler {
	final WorkExperienceAddActivity activity;
	
	WorkExperienceAddHandler(WorkExperienceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			String result = (String) message.obj;
			// The empty check runs first and "".equals(null) is false, so a null obj reaches the
			// null check without error.
			if (!"".equals(result) && result != null) {
				Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// Start and end share the same preference keys and differ only by message code, so
			// each shows the last date stored there.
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
			// Parts are joined with hyphens and no padding, so 2020, 3 and 9 become 2020-3-9.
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
			// All four values are kept because WorkExperienceAddThread later reads secondName from
			// the activity as the business name.
			this.activity.topId = ianb.getTopId();
			this.activity.secondId = ianb.getSecondId();
			this.activity.topName = ianb.getTopName();
			this.activity.secondName = ianb.getSecondName();
			this.activity.businessView.setText(this.activity.secondName);
			this.activity.businessView.setTextColor(Color.parseColor("#c8ab76"));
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
