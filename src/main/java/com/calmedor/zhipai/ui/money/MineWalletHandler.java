/*
 * Updates MineWalletActivity from background results. A what 0 message shows a non-empty string as
 * a toast. A what 1 message, posted after the account query succeeds, refreshes the balance label.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.system.ZhiPaiApplication;

class MineWalletHandler extends Handler{
	
	final MineWalletActivity activity;

	MineWalletHandler(MineWalletActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 0:
			if (!"".equals((String) msg.obj))
				Toast.makeText(activity.getApplicationContext(),
						(String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
			
		case 1:
			// The message carries no data: the balance is read from the shared
			// ZhiPaiApplication.accountInfo, whatever it holds when the message is handled.
			int balance = ZhiPaiApplication.accountInfo.getIntValue("jobyuanTotal");
			activity.balanceView.setText(balance+"");
			break;
		}
	}
}
