/*
 * Loads one page of a company's positions on a background thread and passes the parsed list to the
 * activity's progressHandler as a message with code 2. The page number and size are fixed when the
 * thread is created. When run finishes normally it clears the activity's loading flag, whether the
 * request succeeded, failed or was skipped.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class PositionFetchThread extends Thread {
	final CompanyInfoActivity activity;
	private final int pageSize;
	private final int pageNumber;

	PositionFetchThread(CompanyInfoActivity companyInfoActivity,
						int pageNumber, int pageSize) {
		activity = companyInfoActivity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// query the company's positions
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "queryCompanyPositions";
		// With a companyId of -1, nothing is requested or sent, and only loading is cleared.
		if (activity.companyId != -1) {
			requestPack.companyId = activity.companyId;
			requestPack.pageNumber = pageNumber;
			requestPack.pageSize = pageSize;
			requestPack.isPost = 1;
			ApiRequest apiRequest = new ApiRequest();
			// The request shares the activity's handler and leaves its response in
			// ZhiPaiApplication.companyPositionPage, which is read next.
			boolean result = apiRequest.execute(activity.getApplicationContext(), requestPack, activity.progressHandler);
			if (result) {
				// execute only reports success, so the page is read from the shared application
				// field. Its "list" array is re-serialized and then parsed into PositionBean
				// objects by fastjson.
				JSONArray jsonArray = ZhiPaiApplication.companyPositionPage
						.getJSONArray("list");
				ArrayList<PositionBean> positionList = (ArrayList<PositionBean>) JSONObject
						.parseArray(jsonArray.toJSONString(),
								PositionBean.class);
				Message message = new Message();
				message.what = 2;
				message.obj = positionList;
				activity.progressHandler.sendMessage(message);
			}
		}
		// Runs on every normal exit, including after a failed request.
		activity.loading = false;
	}
}
