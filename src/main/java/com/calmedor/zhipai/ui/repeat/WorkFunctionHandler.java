/*
 * Receives WorkFunctionActivity's list messages: what 1 and 2 give the left or right ListView a
 * new FunctionAdapter over the sent AdBuFuBean list, and what 0 toasts a non-empty string using
 * the activity as context.
 */
package com.calmedor.zhipai.ui.repeat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.AdBuFuBean;

import java.util.ArrayList;

class WorkFunctionHandler extends Handler {
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			if(!"".equals((String)msg.obj) && null!=(String)msg.obj) {
				Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// The unchecked cast relies on the sender putting an ArrayList of AdBuFuBean in obj
			// for what 1 or 2, as loadFunctions and the click listener do.
			activity.leftAdapter = activity.new FunctionAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.leftListView);
			activity.leftListView.setAdapter(activity.leftAdapter);
			break;
		case 2:
			activity.rightAdapter = activity.new FunctionAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.rightListView);
			activity.rightListView.setAdapter(activity.rightAdapter);
			break;
		}
	}
	
	
	final WorkFunctionActivity activity;
	WorkFunctionHandler(WorkFunctionActivity activity) {
		super();
		this.activity = activity;
	}
}
