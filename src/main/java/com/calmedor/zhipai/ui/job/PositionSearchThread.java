/*
 * Runs a filtered position search for one page on a background thread and posts the parsed list as
 * what = 1, which Tab2Handler uses to replace or extend the positions list. activity.loading is
 * true while it runs, and positionDialog is dismissed at the end whether or not the request
 * succeeded.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class PositionSearchThread extends Thread {

	PositionSearchThread(Tab2Activity activity, String keywords, int pageNum,
			int pageSi) {
		this.activity = activity;
		positionName = keywords;
		pageNumber = pageNum;
		pageSize = pageSi;
	}

	@Override
	public void run() {
		String key = "";
		 try {
				// Java always supports UTF-8, so in practice the catch is not reached and the
				// keyword is sent already URL-encoded.
				key = URLEncoder.encode(positionName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		activity.loading = true;
		RequestPack request = new RequestPack();
		request.cmd = "QueryPosition";
		request.positionName = key;
		request.functionId = Tab2Activity.functionId;
		request.workType = activity.workType;
		request.salaryId = activity.salaryId;
		request.educationType = 0;
		request.workYearType = activity.workYearType;
		request.city = activity.cityId;
		request.province = activity.provinceId;
		request.pageNumber = pageNumber;
		request.pageSize = pageSize;
		ApiRequest apiRequest = new ApiRequest();
		boolean result = apiRequest.execute(activity.getApplicationContext(), request,
				activity.handler);
		Log.e("Tab2Activity","----result = "+result);
		if (!result) {
			// A failed page rolls the activity's page counter back by one but never below 1; the
			// thread's own pageNumber field is left unchanged.
			if(activity.pageNumber>1){ //只有页码大于1的时候才需要减一，
				Log.e("Tab2Activity", "--------需要减一-----------------currentPageNamber = "+activity.pageNumber);
				activity.pageNumber--;
			}
		} else {
			ArrayList<PositionBean> positions = (ArrayList<PositionBean>) JSONArray
					.parseArray(
							ZhiPaiApplication.positionPage.getJSONArray("list")
									.toString(), PositionBean.class);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = positions;
			activity.handler.sendMessage(msg);
		}
		activity.loading = false;
		if(activity.positionDialog != null){
			activity.positionDialog.dismiss();
		}
	}
	final Tab2Activity activity;
	private final String positionName;
	private final int pageNumber;
	private final int pageSize;
}
