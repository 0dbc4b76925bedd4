/*
 * Builds the work experience form: onCreate sets the layout and binds the views, so subclasses
 * call super.onCreate before using them. The business row opens a two-level picker that answers to
 * handler with what 100. Other clicks fall through to ResumeRecordFormActivity for back, save and
 * dates.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.util.DialogHelper;

/**
 * The work experience form shared by the add and edit screens: its views and the two-level
 * business picker (handler what 100).
 */
abstract class WorkExperienceFormActivity extends ResumeRecordFormActivity {

	TextView businessView;
	EditText jobDutyView;
	EditText jobFeatsView;
	EditText companyNameInput;
	EditText functionsNameInput;
	EditText companySizeInput;
	EditText businessTypeInput;

	/** The business picked with the two-level dialog; secondName is the one sent. */
	int topId = -1;
	/**
	 * Each of these stays -1 or empty until a business is picked.
	 */
	int secondId = -1;
	String topName = "";
	String secondName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_exp);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_business:
			// handler is the subclass's own, set in its constructor, so the pick reaches the add
			// or edit handler.
			DialogHelper.showFunctionDialog(this, handler, 100, "", "AllBusinessList");
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	private void initViews() {
		startTimeView = (TextView) findViewById(R.id.tv_startTime);
		endTimeView = (TextView) findViewById(R.id.tv_endTime);
		businessView = (TextView) findViewById(R.id.tv_business);
		jobDutyView = (EditText) findViewById(R.id.et_jobDuty);
		jobFeatsView = (EditText) findViewById(R.id.et_jobFeats);
		companyNameInput = (EditText) findViewById(R.id.et_companyName);
		functionsNameInput = (EditText) findViewById(R.id.et_functionsName);
		// These two bind tv_ ids but are cast to EditText, so those layout views must be
		// EditTexts.
		companySizeInput = (EditText) findViewById(R.id.tv_companySize);
		businessTypeInput = (EditText) findViewById(R.id.tv_businessType);
	}
}
