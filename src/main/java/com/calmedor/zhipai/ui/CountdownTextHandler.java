/*
 * Handler that writes each incoming message's arg1 as the get-code button's text, so 42 becomes
 * "42", whatever the message's what.
 */
package com.calmedor.zhipai.ui;

import android.os.Handler;
import android.os.Message;

class CountdownTextHandler extends Handler {
	final ForgetPassActivity activity;

	CountdownTextHandler(ForgetPassActivity forgetPassActivity) {		
		this.activity = forgetPassActivity;
	}

	@Override
	public void handleMessage(Message message) {		
		String msg = new StringBuilder(String.valueOf(message.arg1)).toString();
		activity.getCodeButton.setText(msg);
	}
}
