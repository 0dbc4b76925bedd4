/*
 * Sends a GetPayInfo request on a background thread. If ApiRequest.execute returns true, it posts
 * a what 1 message to the activity's handler. The handler is also passed into execute.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;

class PayInfoThread extends Thread {
	
	final RechargeActivity activity;
	
	PayInfoThread(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "GetPayInfo";


		ApiRequest ar = new ApiRequest();
		if (ar.execute(activity.getApplicationContext(), requestPack, activity.handler)) {

			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
