/*
 * Turns message code 0 into a long toast of its string payload on the add-work-experience
 * activity. Any other code is ignored.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddWorkExpHandler extends Handler{
	
	final ResumeAddWorkExpActivity activity;
	
	AddWorkExpHandler(ResumeAddWorkExpActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			// A null or empty payload shows no toast.
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
