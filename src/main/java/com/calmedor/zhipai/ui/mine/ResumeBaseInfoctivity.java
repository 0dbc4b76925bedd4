/*
 * Loads the signed-in user's basic resume details into editable fields and saves them from a
 * background thread. onCreate binds four text fields and a work-state label, and fills the label
 * from the stored job intent. It then shows a loading dialog and starts a load thread that is
 * given this activity; the handler is also built with this activity. fillResumeFields copies the
 * stored resume into the fields, and saveResume starts the save thread. The saving flag blocks a
 * second save until dismissSaveDialog clears it, and the other rows open their picker screens.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.entity.JobIntentEntity;
import com.calmedor.zhipai.entity.ResumeEntity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.dialog.LoadingDialog;
import com.calmedor.zhipai.ui.repeat.BusinessActivity;
import com.calmedor.zhipai.ui.repeat.ResidentActivity;
import com.calmedor.zhipai.ui.repeat.WorkFunctionActivity;
import com.calmedor.zhipai.util.ErrorLogger;

public class ResumeBaseInfoctivity extends MyActivity implements OnClickListener {
	private final static boolean DEBUG = false;
	private AlertDialog dialog = null;
	/**
	 * Set when a save starts and cleared only in dismissSaveDialog, so repeated taps on save start
	 * at most one save thread at a time.
	 */
	private boolean saving = false;
	LoadingDialog loadingDialog = null;
	int selectedIndex = -1;

	EditText realNameField;
	EditText mobilePhoneField;
	EditText emailField;
	EditText introductionField;
	private TextView workStateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_base_info);

		initViews();
		loadData();
	}

	private void initViews() {
		realNameField = (EditText) this.findViewById(R.id.et_real_name);
		mobilePhoneField = (EditText) this.findViewById(R.id.et_mobilePhone);
		emailField = (EditText) this.findViewById(R.id.et_email);
		introductionField = (EditText) this.findViewById(R.id.et_introduction);
		workStateView = (TextView) this.findViewById(R.id.tv_work_state);
		
		// The label text comes from the job-intent record for the application-wide user id; when
		// no record is stored, the label keeps its layout text.
		JobIntentEntity entity = ZhiPaiApplication.jobIntentDao.findByUserId(ZhiPaiApplication.userId);
		if(entity != null) {
			this.workStateView.setText(entity.getJobstatusname());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;
		case R.id.rl_save:
			// This guard means a double tap starts only one save; the flag stays set until
			// dismissSaveDialog runs.
			if (!this.saving) {
				this.saving = true;
				// Each save builds its own loading dialog and stores it in the same field that
				// loadData uses, replacing the earlier reference.
				loadingDialog = new LoadingDialog(this, "");
				loadingDialog.showLoading();
				saveResume();
			}
			break;
		case R.id.rl_work_function:
			this.startActivity(new Intent(this, WorkFunctionActivity.class));
			break;
		case R.id.rl_business:
			this.startActivity(new Intent(this, BusinessActivity.class));
			break;
		case R.id.rl_resident:
			this.startActivity(new Intent(this, ResidentActivity.class));
			break;
		default:
			
		}
	}
	private void loadData() {
		loadingDialog = new LoadingDialog(this, "");
		loadingDialog.showLoading();
		new ResumeBaseInfoLoadThread(this).start();
	}

	/**
	 * Built during field initialisation, before onCreate runs, and constructed with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ResumeBaseInfoHandler(this);

	/**
	 * 提交简历
	 */
	final void saveResume() {
		new ResumeBaseInfoSaveThread(this).start();
	}

	/**
	 * 取消保存进度提示框
	 */
	final void dismissSaveDialog() {
		// The save guard is cleared before the dialog check, so a new save is allowed even when no
		// AlertDialog is held; loadingDialog is not touched here.
		this.saving = false;
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 填充简历信息
	 */
	final void fillResumeFields() {
		// Looks up the resume by the application-wide user id; with no stored resume, the fields
		// are left as they were.
		ResumeEntity entity = ZhiPaiApplication.resumeDao
				.findByUserId(ZhiPaiApplication.userId);
		if (entity != null) {
			this.realNameField.setText(entity.getRealName());
			this.mobilePhoneField.setText(entity.getMobilePhone());
			this.emailField.setText(entity.getEmail());
			this.introductionField.setText(entity.getAchievement());
		}
	}

	@Override
	public void reportError(Throwable t, Object msg) {
		// The line number comes from the first frame of t, which is where the caller created the
		// Throwable, while frame 1 of a new Exception is the method that called reportError; for
		// example, a Throwable built in onClick logs onClick together with that line.
		int line = t.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		ErrorLogger.log(getApplicationContext(), line, method, msg);
	}

}
