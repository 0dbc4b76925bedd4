/*
 * Sends the request pack off the UI thread and ignores the returned results. The only response
 * path it offers is the saveHandler it passes to PostRequest.
 */
package com.calmedor.zhipai.ui.mine;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;

class PassRequestSendThread extends Thread {

	final ModifyPassActivity.ClickListener owner;
	private final RequestPack pack;

	PassRequestSendThread(ModifyPassActivity.ClickListener owner, RequestPack pack) {
		this.owner = owner;
		this.pack = pack;
	}

	@Override
	public void run() {
		new PostRequest().send(owner.activity.getApplicationContext(), pack,
				owner.activity.saveHandler);
	}
}
