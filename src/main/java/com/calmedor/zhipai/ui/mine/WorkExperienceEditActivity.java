package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.WorkExpDBHelper;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.DialogUtils;

/**
 * 编辑工作经历: opened from the resume's work list with the record's workId; fills the form from
 * the local record, saves and deletes it.
 */
public class WorkExperienceEditActivity extends MyActivity implements View.OnClickListener {

	TextView startTimeView;
	TextView endTimeView;
	TextView businessView;
	EditText jobDutyView;
	EditText jobFeatsView;
	private EditText companyNameInput;
	private EditText functionsNameInput;
	private EditText companySizeInput;
	private EditText businessTypeInput;

	/** The business picked with the two-level dialog; secondName is the one sent. */
	int topId = -1;
	int secondId = -1;
	String topName = "";
	String secondName = "";

	long workId = -1;
	boolean saving = false;
	boolean deleting = false;
	CircleLoadingDialog loadingDialog = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new WorkExperienceEditHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_exp);
		workId = getIntent().getLongExtra("workId", -1);
		initViews();
		showWorkExp();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_save:
			if (!saving) {
				saving = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				new WorkExperienceEditThread(this, companyNameInput.getText().toString().trim(),
						businessTypeInput.getText().toString().trim(), companySizeInput.getText().toString().trim(),
						functionsNameInput.getText().toString().trim(), jobDutyView.getText().toString().trim(),
						jobFeatsView.getText().toString().trim(),
						AppUtils.parseDateToMillis(startTimeView.getText().toString().trim()),
						AppUtils.parseDateToMillis(endTimeView.getText().toString().trim())).start();
			}
			break;
		case R.id.rl_delete:
			if (!deleting) {
				deleting = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				new WorkExperienceDeleteThread(this).start();
			}
			break;
		case R.id.rl_startTime:
			DialogUtils.showDatePickerDialog(this, 1, handler, 2016, 1, 1);
			break;
		case R.id.rl_endTime:
			DialogUtils.showDatePickerDialog(this, 2, handler, 2016, 1, 1);
			break;
		case R.id.rl_business:
			DialogHelper.showFunctionDialog(this, handler, 100, "", "AllBusinessList");
			break;
		default:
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
		companySizeInput = (EditText) findViewById(R.id.tv_companySize);
		businessTypeInput = (EditText) findViewById(R.id.tv_businessType);
	}

	/**
	 * Fills the form from the locally stored record (the resume overview has just loaded the list).
	 */
	private void showWorkExp() {
		WorkExpBean bean = (WorkExpBean) WorkExpDBHelper.getByWorkId(Long.valueOf(workId));
		if (bean != null) {
			companyNameInput.setText(bean.getCompanyName());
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

	@Override
	public void onError(Throwable throwable, Object object) {
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String invokeMethod = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, invokeMethod, object);
	}
}
