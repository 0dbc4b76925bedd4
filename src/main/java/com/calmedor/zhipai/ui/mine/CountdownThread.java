/*
 * Background ticker that posts one message a second for 60 seconds to the activity's saveHandler.
 * Each message has what 3 and carries the seconds left in arg1, counting 59 down to 0.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;
import android.os.SystemClock;

class CountdownThread extends Thread {

	final ModifyPassActivity.ClickListener owner;
	
	CountdownThread(ModifyPassActivity.ClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		int i = 60;
		while (i > 0) {
			SystemClock.sleep(1000);
			i--;
			Message msg = new Message();
			msg.what = 3;
			msg.arg1 = i;
			owner.activity.saveHandler.sendMessage(msg);
		}
	}
}
