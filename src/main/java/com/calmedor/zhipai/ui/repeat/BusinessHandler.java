/*
 * Applies messages to BusinessActivity's views: code 0 toasts a non-empty string, and codes 1 and
 * 2 put a new BusinessAdapter over the sent AdBuFuBean list on the left or right list. Any other
 * code is ignored.
 */
package com.calmedor.zhipai.ui.repeat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.AdBuFuBean;

import java.util.ArrayList;

class BusinessHandler extends Handler {
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 0:
			// A null obj makes equals return false, so it passes the first test and the null check
			// then stops it.
			if(!"".equals((String)msg.obj) && null!=(String)msg.obj) {
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		case 1://刷新顶级列表
			activity.leftAdapter = activity.new BusinessAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.leftList);
			activity.leftList.setAdapter(activity.leftAdapter);
			break;
		case 2://刷新次级列表
			activity.rightAdapter = activity.new BusinessAdapter((ArrayList<AdBuFuBean>)msg.obj, activity.rightList);
			activity.rightList.setAdapter(activity.rightAdapter);
			break;
		}
	}
	
	
	
	final BusinessActivity activity;
	BusinessHandler(BusinessActivity activity) {
		super();
		this.activity = activity;
	}
	
}
