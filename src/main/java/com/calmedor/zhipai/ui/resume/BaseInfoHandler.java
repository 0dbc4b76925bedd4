/*
 * Routes messages for the base-info screen. Code 0 shows a non-empty string as a toast and closes
 * any loading dialog, code 1 fills the form from stored data, and code 2 submits it.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BaseInfoHandler extends Handler{
	
	final ResumeBaseInfoctivity activity;
	
	BaseInfoHandler(ResumeBaseInfoctivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity.getApplicationContext(), (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
			}
			break;
		case 1:
			// QueryResumeThread sends this code after it refreshes or clears the local resume
			// record.
			activity.fillForm();
			break;
		case 2:
			activity.submit();
			break;
		}
	}
}
