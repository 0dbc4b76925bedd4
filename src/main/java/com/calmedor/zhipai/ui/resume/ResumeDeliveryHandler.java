/*
 * Applies results from the resume delivery worker threads to ResumeDeliveryRecordActivity, running
 * on the looper of the thread that constructed it. Message 0 carries a text to show as a long
 * toast. Message 1 carries the record list to show. Any other value is ignored.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.ResumeDeliveryBean;

import java.util.ArrayList;

/**
 * 简历投递事件处理器
 */
class ResumeDeliveryHandler extends Handler
{
	final ResumeDeliveryRecordActivity activity;

	ResumeDeliveryHandler(ResumeDeliveryRecordActivity activity)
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
			// A null text passes the first test's equals call as false and then matches the null
			// test, so null and empty texts both show nothing.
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
			activity.cachedRecords = activity.records;
			activity.records.clear();
			activity.records.addAll(activity.records);
			activity.records.addAll((ArrayList<ResumeDeliveryBean>) msg.obj);
			// After the clear, records holds exactly the entries carried in obj, and the adapter
			// redraws its rows from that list.
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
