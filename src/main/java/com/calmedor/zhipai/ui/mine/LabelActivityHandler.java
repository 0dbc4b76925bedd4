/*
 * Main-thread receiver for the label screen's worker threads, keyed by msg.what. Code 0 toasts a
 * text, 1 replaces the optional labels, 3 replaces the existing labels, and 2 makes the activity
 * refresh its labels.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.LabelResBean;

import java.util.ArrayList;

class LabelActivityHandler extends Handler{

	final LabelActivity activity;
	
	LabelActivityHandler(LabelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Null passes the first test but fails the second, so both null and empty texts are
			// skipped.
			if (!"".equals((String) msg.obj) && null != (String) msg.obj) {
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			ArrayList<LabelResBean> lls = (ArrayList<LabelResBean>) msg.obj;
			if (lls != null) {
				// Each list is cleared and refilled in place, so its adapter keeps the same
				// backing list and only needs notifying.
				activity.optionalLabels.clear();
				activity.optionalLabels.addAll(lls);
				activity.optionalAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			activity.refreshLabels();
			break;
		case 3:
			ArrayList<LabelResBean> existingList = (ArrayList<LabelResBean>) msg.obj;
			if (existingList != null) {
				activity.existingLabels.clear();
				activity.existingLabels.addAll(existingList);
				activity.existingAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
}
