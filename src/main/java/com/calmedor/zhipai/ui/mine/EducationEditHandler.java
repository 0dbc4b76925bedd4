/*
 * Applies worker results and picker choices to the education edit screen on the handler's thread,
 * chosen by message.what. Code 0 logs and toasts a result text. Codes 1 and 2 rebuild the start or
 * end date from the year, month and day preferences, and code 3 fills the whole form from the
 * locally stored EducationBean for educationId. Code 7 stores and shows a chosen education level,
 * and unknown codes are ignored.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.db.EducationExpDbHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.PrefsUtil;

class EducationEditHandler extends Handler {
	final EducationEditActivity activity;
	
	EducationEditHandler(EducationEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			String result = (String) message.obj;
			// Null and empty texts are skipped; "".equals(null) is false, so a null obj passes the
			// first test and is stopped by the null check.
			if (!"".equals(result) && result != null) {
				this.activity.onError(new Throwable(), "result = " + result);
				Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// Start and end read the same year, month and day keys and differ only by message
			// code, so each shows whatever date was last stored under them.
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
			// Parts are joined unpadded, so the defaults passed above give 2016-5-14 and month 3
			// with day 9 gives 2016-3-9.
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
		case 3:
			// Sent by EducationQueryThread after its request; the data comes from the local table,
			// not from the message.
			EducationBean eb = (EducationBean) EducationExpDbHelper.findById(Long.valueOf(this.activity.educationId));
			if (eb != null) {
				this.activity.schoolNameInput.setText(eb.getSchoolName());
				this.activity.majorInput.setText(eb.getMajor());
				this.activity.educationView.setText(eb.getEduBackground());
				// Recruitment 1 selects yes; any other stored value, 0 included, becomes state 2
				// and selects no.
				if (eb.getRecruitment() == 1) {
					this.activity.recruitmentState = 1;
					this.activity.recruitmentYesView.setTextColor(Color.parseColor("#c8ab76"));
					this.activity.recruitmentNoView.setTextColor(Color.parseColor("#8e8d8d"));
				}
				else {
					this.activity.recruitmentState = 2;
					this.activity.recruitmentYesView.setTextColor(Color.parseColor("#8e8d8d"));
					this.activity.recruitmentNoView.setTextColor(Color.parseColor("#c8ab76"));
				}
				this.activity.startTimeView.setText(AppUtils.formatDate(eb.getStartTime()));
				this.activity.endTimeView.setText(AppUtils.formatDate(eb.getEndTime()));
				this.activity.educationView.setTextColor(Color.parseColor("#c8ab76"));
				this.activity.startTimeView.setTextColor(Color.parseColor("#c8ab76"));
				this.activity.endTimeView.setTextColor(Color.parseColor("#c8ab76"));
			}
			break;
		case 7:
			String eduResult = (String)message.obj;
			// The chosen text is also persisted under the education preference key before it is
			// shown.
			PrefsUtil.putValue(this.activity.getApplicationContext(), "education", eduResult);
			this.activity.educationView.setText(eduResult);
			this.activity.educationView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		default:
			break;
		}
	}
}
