/*
 * Sends a GETUSERINFO request for the current cmId through ApiRequest, handing it the activity's
 * handler for the reply. It then sets result code 1 with an empty intent and finishes the
 * activity.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.content.Intent;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class RefreshUserInfoAndFinishThread extends Thread {

	final GbwUploadPortraitOrNameActivity activity;

	RefreshUserInfoAndFinishThread(GbwUploadPortraitOrNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "GETUSERINFO";
		requestPack.cmId = ZhiPaiApplication.cmId;
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.execute(activity.getApplicationContext(), requestPack, activity.handler);

		Intent intent = new Intent();
		// The activity is given its result and finished from this worker thread, right after the
		// request call returns.
		activity.setResult(1, intent);
		activity.finish();
	}
}
