/*
 * Sends the given request pack off the UI thread, then posts one message to smsHandler. On success
 * that message carries what 1 and the second result string; otherwise it is a bare message with
 * what 0 and a null obj.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;

class PassRequestResultThread extends Thread {

	final ModifyPassActivity.ClickListener owner;
	private final RequestPack pack;

	PassRequestResultThread(ModifyPassActivity.ClickListener owner, RequestPack pack) {
		this.owner = owner;
		this.pack = pack;
	}

	@Override
	public void run() {
		String[] results = new PostRequest().send(owner.activity
				.getApplicationContext(), pack, owner.activity.smsHandler);
		Message msg = new Message();
		if ("success".equals(results[0])) {
			msg.what = 1;
			msg.obj = results[1];
		}
		owner.activity.smsHandler.sendMessage(msg);

	}
}
