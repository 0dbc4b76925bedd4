/*
 * Background thread that fetches one page of the hot-play ranking for the activity's type and
 * hands it to the activity's dataHandler. The query is built from page, pageSize and
 * activity.type, and the response is parsed with fastjson. Failure posts what 0 with a fixed error
 * text. Success posts what 1 with the ranked list, which GbwActivityHandler appends to hotPlayers.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.GbwHotPlayBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

/***
 * 获取热门播放榜
 *
 */
@SuppressWarnings("unused")
class GbwHotPlayFetchThread extends Thread {

	final GbwActivity activity;
	private final int page;
	private final int pageSize;
	
	GbwHotPlayFetchThread(GbwActivity activity, int page, int pageSize) {
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		sb.append('?');
		sb.append("pageNumber=").append(page);
		sb.append("&pageSize=").append(pageSize);
		sb.append("&hotType=").append(activity.type);
		
		String respString = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.app.example/api/cmVideo/queryHotCmByVideoForActivity"), sb.toString());
		
		Message message = new Message();
		JSONObject jsonObject = JSONObject.parseObject(respString);
		// Any of these counts as failure: a null, empty or "{}" response, one containing errCode,
		// or one lacking a list key.
		if (respString == null || "".equals(respString) || "{}".equals(respString)  
				|| respString.contains("errCode")
				|| !respString.contains("list")) {
			message.what = 0;
			message.obj = "网络弱，请稍后重试";
		} else {		
			ArrayList<GbwHotPlayBean> hotPlayList = (ArrayList<GbwHotPlayBean>) JSONObject.parseArray(
	    			jsonObject.getJSONArray("list").toJSONString(), GbwHotPlayBean.class);
			// Ranks count from 1 within this response: three entries get ranks 1, 2 and 3.
			int i = 1;
			ArrayList<GbwHotPlayBean> data = new ArrayList<GbwHotPlayBean>();
			for (GbwHotPlayBean hotPlay : hotPlayList) {
				hotPlay.setRank(i);
				data.add(hotPlay);
				i++;
			}
			
			message.what = 1;
			message.obj = data;
		}
		
		activity.dataHandler.sendMessage(message);
	}
}
