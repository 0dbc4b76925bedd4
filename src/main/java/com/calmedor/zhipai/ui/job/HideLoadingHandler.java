/*
 * Reacts to every message the same way. The code and payload are ignored, and the company screen's
 * operation view is set to GONE, which removes it from layout.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideLoadingHandler extends Handler {
	// hides the operation view
	HideLoadingHandler(CompanyInfoActivity companyInfoActivity) {
		activity = companyInfoActivity;
	}

	final CompanyInfoActivity activity;

	@Override
	public void handleMessage(Message message) {
		activity.operationView.setVisibility(View.GONE);
	}
}
