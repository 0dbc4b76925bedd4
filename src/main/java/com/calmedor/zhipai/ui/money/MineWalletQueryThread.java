/*
 * Runs the account query off the UI thread. Only when ApiRequest.execute returns true does it post
 * an empty what 1 message to the activity's handler, so MineWalletHandler shows the balance. The
 * same handler is also passed into execute.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class MineWalletQueryThread extends Thread {

	final MineWalletActivity activity;
	
	MineWalletQueryThread(MineWalletActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "queryAccount";
		requestPack.cmId = ZhiPaiApplication.cmId;
		// The account being queried is the current user's own, so cmId fills both cmId and
		// accountId.
		requestPack.accountId = ZhiPaiApplication.cmId;
		requestPack.accountType = 1;
		
			
		ApiRequest ar = new ApiRequest();
		// If execute returns false, nothing more is posted here and the shown balance stays as it
		// was.
		if (ar.execute(activity.getApplicationContext(), requestPack, activity.handler)) {
			
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
