/*
 * Thread that sends the given RequestPack through PostRequest, passing the activity's smsHandler.
 * When the first result element is "false", it sends a what-1 message carrying the second element
 * to that handler.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;

class SmsCodeRequestThread extends Thread {
	final ForgetPassActivity activity;
	private final RequestPack requestPack;

	SmsCodeRequestThread(ForgetPassActivity forgetPassActivity, RequestPack requestPack) {
		super();
		this.activity = forgetPassActivity;
		this.requestPack = requestPack;
	}

	@Override
	public void run() {
		String[] result = new PostRequest().send(activity.getApplicationContext(), requestPack,
				activity.smsHandler);
		if ("false".equals(result[0])) {
			Message message = new Message();
			message.what = 1;
			message.obj = result[1];
			activity.smsHandler.sendMessage(message);
		}
	}
}
