package com.calmedor.zhipai.ui.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calmedor.zhipai.bean.MessageBean;

import java.util.ArrayList;

/**
 * 消息标签页主线程：0 提示错误，1 显示消息列表和系统消息红点，2 职位邀请红点，3 简历被拒红点；arg1 为未读条数。
 */
class Tab3MessageHandler extends Handler {

	final Tab3Activity activity;

	Tab3MessageHandler(Tab3Activity activity) {
		this.activity = activity;
	}

	/**
	 * what 0 skips null or empty text, which is what arrives when a reply carries no errMsg. For
	 * what 1 to 3, any arg1 above 0 shows the dot and 0 hides it.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (msg.obj != null && !"".equals((String) msg.obj)) {
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			ArrayList<MessageBean> messages = (ArrayList<MessageBean>) msg.obj;
			// obj must be the ArrayList<MessageBean> built by UnreadMessageThread. Each result
			// replaces the adapter instead of adding to the old list.
			activity.firstAdapter = activity.new MessageListAdapter(messages, activity.firstListView, 0);
			activity.firstListView.setAdapter(activity.firstAdapter);
			activity.systemPointView.setVisibility(msg.arg1 > 0 ? View.VISIBLE : View.GONE);
			break;
		case 2:
			activity.positionPointView.setVisibility(msg.arg1 > 0 ? View.VISIBLE : View.GONE);
			break;
		case 3:
			activity.resumeRefusePointView.setVisibility(msg.arg1 > 0 ? View.VISIBLE : View.GONE);
			break;
		default:
			break;
		}
	}
}
