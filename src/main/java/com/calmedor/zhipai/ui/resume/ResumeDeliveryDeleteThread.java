package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.ResumeDeliveryBean;
import com.calmedor.zhipai.network.PostRequest;

import java.util.ArrayList;

/**
 * 删除简历投递记录
 */
class ResumeDeliveryDeleteThread extends Thread
{
	final com.calmedor.zhipai.ui.resume.ResumeDeliveryRecordActivity.RecordDeleteListener item;

	ResumeDeliveryDeleteThread(ResumeDeliveryRecordActivity.RecordDeleteListener recordDeleteListener)
	{
		this.item = recordDeleteListener;
	}

	/**
	 * Runs on a worker thread. The list entry is removed only when the server reply equals
	 * "success".
	 */
	@Override
	public void run()
	{
		RequestPack pack = new RequestPack();
		pack.cmd = "DeleteDeliveryResume";
		pack.applyId = item.applyId;
		String[] result = new PostRequest().send(item.activity.getApplicationContext(), pack, item.activity.handler);
		if ("success".equals(result[0]))
		{
			// The remove happens on a copy; message 1 asks the handler to rebuild the list the
			// adapter reads, on the UI thread.
			ArrayList<ResumeDeliveryBean> left = new ArrayList<ResumeDeliveryBean>(item.activity.records);
			left.remove(item.position);
			Message msg = new Message();
			msg.what = 1;
			// The handler rebuilds the shown list from obj, so obj carries what is left.
			msg.obj = left;
			item.activity.handler.sendMessage(msg);
		}

	}
}
