/*
 * A BroadcastReceiver that unregisters itself from the given MyTabActivity when a broadcast
 * arrives. It then finishes the receiving context, which must be an Activity or the cast fails.
 */
package com.calmedor.zhipai.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabActivityReceiver extends BroadcastReceiver {
	TabActivityReceiver(MyTabActivity activity) {
		super();
		this.activity = activity;
	}
	
	final MyTabActivity activity;
		
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.unregisterReceiver(this);
		((Activity)context).finish();
	}
}
