/*
 * Sends the QUERYRESUME request for the current member, then posts message 5 so
 * ResumeManageHandler refreshes the base info. execute's result is ignored, so the refresh also
 * follows a failed request. The message is sent only once execute has returned.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class ResumeManageQueryThread extends Thread
{

	final ResumeManageActivity activity;

	ResumeManageQueryThread(ResumeManageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		RequestPack pack = new RequestPack();
		pack.cmd = "QUERYRESUME";
		pack.cmId = ZhiPaiApplication.cmId;
		new ApiRequest().execute(activity.getApplicationContext(), pack, activity.handler);

		Message msg = new Message();
		msg.what = 5;
		activity.handler.sendMessage(msg);

	}
}
