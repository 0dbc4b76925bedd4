/*
 * Runs a keyword search off the main thread. The keyword is URL-encoded once and sent as
 * functionName, cmName and videoTitle, together with the activity's city, province, paging values
 * and videoType. The returned list is parsed into VideosBean objects and posted to
 * activity.handler as a what=1 message. Replies that are empty, "{}", contain errCode or lack a
 * list end the thread without a message, so the results already shown stay as they are.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class SearchVideosThread extends Thread {

	final GbwSearchResultActivity activity;
	private final String keyword;
	private final int pageNumber;
	private final int pageSize;

	SearchVideosThread(GbwSearchResultActivity activity, String keyword, int pageNumber, int pageSize) {
		this.activity = activity;
		this.keyword = keyword;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {

		String functionName = "";
		try {
			// URLEncoder uses form encoding, so "cat video" becomes "cat+video". If encoding
			// threw, the empty default would be sent for all three fields.
			functionName = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuilder sb = new StringBuilder();
		sb.append('?');
		// The same encoded keyword is sent under three parameters, so it is matched against
		// function name, cmName and video title alike.
		sb.append("functionName=");
		sb.append(functionName);
		sb.append("&cmName=");
		sb.append(functionName);
		sb.append("&videoTitle=");
		sb.append(functionName);
		sb.append("&city=");
		sb.append(activity.cityId);
		sb.append("&province=");
		sb.append(activity.provinceId);
		sb.append("&pageNumber=");
		sb.append(pageNumber);
		sb.append("&pageSize=");
		sb.append(pageSize);
		sb.append("&videoType=");
		sb.append(activity.type);

		String strUrl = ApiUrlBuilder.buildApiUrl(activity,
				"http://IP:PORT/api/cmVideo/queryCmVideoByConditionForActivity");
		String jsonResStr = HttpUtil.get(strUrl, sb.toString());

		if (jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr)) {
			return;
		}
		if (jsonResStr.contains("errCode")) {
			return;
		}
		if (!jsonResStr.contains("list")) {
			return;
		}

		JSONObject jsonHomeVideos = JSONObject.parseObject(jsonResStr);
		JSONArray jsonlist = jsonHomeVideos.getJSONArray("list");
		// The array is re-serialized and parsed in a single call rather than entry by entry.
		ArrayList<VideosBean> videosBeans = (ArrayList<VideosBean>) JSONObject.parseArray(jsonlist.toJSONString(), VideosBean.class);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = videosBeans;
		activity.handler.sendMessage(msg);
	}
}
