/*
 * Sends a GETUSERINFO request for the current cmId through ApiRequest using the activity's
 * handler. Once that call returns, it posts an empty what=1 message to the same handler.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class RefreshUserInfoThread extends Thread {

	final GbwUploadPortraitOrNameActivity activity;

	RefreshUserInfoThread(GbwUploadPortraitOrNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "GETUSERINFO";
		requestPack.cmId = ZhiPaiApplication.cmId;
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.execute(activity.getApplicationContext(), requestPack, activity.handler);

		// The message carries no payload, so the receiver must act on the what code alone.
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
