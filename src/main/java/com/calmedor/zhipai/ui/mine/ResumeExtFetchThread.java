/*
 * Background refresh of the locally stored job-intent record from the server, keyed by
 * resumeExtId. A usable reply replaces the stored record. A failed reply clears it only while the
 * network is reachable, so an offline user keeps the cached copy. In both cases the activity's
 * handler then gets what 1 so the screen reloads from the database.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.NetworkUtil;

class ResumeExtFetchThread extends Thread {

	final JobIntentActivity activity;
	
	ResumeExtFetchThread(JobIntentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		StringBuilder lBuilder = new StringBuilder();
		lBuilder.append('?');
		lBuilder.append("resumeExtId=");
		// The id is cmId scaled by 10000 plus a request code, e.g. 123 * 10000 + 7 = 1230007;
		// the same formula is used when saving.
		lBuilder.append((ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeRegister));
		String jsonObjectStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),"http://api.recruit.example/api/resumeExt/queryResumeExtById"), lBuilder.toString());
		Log.e("GGGGGGGGGGGGGGGG", "================================jsonObjectStr = "+jsonObjectStr);
		Message msg = new Message();
		JSONObject jsonObj = null;
		if (null == jsonObjectStr || "{}".equals(jsonObjectStr) || jsonObjectStr.contains("errCode")) {// null 请求错误或者 数据为空
			Log.e("GGGGGGGGGGGGGGGG", "==========wwwwww=====1");
			// 请求失败时，网络可用则清除数据库中的数据
			boolean isNetworkWorking = NetworkUtil.isNetworkAvailable(activity);
			if (isNetworkWorking) {
				Log.e("GGGGGGGGGGGGGGGG", "==========wwwwww=====12");
				JobIntentDbHelper.deleteAll();// 先清除数据库中数据
			}
		} else {
			jsonObj = JSONObject.parseObject(jsonObjectStr);
			// The table is emptied first, so only the record fetched in this run is left.
			JobIntentDbHelper.deleteAll();
			JobIntentBean jb = JSONObject.parseObject(jsonObj.toJSONString(), JobIntentBean.class);
			JobIntentDbHelper.insertOrUpdate(jb);
		}
		// Sent on both branches, so the screen reloads whether or not the fetch worked.
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

}
