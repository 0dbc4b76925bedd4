/*
 * Fetches one page of videos for the owner shown by VideoDetailForCompanyActivity on a background
 * thread and hands the result to the activity's handler. The owner id picks the endpoint and the
 * publish filter. The page arrives as a JSON list, which is turned into CompanyInfoBean objects
 * and sent as what 5. A server error is sent as what 0 with errMsg for a toast.
 */
package com.calmedor.zhipai.ui.video;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/**
 * 加载视频线程
 *
 */
class LoadCompanyVideosThread extends Thread{
    final VideoDetailForCompanyActivity activity;

	/**
	 * Page position and size, passed through unchanged as the pageNumber and pageSize query
	 * values.
	 */
	private final int pageNumber;
	private final int pageSize;
	
	LoadCompanyVideosThread(VideoDetailForCompanyActivity activity, int pageNumber, int pageSize) {
        this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}
	
	@Override
	public void run() {
		String fun;
		int ifPublished = 2;
		StringBuilder paramBuilder = new StringBuilder();
		// 以2开头的ID按企业视频查询
		if((""+activity.cmId).startsWith("2")){
			fun = "http://open.videoapi.example/api/companyVideo/queryCompanyVideoById";
			paramBuilder.append('?')
				.append("companyId=").append(activity.cmId)
				.append("&ifPublish=").append(ifPublished)
				.append("&pageNumber=").append(pageNumber)
				.append("&pageSize=").append(pageSize)
				.append("&videoType=").append(activity.videoType);
		}else{
			// 自己的视频查询全部，别人的只查询审核通过的
			if(ZhiPaiApplication.cmId == activity.cmId){
				// For the user's own videos, ifPublish is 3 and the full-list endpoint is used.
				// For other owners, ifPublish stays 2 and the check-pass endpoint is used.
				ifPublished = 3;
				fun = "http://open.videoapi.example/api/cmVideo/queryCmVideoByCmId";
			}else{
				fun = "http://open.videoapi.example/api/cmVideo/queryCmVideoByCmIdCheckPass";
			}
			paramBuilder.append('?')
				.append("cmId=").append(activity.cmId)
				.append("&ifPublish=").append(ifPublished)
				.append("&pageNumber=").append(pageNumber)
				.append("&pageSize=").append(pageSize)
				.append("&videoType=").append(activity.videoType);
		}
		String httpUrl = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), fun);
		String requestParam = paramBuilder.toString();
		String respData = HttpUtil.get(httpUrl, requestParam);
		Message message = new Message();
		// A page is accepted only when the text is non-empty, is not {}, has no errCode and
		// mentions list. Other replies that carry errCode and errMsg become a toast, and anything
		// else is sent with the message defaults, what 0 and no obj.
		if (respData != null && !"".equals(respData) && !"{}".equals(respData) && !respData.contains("errCode") && respData.contains("list")) {
			JSONObject respJson = JSONObject.parseObject(respData);
			JSONArray jsonArray = respJson.getJSONArray("list");
			int count = jsonArray.size();
			new CompanyInfoBean();
			ArrayList<CompanyInfoBean> videos = new ArrayList<CompanyInfoBean>();
			// Each element is re-serialized and parsed as a CompanyInfoBean, keeping the server's
			// order.
			for (int i = 0; i < count; i++) {
				String jsonString = ((JSONObject) jsonArray.get(i)).toJSONString();
				CompanyInfoBean companyInfo = JSONObject.parseObject(jsonString, CompanyInfoBean.class);
				videos.add(companyInfo);
			}
			message.what = 5;
			message.obj = videos;
		} else if (respData != null && respData.contains("errMsg") && respData.contains("errCode")) {
			JSONObject respJsonObject = JSONObject.parseObject(respData);
			message.what = 0;
			message.obj = respJsonObject.getString("errMsg");
		}
        activity.handler.sendMessage(message);
	}
}
