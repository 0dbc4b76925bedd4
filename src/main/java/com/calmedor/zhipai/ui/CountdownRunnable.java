/*
 * Runs a sixty-second countdown on whatever thread runs it. It sends 60 down to 1 to the
 * activity's submitHandler, one message per second.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;
import android.os.SystemClock;

class CountdownRunnable implements Runnable {
	final ForgetPassActivity activity;
	
	/** 构造函数 */
	CountdownRunnable(ForgetPassActivity forgetPassActivity) {
		this.activity = forgetPassActivity;
	}

	/** 线程执行函数 */
	@Override
	public void run() {
		// Clearing the shared static flag first lets a new run count even after an earlier run was
		// stopped.
		ForgetPassActivity.isCountingDown = false;
		for(int i = 60; i > 0; --i) {
			if (ForgetPassActivity.isCountingDown) {
				return;
			}
			Message message = new Message();
			message.arg1 = i;
			message.what = i;
			activity.submitHandler.sendMessage(message);
			SystemClock.sleep(1000);
		}
	}
	
}
