/*
 * Applies the company load thread's results to SfzpActivity. Message 0 shows its text as a short
 * toast unless it is empty. Message 1 appends the parsed companies to the activity's list and
 * tells the adapter to redraw.
 */
package com.calmedor.zhipai.ui.sfzp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.SfzpCompanyInfoBean;

import java.util.ArrayList;

class SfzpHandler extends Handler
{
	final SfzpActivity activity;

	SfzpHandler(SfzpActivity activity)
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
			if (!"".equals((String) msg.obj))
			{
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			ArrayList<SfzpCompanyInfoBean> list = (ArrayList<SfzpCompanyInfoBean>) msg.obj;
			// Entries are appended rather than replacing earlier ones; with the single load
			// started in onCreate, the list holds that one page.
			activity.companies.addAll(list);
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
