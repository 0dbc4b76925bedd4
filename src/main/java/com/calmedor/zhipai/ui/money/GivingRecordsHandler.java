/*
 * Applies background results to GivingRecordsActivity on the handler's thread. A what 0 message
 * shows a non-empty string as a toast. A what 1 message loads a page of records into the list, and
 * the activity's page field decides whether this is a fresh load or a further page.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class GivingRecordsHandler extends Handler {

	final GivingRecordsActivity activity;

	GivingRecordsHandler(GivingRecordsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// An empty string means there is nothing to say, so no toast appears.
			if (!"".equals((String) msg.obj))
				Toast.makeText(activity.getApplicationContext(),
						(String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			ArrayList records = (ArrayList) msg.obj;
			// The first page replaces the rows; each further page is added after them.
			if (activity.page == 1)
				activity.records.clear();
			activity.records.addAll(records);
			// The adapter only redraws after this call, because it reads the same records list.
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
