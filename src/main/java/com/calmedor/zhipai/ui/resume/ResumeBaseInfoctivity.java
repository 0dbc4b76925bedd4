/*
 * Edits the basic resume fields for the current user, keyed by ZhiPaiApplication.cmId. On creation
 * it reads the job status from the local job-intent table and starts QueryResumeThread behind a
 * loading dialog; fillForm copies the local resume row into the text fields. Saving runs
 * SaveResumeThread, guarded by the submitting flag that only onSubmitDone clears, and three rows
 * open the business, resident and work-function pickers.
 */
package com.calmedor.zhipai.ui.resume;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.ResumeBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.ResumeDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.repeat.BusinessActivity;
import com.calmedor.zhipai.ui.repeat.ResidentActivity;
import com.calmedor.zhipai.ui.repeat.WorkFunctionActivity;
import com.calmedor.zhipai.util.DebugLog;

public class ResumeBaseInfoctivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean DEBUG = false;
	EditText realNameEdit;
	EditText mobilePhoneEdit;
	EditText emailEdit;
	
	EditText introEdit;
	private TextView workStateView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_base_info);
		initViews();
		
		loadProfile();
		
	}
	
	private void initViews() {
		realNameEdit = (EditText)findViewById(R.id.et_real_name);
		mobilePhoneEdit = (EditText)findViewById(R.id.et_mobilePhone);
		emailEdit = (EditText)findViewById(R.id.et_email);
		introEdit = (EditText)findViewById(R.id.et_introduction);
		
		workStateView = (TextView)findViewById(R.id.tv_work_state);
		// With no job-intent row the status text keeps whatever the layout gives it.
		JobIntentBean intent = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if(null!=intent) {
			workStateView.setText(intent.getJobstatusname());
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.rl_back: finish(); break;
		case R.id.rl_save: 
			// Taps while a save is running are ignored; if onSubmitDone is never reached the save
			// row stays locked.
			if(!submitting) {
				submitting = true;
				loadingDialog = new CircleLoadingDialog(this, "");
				loadingDialog.startAnimation();
				submit();
			}
			
			
			break;
		case R.id.rl_business: startActivity(new Intent(this, BusinessActivity.class)); break;
		case R.id.rl_resident: startActivity(new Intent(this, ResidentActivity.class)); break;
		case R.id.rl_work_function: startActivity(new Intent(this, WorkFunctionActivity.class)); break;
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new BaseInfoHandler(this);
	private AlertDialog dialog = null;
	private boolean submitting = false;
	boolean loaded = false;
	/**
	 * Only the latest loading dialog is kept; loadProfile and each save replace it.
	 */
	CircleLoadingDialog loadingDialog = null;
	private void loadProfile() {
		loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new QueryResumeThread(this).start();
		
	}
	
	final void submit() {
		new SaveResumeThread(this).start();
	}
	
	/**
	 * Resets the guard so the next save tap is accepted, and dismisses and clears the AlertDialog
	 * field if one is set.
	 */
	final void onSubmitDone(){
		submitting = false;
		if(null!=dialog) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	final void fillForm() {
		// If no resume row exists for the user, the fields keep their current text; the
		// achievement column goes into the introduction field.
		ResumeBean bean = ResumeDbHelper.findByCmId(ZhiPaiApplication.cmId);
		
		if(null!=bean) {
			realNameEdit.setText(bean.getRealName());
			mobilePhoneEdit.setText(bean.getMobilePhone());
			emailEdit.setText(bean.getEmail());
			introEdit.setText(bean.getAchievement());
		}
	}
	
	@Override
	public void onError(Throwable throwable, Object message) {
		// The throwable's first frame gives the line, and frame 1 of a new Exception names the
		// method that called onError.
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, method, message);
	}
	
	
	
}
