/*
 * Asks the server for the user's info with the GETUSERINFO command and ZhiPaiApplication.cmId,
 * giving ApiRequest the activity's handler, then posts code 2 so the handler calls
 * showPersonalData once execute returns.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class UserInfoThread extends Thread{
	final PersonalDataActivity activity;

	UserInfoThread(PersonalDataActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		RequestPack pack = new RequestPack();
		pack.cmd = "GETUSERINFO";
		pack.cmId = ZhiPaiApplication.cmId;
		
		ApiRequest request = new ApiRequest();
		request.execute(activity.getApplicationContext(), pack, activity.handler);
		
		Message msg = new Message();
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
	
}
