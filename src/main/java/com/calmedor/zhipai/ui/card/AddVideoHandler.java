/*
 * Runs on the thread that creates it and updates AddVideoActivity from background work: message 1
 * replaces the activity's video list with the list carried in obj and refreshes its adapter,
 * message 0 shows obj as a short toast, and other codes are ignored.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VisitCardVideoBean;

import java.util.ArrayList;

class AddVideoHandler extends Handler{
	final AddVideoActivity activity;
	
	AddVideoHandler(AddVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ArrayList<VisitCardVideoBean> list = (ArrayList<VisitCardVideoBean>) msg.obj;//名片列表
			Log.e("mMmmmmmmmmmmmmmmm", "-------------------------------list size = " + list.size());
			// The list is refilled in place, so an adapter bound to this same list object sees the
			// new items.
			activity.videos.clear();
			activity.videos.addAll(list);
			
			Log.e("mMmmmmmmmmmmmmmmm", "-------------------------------videoList size = " + activity.videos.size());
			activity.adapter.notifyDataSetChanged();
			break;
		case 0:
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
