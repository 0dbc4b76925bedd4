/*
 * Start-up screen that routes the user onward. It resets the isAlreadyLaunch preference, then may
 * jump straight to the home tabs or to login based on a saved login. It then posts one of two
 * delayed runnables, chosen by the first-install flag in preferences. The delayed post happens
 * whatever checkLoginState did.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.PrefsUtil;

public class LaunchActivity extends MyActivity {
	
	private static final boolean ENABLED = true;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {		
		if (ENABLED) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.launch);
			PrefsUtil.putValue(getApplicationContext(), "isAlreadyLaunch", false);//重置是否已启动的标志
			// Runs before the install check, so with a saved login this activity may already have
			// started another screen and called finish before the runnable below is posted.
			checkLoginState();

			/** 这里判断是否是第一次安装应用 */
			boolean isFirstInstall = (Boolean) PrefsUtil.getValue(getApplicationContext(), "isInstall", true);
			
			// isInstall defaults to true, so the first run writes it false and posts
			// NavigateRunnable after 1000 ms. Later runs post LoginRedirectRunnable after 2000 ms.
			if (isFirstInstall) {
				PrefsUtil.putValue(getApplicationContext(), "isInstall", false);
				new Handler().postDelayed(new NavigateRunnable(this), 1000);
			} 
			else {
				new Handler().postDelayed( new LoginRedirectRunnable(this), 2000);
			}
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
	}
	
	/**
	 * 检查登陆状态
	 */
	private void checkLoginState(){
		// Acts only when isLogin is saved as true; otherwise nothing is started here.
		Boolean possibletmeLogin = (Boolean)PrefsUtil.getValue(getApplicationContext(), "isLogin", false);
		if(possibletmeLogin){
			ZhiPaiApplication.isOffline = false;
			long loginTime = 0L;
			if(ZhiPaiApplication.loginCache != null){
				// The cache's string form is searched for the loginTime key. A cache without that
				// key, or no cache at all, sends the user to login.
				if(ZhiPaiApplication.loginCache.toString().contains("loginTime")){
					loginTime = ZhiPaiApplication.loginCache.getLongValue("loginTime");
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					finish();
					return;
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				return;
			}
			// Whole days since loginTime, truncated. For example, 2,592,000,000 ms elapsed is
			// exactly 30 days and goes to login, while 29.9 days truncates to 29 and opens the
			// home tabs.
			int days = (int) ((System.currentTimeMillis() - loginTime) / 1000 / 60 / 60 / 24);
			if(days < 30) {
				startActivity(new Intent(this, HomeTabhostActivity.class));
				finish();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
		}
	}
}
