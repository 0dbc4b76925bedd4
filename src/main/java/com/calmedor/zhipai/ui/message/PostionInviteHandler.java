/*
 * Applies what the invitation load thread posts, on the handler's own thread. A what of 0 shows
 * non-empty error text as a short toast. A what of 1 replaces the activity's invitation list with
 * the delivered page and refreshes its adapter.
 */
package com.calmedor.zhipai.ui.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.PositionInviteBean;

import java.util.ArrayList;

class PostionInviteHandler extends Handler{
	final PostionInviteActivity activity;

	PostionInviteHandler(PostionInviteActivity activity){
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
			ArrayList<PositionInviteBean> resumes = (ArrayList<PositionInviteBean>) msg.obj;
			// Clearing first means each delivered page replaces the shown list instead of
			// extending it.
			activity.positionInvites.clear();
			activity.positionInvites.addAll(resumes);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
