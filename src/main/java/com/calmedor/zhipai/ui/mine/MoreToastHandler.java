/*
 * Shows any non-null, non-empty string in msg.obj as a long toast, whatever msg.what is. An obj of
 * another type fails the String cast.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoreToastHandler extends Handler {

	final MoreActivity activity;

	MoreToastHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!"".equals((String) msg.obj) && null != (String) msg.obj) {
			Toast.makeText(activity.getApplicationContext(), (String) msg.obj,
					Toast.LENGTH_LONG).show();
		}

	}
}
