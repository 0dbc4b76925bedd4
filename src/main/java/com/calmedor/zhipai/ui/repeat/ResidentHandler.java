/*
 * Binds to the looper of the thread that constructs it and applies ResidentActivity messages. Code
 * 1 or 2 swaps in a new ResidentAdapter, and code 0 toasts with the activity itself as context.
 */
package com.calmedor.zhipai.ui.repeat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.AdBuFuBean;

import java.util.ArrayList;

/**
 * Shows toasts and refreshes the top level and second level lists
 */
class ResidentHandler extends Handler {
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
			// A new adapter is built for each list message rather than updating the old one, so
			// the sent list fully replaces what the view showed.
			activity.leftAdapter = activity.new ResidentAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.leftList);
			activity.leftList.setAdapter(activity.leftAdapter);
			break;
		case 2:
			activity.rightAdapter = activity.new ResidentAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.rightList);
			activity.rightList.setAdapter(activity.rightAdapter);
			break;
		}
	}
	
	
	
	final ResidentActivity activity;
	ResidentHandler(ResidentActivity activity) {
		super();
		this.activity = activity;
	}
	
}
