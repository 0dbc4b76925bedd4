/*
 * Main-thread toast handler for password changes. Code 0 shows the text carried in obj, code 1
 * shows a fixed success text, and any other code does nothing.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyPassHandler extends Handler {

	final ModifyPassActivity activity;

	ModifyPassHandler(ModifyPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			Toast.makeText(activity, "修改密码成功", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
