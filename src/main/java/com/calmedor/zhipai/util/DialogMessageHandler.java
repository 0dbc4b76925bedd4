/*
 * Applies list data posted to this handler to DialogHelper's shared static lists on the handler's
 * thread. Message codes 1 to 4 each replace one list's contents with the ArrayList in msg.obj and
 * then refresh that list's adapter so its view redraws. Code 4 also dismisses areaHelper when it
 * is set.
 */
package com.calmedor.zhipai.util;

import android.os.Handler;
import android.os.Message;

import com.calmedor.zhipai.bean.AdBuFuBean;

import java.util.ArrayList;

class DialogMessageHandler extends Handler {
	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			String tips = "";
			if (!"".equals((String) msg.obj)) {
				tips = (String) msg.obj;
			}
			break;
		case 1:

			// msg.obj must be an ArrayList of AdBuFuBean; a null obj makes addAll throw
			// NullPointerException.
			ArrayList<AdBuFuBean> leftObj = (ArrayList<AdBuFuBean>) msg.obj;
			DialogHelper.leftItems.clear();
			DialogHelper.leftItems.addAll(leftObj);
			DialogHelper.leftAdapter.notifyDataSetChanged();
			break;
		case 2:
			ArrayList<AdBuFuBean> rightObj = (ArrayList<AdBuFuBean>) msg.obj;
			DialogHelper.rightItems.clear();
			DialogHelper.rightItems.addAll(rightObj);
			DialogHelper.rightAdapter.notifyDataSetChanged();
			break;
		case 3:
			ArrayList<AdBuFuBean> hotCityObj = (ArrayList<AdBuFuBean>) msg.obj;
			DialogHelper.hotCityItems.clear();
			DialogHelper.hotCityItems.addAll(hotCityObj);
			DialogHelper.hotCityAdapter.notifyDataSetChanged();
			break;
		case 4:
			ArrayList<AdBuFuBean> allCityObj = (ArrayList<AdBuFuBean>) msg.obj;
			DialogHelper.allCityItems.clear();
			DialogHelper.allCityItems.addAll(allCityObj);
			DialogHelper.allCityAdapter.notifyDataSetChanged();
			// areaHelper may be unset, so it is checked before dismissing.
			if (DialogHelper.areaHelper != null) {
				DialogHelper.areaHelper.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
