/*
 * Applies recharge record results on the main thread: what 0 toasts non-empty text, and what 1
 * replaces the shown records. Other codes are ignored.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Same message codes as the other money handlers; a what 1 result replaces the list.
 */
class RechargeRecordsHandler extends Handler {

	final RechargeRecordsActivity activity;

	RechargeRecordsHandler(RechargeRecordsActivity activity) {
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
			ArrayList records = (ArrayList) msg.obj;
			// Cleared and refilled in place rather than reassigned, so anything holding
			// activity.records sees the new rows.
			activity.records.clear();
			activity.records.addAll(records);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
