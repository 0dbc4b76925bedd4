/*
 * Wallet screen that shows the balance text and opens the recharge, consume details and giving
 * records screens from its rows. The balance is requested each time the screen resumes. It does so
 * by starting a MineWalletQueryThread with this activity, whose handler field is a
 * MineWalletHandler.
 */
package com.calmedor.zhipai.ui.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

/**
 * 我的钱包界面
 * 
 */
public class MineWalletActivity extends MyActivity implements View.OnClickListener {

	TextView balanceView;

	private static final boolean DEBUG = false;
	
	/* 主线程Handler */
	Handler handler = new MineWalletHandler(MineWalletActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_wallet);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running on every resume, not only in onCreate, requests the balance again after the user
		// returns from a screen such as RechargeActivity.
		loadBalance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_recharge:
			startActivity(new Intent(getApplicationContext(),
					RechargeActivity.class));
			break;
		case R.id.rl_consume_details:
			startActivity(new Intent(getApplicationContext(),
					ConsumeDetailsActivity.class));
			break;
		case R.id.rl_giving_records:
			startActivity(new Intent(getApplicationContext(),
					GivingRecordsActivity.class));
			break;
		default:
			break;
		}
	}

	private void initViews() {
		balanceView = (TextView) findViewById(R.id.tv_job_yuan);
	}

	private void loadBalance() {
		 MineWalletQueryThread t = new MineWalletQueryThread(this);
		 t.start();
	}

	@Override
	public void onError(Throwable th, Object errInfo) {
		// Logs the thrown line number and the name of the method that called onError through
		// DebugLog.
		int lineNum = th.getStackTrace()[0].getLineNumber();
		String fun_name = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNum, fun_name, errInfo);
	}
}
