/*
 * Saves the current position to the user's collection by posting a JSON map to the collect
 * endpoint, then reports the outcome to the activity handler as a what = 0 toast message. It reads
 * position and positionId from the activity, and when done it clears sendingResume and dismisses
 * loadingDialog.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class PositionCollectThread extends Thread {
    PositionCollectThread(PositionDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // Without loaded details there is nothing to save, so it reports failure and resets the
        // sending state instead.
        if(activity.position == null){
            Message failMsg = new Message();
            failMsg.obj = "收藏失败";
            failMsg.what = 0;
            activity.handler.sendMessage(failMsg);
            activity.resetSending();
            return;
        }
    	Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("cmId", ZhiPaiApplication.cmId);
        infoMap.put("companyId", activity.position.getCompanyId());
        infoMap.put("companyName", activity.position.getCompanyName());
        infoMap.put("companyCity", activity.position.getWorkCityName());
        infoMap.put("positionId", activity.positionId);
        infoMap.put("positionName", activity.position.getPositionName());
        infoMap.put("city", activity.position.getCity());
        infoMap.put("cityName", activity.position.getCityName());
        infoMap.put("province", activity.position.getProvince());
        infoMap.put("provinceName", activity.position.getProvinceName());
        JSONObject jo = (JSONObject)JSONObject.toJSON(infoMap);
        String string = jo.toJSONString();
        String url = "http://open.jobs-portal.example/api/positionCollect/savePositionCollect";
        url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), url);
        String jsonResStr = HttpUtil.postJson(url, string);
        activity.onError(new Throwable(),"deleteCmVideoUrl---------------jsonResStr = " + jsonResStr);
        Message msg = new Message();
        String con = "收藏失败";
		// A reply counts only if it is non-empty, is not "{}", and mentions both errCode and
		// errMsg; anything else shows the generic failure text.
		if(jsonResStr == null || "".equals(jsonResStr) || "{}".equals(jsonResStr) 
			|| !(jsonResStr.contains("errCode")&&jsonResStr.contains("errMsg"))){
			msg.obj = con;
		}else{
			JSONObject res = JSONObject.parseObject(jsonResStr);
			String errMsg = res.getString("errMsg");
			// The server's errMsg becomes the toast text. An empty one falls back to the failure
			// text, and a missing one leaves obj null, for which the handler shows no toast.
			if("".equals( errMsg)){ 
				msg.obj = con;
			}else{
				msg.obj =  errMsg;
			}
		}
		msg.what = 0;
        activity.handler.sendMessage(msg);
        activity.sendingResume = false;
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
	}
    final PositionDetailsActivity activity;
}
