/*
 * Edit variant of the work experience form. It fills the fields from the local record with the
 * intent's workId. It saves through WorkExperienceEditThread and deletes through
 * WorkExperienceDeleteThread, both reporting to WorkExperienceEditHandler. Dates round trip
 * through AppUtils: formatDate for display and parseDateToMillis on save.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.db.WorkExpDBHelper;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;

/**
 * 编辑工作经历: opened from the resume's work list with the record's workId; fills the form from
 * the local record, saves and deletes it.
 */
public class WorkExperienceEditActivity extends WorkExperienceFormActivity {

	long workId = -1;
	boolean deleting = false;

	public WorkExperienceEditActivity() {
		handler = new WorkExperienceEditHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays -1 when the intent carries no workId.
		workId = getIntent().getLongExtra("workId", -1);
		// Must follow super.onCreate, which binds the views this fills.
		showWorkExp();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_delete:
			// Unlike the education delete, this shows the loading dialog. It reuses the base
			// class's loadingDialog field, the same one a save uses.
			if (!deleting) {
				deleting = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				new WorkExperienceDeleteThread(this).start();
			}
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	void startSaveThread() {
		new WorkExperienceEditThread(this, companyNameInput.getText().toString().trim(),
				businessTypeInput.getText().toString().trim(), companySizeInput.getText().toString().trim(),
				functionsNameInput.getText().toString().trim(), jobDutyView.getText().toString().trim(),
				jobFeatsView.getText().toString().trim(),
				AppUtils.parseDateToMillis(startTimeView.getText().toString().trim()),
				AppUtils.parseDateToMillis(endTimeView.getText().toString().trim())).start();
	}

	/**
	 * Fills the form from the locally stored record (the resume overview has just loaded the list).
	 */
	private void showWorkExp() {
		WorkExpBean bean = (WorkExpBean) WorkExpDBHelper.getByWorkId(Long.valueOf(workId));
		// With no local record, every field stays empty.
		if (bean != null) {
			companyNameInput.setText(bean.getCompanyName());
			// Only the business name is shown; topId, secondId and their names keep their defaults
			// until the picker is used.
			businessView.setText(bean.getBusinessName());
			businessTypeInput.setText(bean.getBusinessType());
			companySizeInput.setText(bean.getCompanySize());
			functionsNameInput.setText(bean.getFunctionsName());
			jobDutyView.setText(bean.getJobDuty());
			jobFeatsView.setText(bean.getJobFeats());
			startTimeView.setText(AppUtils.formatDate(bean.getStartTime()));
			endTimeView.setText(AppUtils.formatDate(bean.getEndTime()));
		}
	}
}
