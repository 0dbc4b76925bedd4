/*
 * Loads the selectable label list and hands it to the label screen as what 1. Nothing is sent if
 * the reply is null, empty, "[]", not a JSON array, or contains errCode.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.calmedor.zhipai.bean.LabelResBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;

class UserLabelLoadThread extends Thread {

	final LabelActivity activity;
	
	UserLabelLoadThread(LabelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String str = HttpUtil.getJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://api.recruit.example/api/sysLabel/queryUserLabel"), null);
		// Requiring a leading bracket keeps an error object out of the array parser.
		if(null != str && !"".equals(str) && !"[]".equals(str) && str.startsWith("[") && !str.contains("errCode")){
			JSONArray data = JSONArray.parseArray(str);
			ArrayList<LabelResBean> lst = (ArrayList<LabelResBean>) JSONArray.parseArray(str, LabelResBean.class);
			Message msg = new Message();
			msg.what = 1;
			msg.obj = lst;
			activity.handler.sendMessage(msg);
		}
		
	}

}
