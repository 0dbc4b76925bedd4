/*
 * Edit variant of the education form. It reads educationId from the intent and starts
 * EducationQueryThread to load the record. It saves through EducationEditThread and deletes
 * through EducationDeleteThread, all reporting to EducationEditHandler.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;

/**
 * 编辑教育经历: opened from the resume's education list with the record's educationId; loads,
 * saves and deletes that record.
 */
public class EducationEditActivity extends EducationFormActivity {

	long educationId = -1;
	boolean deleting = false;

	public EducationEditActivity() {
		handler = new EducationEditHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays -1 when the intent carries no educationId.
		educationId = getIntent().getLongExtra("educationId", -1);
		new EducationQueryThread(this).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_delete:
			// deleting is never cleared in this class, so repeated taps start only one delete
			// thread.
			if (!deleting) {
				deleting = true;
				new EducationDeleteThread(this).start();
			}
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	void startSaveThread() {
		new EducationEditThread(this, schoolNameInput.getText().toString().trim(),
				majorInput.getText().toString().trim(), educationView.getText().toString().trim(),
				startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim()).start();
	}
}
