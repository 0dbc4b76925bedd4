/*
 * Requests one page of positions for the extra list on a background thread and posts it to the
 * activity handler as what = 2, which Tab2Handler appends to morePositions. Unlike
 * PositionSearchThread, it sends city, province and education as 0, and it posts a list on failure
 * too.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class PositionQueryThread extends Thread {

	PositionQueryThread(Tab2Activity activity, String keywords, int pageNum,
			int pageSi) {
        this.activity=activity;
		positionName = keywords;
		pageNumber = pageNum;
		pageSize = pageSi;
	}

	@Override
	public void run() {
		RequestPack request = new RequestPack();
		request.cmd = "QueryPosition";
		request.positionName = positionName;
		// functionId is static on Tab2Activity, so all its instances share it, while the other
		// filters come from this activity.
		request.functionId = Tab2Activity.functionId;
		request.workType = activity.workType;
		request.salaryId = activity.salaryId;
		request.educationType = 0;
		request.workYearType = activity.workYearType;
		request.city = 0;
		request.province = 0;
		request.pageNumber = pageNumber;
		request.pageSize = pageSize;
		ApiRequest apiRequest = new ApiRequest();
		boolean result = apiRequest.execute(activity.getApplicationContext(), request,
				activity.handler);
		// When execute returns false it builds ten beans with fixed business, city and company
		// names and posts them the same way.
		if (!result) {
			ArrayList<PositionBean> positions = new ArrayList<PositionBean>();
			int i = 10;
			while(i>0){
				PositionBean position = new PositionBean();
				position.setBusinessName("aaa");
				position.setCityName("bbb");
				position.setCompanyName("cccc");
				positions.add(position);
				i--;
			}
			Message msg = new Message();
			msg.what = 2;
			msg.obj = positions;
			activity.handler.sendMessage(msg);
		} else {
			// A successful execute leaves the response in ZhiPaiApplication.positionPage. Its "list"
			// array is parsed.
			ArrayList<PositionBean> positions = (ArrayList<PositionBean>) JSONArray
					.parseArray(
							ZhiPaiApplication.positionPage.getJSONArray("list")
									.toString(), PositionBean.class);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = positions;
			activity.handler.sendMessage(msg);
		}

	}
	final Tab2Activity activity;
	private final String positionName;
	private final int pageNumber;
	private final int pageSize;
}
