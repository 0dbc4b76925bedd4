/*
 * Builds the fixed recharge options on a background thread. It hands them to RechargeHandler as
 * what 2, which replaces the activity's option list and redraws it.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Message;

import com.calmedor.zhipai.bean.MoneyTypeBean;

import java.util.ArrayList;

class MoneyTypeThread extends Thread {

	private final int moneyIndex;

	final RechargeActivity activity;

	MoneyTypeThread(RechargeActivity activity, int moneyIndex) {
		this.activity = activity;
		this.moneyIndex = moneyIndex;
	}

	@Override
	public void run() {

		ArrayList<MoneyTypeBean> moneyTypes = new ArrayList<MoneyTypeBean>();

		int currentType = moneyIndex;
		// There are exactly five options, with indexes 0 to 4.
		for (int i = 0; i < 5; i++) {
			MoneyTypeBean type = new MoneyTypeBean();
			// Option i gets jobMoney (i+1)*100 and trueMoney i+1; for example, i = 2 gives 300 and
			// 3.
			type.setJobMoney((i + 1) * 100);
			type.setTrueMoney((i + 1) * 1);
			// Only the option at moneyIndex is selected. A moneyIndex outside 0..4 leaves every
			// option unselected.
			if (i == currentType)
				type.setSelect(true);
			else
				type.setSelect(false);
			moneyTypes.add(type);
		}

		Message message = new Message();
		message.what = 2;
		message.obj = moneyTypes;
		activity.handler.sendMessage(message);
	}
}
