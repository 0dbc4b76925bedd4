/*
 * Applies what the system message load thread posts, on the handler's own thread. A what of 0
 * toasts non-empty error text. A what of 1 appends the page to the activity's messages, refreshes
 * the adapter, then calls onMessagesLoaded.
 */
package com.calmedor.zhipai.ui.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.MessageBean;

import java.util.ArrayList;

class SystemMessageHandler extends Handler{

	final SystemMessageActivity activity;

	SystemMessageHandler(SystemMessageActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
		case 0:
			if (msg.obj != null && !"".equals((String) msg.obj)) {
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			ArrayList<MessageBean> messages = (ArrayList<MessageBean>) msg.obj;
			// Unlike the invitation handlers this appends, so successive pages build up in one
			// list.
			activity.messages.addAll(messages);
			activity.adapter.notifyDataSetChanged();
			// Called after the adapter is notified, so the activity sees the list already
			// extended.
			activity.onMessagesLoaded();
			break;
		}
	}
}
