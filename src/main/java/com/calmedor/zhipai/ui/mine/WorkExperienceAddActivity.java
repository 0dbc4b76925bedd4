/*
 * Add variant of the work experience form. The constructor installs WorkExperienceAddHandler
 * before onCreate, so the form's dialogs report to it. The delete row is hidden, and a save starts
 * WorkExperienceAddThread.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.util.AppUtils;

/**
 * 新增工作经历: the work experience form without the delete row; saving posts a new record.
 */
public class WorkExperienceAddActivity extends WorkExperienceFormActivity {

	public WorkExperienceAddActivity() {
		handler = new WorkExperienceAddHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.rl_delete).setVisibility(View.GONE);
	}

	@Override
	void startSaveThread() {
		// Unlike the education form, dates are sent as milliseconds, parsed from the displayed
		// text by AppUtils.parseDateToMillis.
		new WorkExperienceAddThread(this, companyNameInput.getText().toString().trim(),
				businessTypeInput.getText().toString().trim(), companySizeInput.getText().toString().trim(),
				functionsNameInput.getText().toString().trim(), jobDutyView.getText().toString().trim(),
				jobFeatsView.getText().toString().trim(),
				AppUtils.parseDateToMillis(startTimeView.getText().toString().trim()),
				AppUtils.parseDateToMillis(endTimeView.getText().toString().trim())).start();
	}
}
