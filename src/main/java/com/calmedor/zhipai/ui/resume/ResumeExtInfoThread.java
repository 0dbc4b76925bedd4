/*
 * Fetches the member's extended resume data with an HTTP GET and stores it locally as a job intent
 * record. It then posts message 5 to ResumeManageActivity's handler, which refreshes the base
 * info. An unusable reply ends the thread without a message, so the screen is not refreshed in
 * that case.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class ResumeExtInfoThread extends Thread
{
	final ResumeManageActivity activity;

	ResumeExtInfoThread(ResumeManageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		StringBuilder builder = new StringBuilder();
		// resumeExtId is cmId * 10000 + requestCodeRegister. For example, 12 and 3 give
		// 120003. The 10000L keeps the multiplication in long.
		builder.append('?').append("resumeExtId=").append(ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeRegister);
		String jsonObjectStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://open.recruit-site.example/api/resumeExt/queryResumeExtById"),
				builder.toString());
		Log.e("queryCompanyBaseInfo", "-%%%%---jsonObjectStr = " + jsonObjectStr);
		if (jsonObjectStr == null || "".equals(jsonObjectStr) || "{}".equals(jsonObjectStr) || jsonObjectStr.contains("errCode"))
		{
			return;
		}
		JSONObject jsonObject = JSONObject.parseObject(jsonObjectStr);
		// Rows are deleted only after the reply has parsed, and the single new record is inserted
		// right after.
		JobIntentDbHelper.deleteAll();
		// Serialising and reparsing converts the generic JSONObject into a JobIntentBean through
		// fastjson's field mapping.
		JobIntentDbHelper.insertOrUpdate(JSONObject.parseObject(jsonObject.toJSONString(), JobIntentBean.class));
		Message msg = new Message();
		msg.what = 5;
		activity.handler.sendMessage(msg);
	}
}
