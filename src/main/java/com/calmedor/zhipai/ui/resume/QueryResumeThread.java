/*
 * Fetches the current user's resume from the server on a background thread and mirrors it into the
 * local resume table. A usable reply replaces every stored resume with the parsed one, tagged with
 * the current cmId. A failed reply clears the table only while the network is up, so an offline
 * user keeps the last stored copy. Both branches then send code 1, which makes the base-info
 * screen fill its form, and close the loading dialog.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.ResumeBean;
import com.calmedor.zhipai.db.ResumeDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.NetworkUtil;

class QueryResumeThread extends Thread{

	final ResumeBaseInfoctivity activity;
	
	QueryResumeThread(ResumeBaseInfoctivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		StringBuilder builder = new StringBuilder();
		String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.api-host.example/api/resume/queryResumeById");
		// The query string goes to HttpUtil.get separately from the URL. For cmId 42 it is
		// ?cmId=42.
		builder.append('?').append("cmId=").append(ZhiPaiApplication.cmId);
		String jsonObjectStr = HttpUtil.get(url, builder.toString());
		Log.e("GGGGGGGGGGGGGGGG", "==========wwwwww======================jsonObjectStr = " + jsonObjectStr);
		
		Message msg = new Message();
		// A null reply, a reply of {} and a reply containing errCode all take the failure branch.
		if(jsonObjectStr != null && !"{}".equals(jsonObjectStr)  && !jsonObjectStr.contains("errCode")){
			JSONObject jsonObject = JSONObject.parseObject(jsonObjectStr);
			// All rows are deleted before the insert, so the table ends up holding only the fresh
			// record.
			ResumeDbHelper.deleteAll();
			ResumeBean resume = JSONObject.parseObject(
				jsonObject.toJSONString(),
				 ResumeBean.class);
			// The cmId is set from the application after parsing, whatever the reply contained.
			resume.setCmId(ZhiPaiApplication.cmId);
			ResumeDbHelper.insertOrUpdate(resume);
		}else{
			// 处理服务器和网络问题
			Log.e("GGGGGGGGGGGGGGGG", "==========wwwwww=====1");
			if(NetworkUtil.isNetworkAvailable(activity)){
				Log.e("GGGGGGGGGGGGGGGG", "==========wwwwww=====12");
				ResumeDbHelper.deleteAll();
			}
		}
		msg.what = 1;
		
		activity.handler.sendMessage(msg);
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
	}
}
