/*
 * Handles results from worker threads for ConsumeDetailsActivity on the handler's own thread. A
 * what 0 message with a non-empty string is shown as a toast. A what 1 message carries a list of
 * rows that is appended to the activity's records before the adapter redraws.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class ConsumeDetailsHandler extends Handler {

	final ConsumeDetailsActivity activity;

	ConsumeDetailsHandler(ConsumeDetailsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (!"".equals((String) msg.obj))
				Toast.makeText(activity.getApplicationContext(),
						(String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			// The rows are always added after the existing ones and never cleared, so a repeated
			// load shows entries twice.
			ArrayList records = (ArrayList) msg.obj;
			activity.records.addAll(records);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
