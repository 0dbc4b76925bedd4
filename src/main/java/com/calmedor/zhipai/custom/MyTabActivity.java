/*
 * A TabActivity base class that removes the window title and adds each created instance to the
 * shared ActivityStack.activities collection.
 */
package com.calmedor.zhipai.custom;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Window;

public class MyTabActivity extends TabActivity {
	private final String TAG = "MyTabActivity";
	
	/**
	 * This receiver is built around this activity. When it gets a broadcast, it unregisters itself
	 * and finishes the activity passed in as its context.
	 */
	private BroadcastReceiver finishReceiver = new TabActivityReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features have to be requested before content is set. Here the call comes before
		// any subclass can call setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityStack.activities.add(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
