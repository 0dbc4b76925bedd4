package com.calmedor.zhipai.ui.money;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay call, which blocks, so it must not be run on the main thread.
 */
class AlipayRunnable implements Runnable{

	final RechargeActivity activity;
	
	AlipayRunnable(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(activity.payInfo);


        Message msg = new Message();
        // The result string goes to the handler as what 0, which shows it; what 1 would start the
        // payment again.
        msg.what = 0;
        msg.obj = result;
        activity.handler.sendMessage(msg);
	}
}
