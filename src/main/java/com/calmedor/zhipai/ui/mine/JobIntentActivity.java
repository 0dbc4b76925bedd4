/*
 * Screen for editing a job intent: business, position, address, pay and work status. onCreate
 * binds the views and starts a background fetch thread. Clicks open picker dialogs that report
 * back through one shared handler, and the save button starts a save thread once per press
 * sequence. Results arriving in onActivityResult under request codes 1, 2 and 3 store ids and
 * names in preferences under j_ keys, and restoreFromPreferences then copies the combined labels
 * into the views. onPause writes the visible text back, so preferences are the state that all
 * these paths share.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.DialogUtils;
import com.calmedor.zhipai.util.PrefsUtil;

public class JobIntentActivity extends MyActivity implements View.OnClickListener {
	private static final boolean debugMode = false;
	TextView businessView;
	EditText positionEdit;
	TextView addressView;
	TextView payView;
	TextView workStatusView;
	/**
	 * Set to true on the first save tap, so later taps start no further save thread while it stays
	 * true.
	 */
	boolean saving = false;
	int provinceIdCache = -1;
	long lastUpdateTime = -1;
	int cityIdCache = -1;
	int topBusinessIdCache = -1;
	String provinceNameCache = "";
	String cityNameCache = "";
	int secondBusinessIdCache = -1;
	int topFuncIdCache = -1;
	String topBusinessNameCache = "";
	String secondBusinessNameCache = "";
	
	private int secondFuncIdCache = -1;
	private int topFuncNameCache = -1;
	private String secondFuncNameCache = "";
	private String cachedBusinessText = "";
	private long cachedTimestamp = 0l;
	String cachedPositionText = "";
	String cachedAddressText = "";
	JobIntentBean jobIntentBean = null;
	boolean loaded = false;
	CircleLoadingDialog progressDialog = null;
	
	/**
	 * Single target for every picker dialog. Each dialog passes its own code so the handler can
	 * tell them apart: 100 business, 300 position, 200 address, 7 pay and 8 work status.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new JobIntentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_intent);
		bindViews();
		loadJobIntent();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Persists the visible text whenever the screen leaves the foreground, so typed position
		// text survives until it is restored.
		saveToPreferences();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_save:
			if(!saving) {
				saving = true;
				saveJobIntent();
			}
			break;
		case R.id.rl_business:
			DialogHelper.showFunctionDialog(this, handler, 100, "", "AllBusinessList");
			break;
		case R.id.rl_position:
			DialogHelper.showFunctionDialog(this, handler, 300, "", "AllFunctionsList");
			break;
		case R.id.rl_address:
			DialogHelper.showAddressDialog(this, handler, 200);
			break;
		case R.id.rl_pay:
			DialogUtils.showSelectDialog((Context) this, handler, 7, "", "WANTPOST");
			break;
		case R.id.rl_work_status:
			DialogUtils.showSelectDialog((Context) this, handler, 8, "选择工作状态", "WORK_STATUS");
			// Stores the work status text as it reads when the dialog opens, before any choice
			// from the dialog can reach the handler, so this keeps the earlier value.
			PrefsUtil.putValue(getApplicationContext(), "workState", workStatusView.getText().toString());
			break;
		default:
			break;
		}
	}

	private void bindViews() {
		businessView = (TextView) findViewById(R.id.tv_business);
		positionEdit = (EditText) findViewById(R.id.et_position);
		addressView = (TextView) findViewById(R.id.tv_address);
		payView = (TextView) findViewById(R.id.tv_pay);
		workStatusView = (TextView) findViewById(R.id.tv_work_status);
	}
	
	private void loadJobIntent() {
		// The thread receives this activity so its results can be applied to this screen.
		new ResumeExtFetchThread(this).start();
	}
	
	private void saveJobIntent() {
		// A fresh loading dialog is made for each save, and its animation starts before the thread
		// so the spinner covers the whole request.
		progressDialog = new CircleLoadingDialog(this, "");
		progressDialog.startAnimation(); 
		new JobIntentSaveThread(this).start();
	}
	
	/**
	 * Values are trimmed before they are stored. The address goes under j_address, while
	 * restoreFromPreferences fills the address view from j_resident, which only onActivityResult
	 * writes.
	 */
	private void saveToPreferences() {
		PrefsUtil.putValue(getApplicationContext(), "j_business", 
				businessView.getText().toString().trim());
		PrefsUtil.putValue(getApplicationContext(), "j_position", 
				positionEdit.getText().toString().trim());
		PrefsUtil.putValue(getApplicationContext(), "j_address", 
				addressView.getText().toString().trim());
		PrefsUtil.putValue(getApplicationContext(), "j_pay", 
				payView.getText().toString().trim());
	}
	
	/**
	 * Missing keys fall back to "--" so each field shows a placeholder rather than blank text;
	 * work status is not restored here.
	 */
	private void restoreFromPreferences() {
		String business = (String) PrefsUtil.getValue(getApplicationContext(), 
				"j_business", "--");
		String position = (String) PrefsUtil.getValue(getApplicationContext(), 
				"j_position", "--");
		String resident = (String) PrefsUtil.getValue(getApplicationContext(), 
				"j_resident", "--");
		String pay = (String) PrefsUtil.getValue(getApplicationContext(), 
				"j_pay", "--");
		
		businessView.setText(business);
		positionEdit.setText(position);
		addressView.setText(resident);
		payView.setText(pay);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login info is reloaded before any result is handled, whatever the request code.
		AppUtils.loadLoginInfo(this);
		
		if(requestCode == 1) {
			if(RESULT_OK == resultCode) {
				// -1 marks an id that the result Intent does not carry.
				int currentProvinceId = data.getIntExtra("currentProvinceId", -1);
				int currentCityId = data.getIntExtra("currentCityId", -1);
				String currentProvinceName = data.getStringExtra("currentProvinceName");
				String currentCityName = data.getStringExtra("currentCity");
				
				PrefsUtil.putValue(getApplicationContext(), "j_currentProvinceId", currentProvinceId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentProvinceName", currentProvinceName);
				PrefsUtil.putValue(getApplicationContext(), "j_currentCityId", currentCityId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentCity", currentCityName);
				
				// onError serves only as a logger here. The new Throwable's top frame is this call
				// site, so the log records where these values were printed.
				onError(new Throwable(), "currentProvinceId = " + currentProvinceId + " currentCityId = " + currentCityId 
						+ " currentProvinceName = " + currentProvinceName + " currentCity = " + currentCityName);
				
				// Province and city are joined with nothing between them, and an empty name keeps
				// only the other: province "" and city "X" store "X", while "A" and "X" store
				// "AX".
				if("".equals(currentProvinceName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_resident", currentCityName);
				} else if("".equals(currentCityName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_resident", currentProvinceName);
				} else {
					PrefsUtil.putValue(getApplicationContext(), "j_resident", 
							currentProvinceName + "" + currentCityName);
				}
			}
		} else if(requestCode == 2) {
			if(RESULT_OK == resultCode) {
				int currentTopBusinessId = data.getIntExtra("currentTopBusinessId", -1);
				int currentSecondBusinessId = data.getIntExtra("currentSecondBusinessId", -1);
				String currentTopBusinessName = data.getStringExtra("currentTopBusinessName");
				String currentSecondBusinessName = data.getStringExtra("currentSecondpBusinessName");
				
				PrefsUtil.putValue(getApplicationContext(), "j_currentTopBusinessId", currentTopBusinessId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentTopBusinessName", currentTopBusinessName);
				PrefsUtil.putValue(getApplicationContext(), "j_currentSecondBusinessId", currentSecondBusinessId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentSecondpBusinessName", currentSecondBusinessName);
				// Same joining rule as the resident label, applied to the top and second business
				// names.
				if("".equals(currentTopBusinessName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_business", currentSecondBusinessName);
				} else if("".equals(currentSecondBusinessName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_business", currentTopBusinessName);
				} else {
					PrefsUtil.putValue(getApplicationContext(), "j_business", currentTopBusinessName + "" + currentSecondBusinessName);
				}
			}
		} else if (requestCode == 3) {
			if (RESULT_OK == resultCode) {
				int currentTopLevelFuncId = data.getIntExtra("currentTopLevelFuncId", -1);
				int currentSecondLevelFuncId = data.getIntExtra("currentSecondLevelFuncId", -1);
				String currentTopLevelFuncName = data.getStringExtra("currentTopLevelFuncName");
				String currentSecondLevelFuncName = data.getStringExtra("currentSecondLevelFuncName");
				
				PrefsUtil.putValue(getApplicationContext(), "j_currentTopLevelFuncId", currentTopLevelFuncId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentTopLevelFuncName", currentTopLevelFuncName);
				PrefsUtil.putValue(getApplicationContext(), "j_currentSecondLevelFuncId", currentSecondLevelFuncId);
				PrefsUtil.putValue(getApplicationContext(), "j_currentSecondLevelFuncName", currentSecondLevelFuncName);
				
				// Same joining rule again, producing the position label from the two function
				// names.
				if("".equals(currentTopLevelFuncName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_position", currentSecondLevelFuncName);
				} else if("".equals(currentSecondLevelFuncName)) {
					PrefsUtil.putValue(getApplicationContext(), "j_position", currentTopLevelFuncName);
				} else {
					PrefsUtil.putValue(getApplicationContext(), "j_position", 
							currentTopLevelFuncName + "" + currentSecondLevelFuncName);
				}
			}
		}
		// Runs for every request code and result code, including cancelled ones, so the views
		// always show the stored values after returning here.
		restoreFromPreferences();
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		// The line number comes from the caller's throwable. The method name comes from frame 1 of
		// a new exception, which is the method that called onError.
		int lineNum = throwable.getStackTrace()[0].getLineNumber();
		String invokeMethod = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, invokeMethod, object);
	}

}
