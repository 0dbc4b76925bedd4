/*
 * Asks the server for one education entry by the activity's educationId, then sends what=3 so the
 * handler fills the form from the local database. The what=3 message is posted right after execute
 * returns, so the form shows whatever the local table holds at that moment.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;

class EducationQueryThread extends Thread {
	final EducationEditActivity activity;
	
	EducationQueryThread(EducationEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// 0.封装请求数据
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "QueryEducation";
		requestPack.educationId = this.activity.educationId;
		// 1.发送请求
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.execute(this.activity.getApplicationContext(), requestPack, this.activity.handler);
		// 2.发送设置结果通知
		Message msg = new Message();
		msg.what = 3;
		this.activity.handler.sendMessage(msg);
	}
}
