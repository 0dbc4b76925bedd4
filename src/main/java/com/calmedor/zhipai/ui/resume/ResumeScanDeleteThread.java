package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.ResumeHistoryBean;
import com.calmedor.zhipai.network.PostRequest;

import java.util.ArrayList;

/**
 * 删除简历查看记录
 */
class ResumeScanDeleteThread extends Thread
{
	final com.calmedor.zhipai.ui.resume.ResumeScanHistoryActivity.DeleteHistoryListener item;

	ResumeScanDeleteThread(ResumeScanHistoryActivity.DeleteHistoryListener deleteHistoryListener)
	{
		this.item = deleteHistoryListener;
	}

	/**
	 * Runs on a worker thread. The history entry is removed only when the server reply equals
	 * "success".
	 */
	@Override
	public void run()
	{
		RequestPack pack = new RequestPack();
		pack.cmd = "DeleteScanResume";
		pack.scanId = item.scanId;
		String[] result = new PostRequest().send(item.activity.getApplicationContext(), pack, item.activity.handler);
		if ("success".equals(result[0]))
		{
			// The remove happens on a copy; message 1 asks the handler to rebuild the list the
			// adapter reads, on the UI thread.
			ArrayList<ResumeHistoryBean> left = new ArrayList<ResumeHistoryBean>(item.activity.histories);
			left.remove(item.position);
			Message msg = new Message();
			msg.what = 1;
			// The handler rebuilds the shown list from obj, so obj carries what is left.
			msg.obj = left;
			item.activity.handler.sendMessage(msg);
		}

	}
}
