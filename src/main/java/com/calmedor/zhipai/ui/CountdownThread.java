package com.calmedor.zhipai.ui;

import android.os.Message;
import android.os.SystemClock;

/**
 * Counts from 60 down to 0, one second apart, sending each value as a what = 2 tick, and stops
 * when a failed code request sets ForgetPassActivity.isCountingDown.
 */
class CountdownThread extends Thread {	
	final ForgetPassActivity activity;	

	CountdownThread(ForgetPassActivity forgetPassActivity) {
		this.activity = forgetPassActivity;
	}	

	@Override
	public void run() {		
		int i = 60;
		// Cleared at the start so an earlier stop request does not end this run at once.
		ForgetPassActivity.isCountingDown = false;
		while(i > 0) {
			// Sleeps before each send, so the first tick, 59, comes after one second and the last
			// is 0.
			SystemClock.sleep(1000);
			if (ForgetPassActivity.isCountingDown) {
				return;
			}
			i--;
			Message message = new Message();
			message.what = 2;
			message.arg1 = i;
			activity.smsHandler.sendMessage(message);
		}
	}

}
