package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogUtils;

/**
 * 新增教育经历: the education form without the delete row; saving posts a new record.
 */
public class EducationAddActivity extends MyActivity implements View.OnClickListener {

	TextView startTimeView;
	TextView endTimeView;
	private EditText schoolNameInput;
	private EditText majorInput;
	TextView educationView;
	private TextView recruitmentYesView;
	private TextView recruitmentNoView;

	/** 1 统招, 2 非统招. */
	int recruitmentState = 1;
	boolean saving = false;
	CircleLoadingDialog loadingDialog = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new EducationAddHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.education_exp);
		initViews();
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
				new EducationAddThread(this, schoolNameInput.getText().toString().trim(),
						majorInput.getText().toString().trim(), educationView.getText().toString().trim(),
						startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim()).start();
			}
			break;
		case R.id.rl_startTime:
			DialogUtils.showDatePickerDialog(this, 1, handler, 2016, 1, 1);
			break;
		case R.id.rl_endTime:
			DialogUtils.showDatePickerDialog(this, 2, handler, 2016, 1, 1);
			break;
		case R.id.rl_education:
			DialogUtils.showSelectDialog(this, handler, 7, "选择教育经历", "CM_EDUCATION");
			break;
		case R.id.tv_recruitment_yes:
			recruitmentState = 1;
			recruitmentYesView.setTextColor(Color.parseColor("#c8ab76"));
			recruitmentNoView.setTextColor(Color.parseColor("#8e8d8d"));
			break;
		case R.id.tv_recruitment_no:
			recruitmentState = 2;
			recruitmentYesView.setTextColor(Color.parseColor("#8e8d8d"));
			recruitmentNoView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		default:
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.rl_delete).setVisibility(View.GONE);
		startTimeView = (TextView) findViewById(R.id.tv_startTime);
		endTimeView = (TextView) findViewById(R.id.tv_endTime);
		schoolNameInput = (EditText) findViewById(R.id.et_schoolName);
		majorInput = (EditText) findViewById(R.id.et_major);
		educationView = (TextView) findViewById(R.id.tv_education);
		recruitmentYesView = (TextView) findViewById(R.id.tv_recruitment_yes);
		recruitmentNoView = (TextView) findViewById(R.id.tv_recruitment_no);
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String invokeMethod = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, invokeMethod, object);
	}
}
