/*
 * Builds the education form on top of ResumeRecordFormActivity. onCreate sets the layout and binds
 * the views, so subclasses must call super.onCreate before touching any view. Clicks not handled
 * here fall through to the base class for back, save and the date pickers.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.util.DialogUtils;

/**
 * The education form shared by the add and edit screens: its views, the education level picker
 * (handler what 7) and the 统招/非统招 choice.
 */
abstract class EducationFormActivity extends ResumeRecordFormActivity {

	EditText schoolNameInput;
	EditText majorInput;
	TextView educationView;
	TextView recruitmentYesView;
	TextView recruitmentNoView;

	/** 1 统招, 2 非统招. */
	int recruitmentState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_exp);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_education:
			// The level picker answers to handler with what 7; handler belongs to the subclass,
			// which sets it in its constructor.
			DialogUtils.showSelectDialog(this, handler, 7, "选择教育经历", "CM_EDUCATION");
			break;
		case R.id.tv_recruitment_yes:
			recruitmentState = 1;
			// The chosen option turns gold and the other gray, so the colors match
			// recruitmentState after either tap.
			recruitmentYesView.setTextColor(Color.parseColor("#c8ab76"));
			recruitmentNoView.setTextColor(Color.parseColor("#8e8d8d"));
			break;
		case R.id.tv_recruitment_no:
			recruitmentState = 2;
			recruitmentYesView.setTextColor(Color.parseColor("#8e8d8d"));
			recruitmentNoView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	private void initViews() {
		// The date views are fields of ResumeRecordFormActivity but are bound here from this
		// layout.
		startTimeView = (TextView) findViewById(R.id.tv_startTime);
		endTimeView = (TextView) findViewById(R.id.tv_endTime);
		schoolNameInput = (EditText) findViewById(R.id.et_schoolName);
		majorInput = (EditText) findViewById(R.id.et_major);
		educationView = (TextView) findViewById(R.id.tv_education);
		recruitmentYesView = (TextView) findViewById(R.id.tv_recruitment_yes);
		recruitmentNoView = (TextView) findViewById(R.id.tv_recruitment_no);
	}
}
