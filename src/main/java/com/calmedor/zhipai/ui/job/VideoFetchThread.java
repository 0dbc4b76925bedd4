/*
 * Fetches a company's videos over HTTP on a background thread. It forwards only the first one,
 * parsed into a VideosBean, to the activity's progressHandler with code 5. The query string is
 * built by hand and passed to HttpUtil.get separately from the base address, which first goes
 * through ApiUrlBuilder with the application context. Any failed or empty response ends the thread
 * without sending a message.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class VideoFetchThread extends Thread {
	final CompanyInfoActivity activity;
	private final int pageSize;
	private final int pageNumber;
	private final long companyId;

	VideoFetchThread(CompanyInfoActivity companyInfoActivity, long companyId,
			int pageNumber, int pageSize) {
		activity = companyInfoActivity;
		this.companyId = companyId;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}
	
	@Override
	public void run() {
		StringBuilder extraUrl = new StringBuilder();
		// Produces, for example, ?companyId=7&pageNumber=1&pageSize=10&ifPublish=2. Every value is
		// a number, and ifPublish is always 2.
		extraUrl.append('?')
				.append("companyId").append('=').append(this.companyId)
				.append('&')
				.append("pageNumber").append('=').append(this.pageNumber)
				.append('&')
				.append("pageSize").append('=').append(this.pageSize)
				.append('&')
				.append("ifPublish").append('=').append(2);
		
		String apiUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://open.jobs-portal.example/api/companyVideo/queryCompanyVideoById");
		String result = HttpUtil.get(apiUrl, extraUrl.toString());
		// A null body, an empty object or any body containing errCode counts as failure.
		if (result != null && !"{}".equals(result) && !result.contains("errCode")) {
			JSONObject responseResult = (JSONObject) JSONObject.parse(result);
			JSONArray resultList = responseResult.getJSONArray("list");
			// An empty list also ends the thread silently. Otherwise only index 0 is used, and the
			// rest of the page is dropped.
			if (resultList.size() < 1) {
				return;
			}
			
			VideosBean videoBean = JSONObject.parseObject(((JSONObject) resultList.get(0)).toJSONString(), VideosBean.class);
			Message msg = new Message();
			msg.what = 5;
			msg.obj = videoBean;
			activity.progressHandler.sendMessage(msg);
		}
	}
}
