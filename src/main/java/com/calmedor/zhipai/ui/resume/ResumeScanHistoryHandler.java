/*
 * Applies results from the scan history worker threads to ResumeScanHistoryActivity, running on
 * the looper of the thread that constructed it. Message 0 carries a text to show as a long toast.
 * Message 1 carries the history list to show. Any other value is ignored.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.ResumeHistoryBean;

import java.util.ArrayList;

/**
 * 事件处理器
 */
class ResumeScanHistoryHandler extends Handler
{
	final ResumeScanHistoryActivity activity;

	ResumeScanHistoryHandler(ResumeScanHistoryActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// A null text reaches the null test and matches it, so null and empty texts both show
			// nothing.
			if ("".equals((String) msg.obj) || (String) msg.obj == null)
			{
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
				return;
			}
			break;
		case 1:
			activity.cachedHistories = activity.histories;
			activity.histories.clear();
			activity.histories.addAll(activity.histories);
			activity.histories.addAll((ArrayList<ResumeHistoryBean>) msg.obj);
			// After the clear, histories holds exactly the entries carried in obj, and the adapter
			// redraws from that list.
			activity.historyAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
