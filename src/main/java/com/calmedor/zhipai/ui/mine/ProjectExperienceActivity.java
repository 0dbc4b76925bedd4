/*
 * Adds a new project-experience entry, using the same layout as the edit screen with the delete
 * button hidden. Save collects the trimmed inputs, starts a loading dialog, and hands both to a
 * background save thread built with this activity. The isSaving flag ignores further save taps
 * once a save has started.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogUtils;
import com.calmedor.zhipai.util.PrefsUtil;

public class ProjectExperienceActivity extends MyActivity implements
		View.OnClickListener {
	private static final boolean DEBUG = false;

	TextView startTimeView;
	TextView endTimeView;
	private EditText projectNameInput;
	private EditText companyNameInput;
	private EditText dutyInput;
	private EditText responsibilityInput;
	private EditText performanceInput;
	private EditText descriptionInput;
	private RelativeLayout deleteLayout;

	/**
	 * Set on the first save tap; while it is set, later save taps do nothing.
	 */
	boolean isSaving = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new ProjectExperienceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_experience);
		initViews();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_save:
			if (!isSaving) {
				isSaving = true;
				saveProject();
			}
			break;
		case R.id.rl_start_time:
			// The start and end pickers differ only by code, 100 for start and 200 for end, and
			// both open at 2016, month 1, day 1.
			DialogUtils.showDatePickerDialog(this, 100, handler, 2016, 1, 1);
			break;
		case R.id.rl_end_time:
			DialogUtils.showDatePickerDialog(this, 200, handler, 2016, 1, 1);
			break;
		default:
			break;
		}
	}

	private void initViews() {
		deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
		// A new entry has nothing to delete, so the delete row is removed from the layout.
		deleteLayout.setVisibility(View.GONE);

		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		projectNameInput = (EditText) findViewById(R.id.et_project_name);
		companyNameInput = (EditText) findViewById(R.id.et_company_name);
		dutyInput = (EditText) findViewById(R.id.et_duty);
		responsibilityInput = (EditText) findViewById(R.id.et_responsibility);
		performanceInput = (EditText) findViewById(R.id.et_performance);
		descriptionInput = (EditText) findViewById(R.id.et_description);
	}

	private void saveProject() {
		long id = (Long) PrefsUtil.getValue(
				ProjectExperienceActivity.this.getApplicationContext(),
				"projectId", -1L);
		long resumeId = (Long) PrefsUtil.getValue(
				ProjectExperienceActivity.this.getApplicationContext(),
				"resumeId", -1L);
		// Each input is trimmed before it is passed on, so text made only of spaces becomes an
		// empty string.
		String strProjectName = projectNameInput.getText().toString().trim();
		String strCompanyName = companyNameInput.getText().toString().trim();
		String strDuty = dutyInput.getText().toString().trim();
		String strResponsibility = responsibilityInput.getText().toString()
				.trim();
		String strPerformance = performanceInput.getText().toString().trim();
		String strDescription = descriptionInput.getText().toString().trim();
		// 添加项目经历
		final CircleLoadingDialog progressDialog = new CircleLoadingDialog(this, "");
		progressDialog.startAnimation();

		new SaveProjectThread(this, strProjectName, strCompanyName,
				strDuty, strResponsibility, strPerformance, strDescription, progressDialog).start();
	}

	// 上报异常信息
	@Override
	public void onError(Throwable exception, Object data) {
		// Reports the exception's top-frame line number and the calling method's name, which is
		// frame 1 of a new stack trace.
		int lineNumber = exception.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, data);
	}
}
