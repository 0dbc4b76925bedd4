/*
 * Fetches the job-intent record by resumeExtId, replaces the stored copy with it, and sends its
 * labels to the label screen as a list under what 3. A null, empty, "{}" or errCode reply ends the
 * thread with no message and leaves the stored record untouched.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.LabelResBean;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

class ResumeLabelLoadThread extends Thread {

	final LabelActivity activity;

	ResumeLabelLoadThread(LabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		StringBuilder lBuilder = new StringBuilder();
		lBuilder.append('?');
		lBuilder.append("resumeExtId=");
		// Uses the same id formula as the save and fetch threads: cmId times 10000 plus the
		// register request code.
		lBuilder.append((ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeRegister));
		String jsonObjectStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
				"http://api.recruit.example/api/resumeExt/queryResumeExtById"), lBuilder.toString());
		JSONObject jsonObj = null;
		if (null == jsonObjectStr || "".equals(jsonObjectStr) || "{}".equals(jsonObjectStr) ||jsonObjectStr.contains("errCode")) {
			return;
		} else {
			jsonObj = JSONObject.parseObject(jsonObjectStr);
			JobIntentDbHelper.deleteAll();
			JobIntentBean jb = JSONObject.parseObject(jsonObj.toJSONString(), JobIntentBean.class);
			JobIntentDbHelper.insertOrUpdate(jb);
			String labelStr = jb.getLabelName();	
			ArrayList<LabelResBean> lst = new ArrayList<LabelResBean>();
			// Each non-empty comma-separated entry becomes one LabelResBean, e.g. "a,,b" gives two
			// beans, "a" and "b".
			String[] arr = labelStr.split(",");
			for (int i = 0; i < arr.length; i++) {
				if (!"".equals(arr[i])) {
					LabelResBean temp = new LabelResBean();
					temp.setLabelName(arr[i]);
					lst.add(temp);
				}
			}
			Message msg = new Message();
			msg.what = 3;
			msg.obj = lst;
			activity.handler.sendMessage(msg);
		}
	}

}
