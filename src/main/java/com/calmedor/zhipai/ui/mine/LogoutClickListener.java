/*
 * Logout click. It clears the application-wide cache and the saved id lists, stops DBService, then
 * opens LoginActivity. The More screen itself is not finished here.
 */
package com.calmedor.zhipai.ui.mine;

import android.content.Intent;
import android.view.View;

import com.calmedor.zhipai.service.DBService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.LoginActivity;
import com.calmedor.zhipai.util.IdListManager;

class LogoutClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	LogoutClickListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ZhiPaiApplication.resetCache();
		IdListManager.resetIdLists(activity.getApplicationContext());
		activity.stopService(new Intent(activity, DBService.class));
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

}
