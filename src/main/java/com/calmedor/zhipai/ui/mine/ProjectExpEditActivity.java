/*
 * Edits an existing project-experience record. onCreate reads projectId from the launching intent,
 * binds the form fields and fills them from the local record with that id, if one is found. Save
 * and delete each start a background thread built with this activity, and the isSaving and
 * isDeleting flags block repeated taps while one of them is pending. The two date rows open a
 * picker with distinct codes, 100 and 200, together with the handler.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.ProjectExpDbHelper;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogUtils;
import com.calmedor.zhipai.util.PrefsUtil;

public class ProjectExpEditActivity extends MyActivity implements
		View.OnClickListener {
	private static final boolean DEBUG = false;

	private TextView titleView;
	TextView startTimeView;
	TextView endTimeView;
	private EditText projectNameInput;
	private EditText companyNameInput;
	private EditText dutyInput;
	private EditText responsibilityInput;
	private EditText performanceInput;
	private EditText descriptionInput;

	/**
	 * Stays -1 when the intent carries no projectId extra.
	 */
	long projectId = -1;
	boolean isSaving = false;
	boolean isDeleting = false;
	/**
	 * Kept as a field because deleteProject returns while the delete thread is still running, so
	 * the dialog must stay reachable.
	 */
	CircleLoadingDialog progressDialog = null;
	@SuppressLint("HandlerLeak")
	Handler handler = new ProjectExpEditHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_experience);
		projectId = getIntent().getLongExtra("projectId", -1);
		initViews();
		loadProject();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_save:
			// A second tap while saving only shows a toast and does not start another save thread.
			if (isSaving) {
				Toast.makeText(getApplicationContext(), "正在保存，请稍后",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// The flag is set before the thread starts, so any tap from then on takes the toast
			// branch.
			isSaving = true;
			saveProject();
			break;
		case R.id.rl_delete:
			// Repeated delete taps are ignored without feedback while isDeleting is set.
			if (!isDeleting) {
				isDeleting = true;
				deleteProject();
			}
			break;
		case R.id.rl_start_time:
			// Both pickers open at year 2016, month 1, day 1; only the code 100 or 200 tells them
			// apart.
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
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("编辑项目经历");

		startTimeView = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		projectNameInput = (EditText) findViewById(R.id.et_project_name);
		companyNameInput = (EditText) findViewById(R.id.et_company_name);
		dutyInput = (EditText) findViewById(R.id.et_duty);
		responsibilityInput = (EditText) findViewById(R.id.et_responsibility);
		performanceInput = (EditText) findViewById(R.id.et_performance);
		descriptionInput = (EditText) findViewById(R.id.et_description);
	}

	private void loadProject() {
		// The id is boxed and the result is cast to ProjectExpBean; when no record is found, the
		// fields keep their layout defaults.
		ProjectExpBean record = (ProjectExpBean) ProjectExpDbHelper
				.findByProjectId(Long.valueOf(projectId));
		if (record != null) {
			startTimeView.setText(AppUtils.formatDate(record.getStartTime()));
			endTimeView.setText(AppUtils.formatDate(record.getEndTime()));
			projectNameInput.setText(record.getProjectName());
			companyNameInput.setText(record.getCompanyName());
			dutyInput.setText(record.getDuty());
			// The responsibility field is filled from the record's position value.
			responsibilityInput.setText(record.getPosition());
			performanceInput.setText(record.getPerformance());
			descriptionInput.setText(record.getProjectDes());
		}
	}

	/**
	 * Starts a separate delete-request thread with this activity; the delete tap uses
	 * deleteProject instead.
	 */
	private void deleteProjectRequest() {
		new DeleteProjectRequestThread(this).start();
	}

	private void deleteProject() {
		// The loading dialog is created and animated before the thread starts, so it is already
		// showing while the delete runs.
		this.progressDialog = new CircleLoadingDialog(this, "");
		this.progressDialog.startAnimation();

		new DeleteProjectThread(this).start();
	}

	private void saveProject() {
		long id = (Long) PrefsUtil.getValue(
				ProjectExpEditActivity.this.getApplicationContext(),
				"projectId", -1L);
		long resumeId = (Long) PrefsUtil.getValue(
				ProjectExpEditActivity.this.getApplicationContext(),
				"resumeId", -1L);
		// Every input is trimmed, so text made only of spaces is passed on as an empty string.
		String strProjectName = projectNameInput.getText().toString().trim();
		String strCompanyName = companyNameInput.getText().toString().trim();
		String strDuty = dutyInput.getText().toString().trim();
		String strResponsibility = responsibilityInput.getText().toString()
				.trim();
		String strPerformance = performanceInput.getText().toString().trim();
		String strDescription = descriptionInput.getText().toString().trim();
		// 保存项目经历
		new SaveProjectEditThread(this, strProjectName, strCompanyName,
				strDuty, strResponsibility, strPerformance, strDescription)
				.start();
	}

	// 上报异常信息
	@Override
	public void onError(Throwable exception, Object data) {
		// Same reporting as the other screens: the line number comes from the exception's top
		// frame, and the method name comes from the caller of onError.
		int lineNumber = exception.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, data);
	}
}
