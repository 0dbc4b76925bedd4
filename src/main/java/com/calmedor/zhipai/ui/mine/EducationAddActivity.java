/*
 * Add variant of the education form. The constructor installs EducationAddHandler before onCreate,
 * so every dialog opened from the form reports to it. A save starts EducationAddThread with the
 * trimmed field texts.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;

/**
 * 新增教育经历: the education form without the delete row; saving posts a new record.
 */
public class EducationAddActivity extends EducationFormActivity {

	public EducationAddActivity() {
		handler = new EducationAddHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.rl_delete).setVisibility(View.GONE);
	}

	@Override
	void startSaveThread() {
		// Dates go as the displayed text, such as 2016-5-14, not as milliseconds.
		new EducationAddThread(this, schoolNameInput.getText().toString().trim(),
				majorInput.getText().toString().trim(), educationView.getText().toString().trim(),
				startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim()).start();
	}
}
