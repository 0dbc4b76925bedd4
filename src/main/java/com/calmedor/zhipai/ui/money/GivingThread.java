package com.calmedor.zhipai.ui.money;

import com.calmedor.zhipai.bean.RequestPack;

/**
 * Started by startGivingThread in RechargeRecordsActivity.
 */
class GivingThread extends Thread {
	
	final RechargeRecordsActivity activity;
	
	GivingThread(RechargeRecordsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		// Only builds the request; it is never sent.
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "Giving";
	}
}
