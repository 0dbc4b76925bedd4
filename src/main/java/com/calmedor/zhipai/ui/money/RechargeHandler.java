/*
 * Drives RechargeActivity's payment steps on the UI thread as results arrive. A what 0 message
 * shows a non-empty string as a toast. A what 1 message takes the server's order answer and,
 * depending on payType, either starts the payInfo payment or sends a PayReq through wxApi. A what
 * 2 message replaces the recharge options shown. Results are written back into the activity's
 * fields, such as orderJson, payInfo, prepayJson and payRequest, so those fields hold the current
 * order only after case 1 has run.
 */
package com.calmedor.zhipai.ui.money;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.calmedor.zhipai.bean.MoneyTypeBean;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeHandler extends Handler {

	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (!"".equals((String) msg.obj))
				Toast.makeText(activity.getApplicationContext(),
						(String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		case 1:
			// payType 1 starts the payment through startPay with payInfo from orderJson; payType 2
			// builds a PayReq from prepayJson. Both come from the server's answer to the order.
			if(activity.payType == 1){
				// If the answer is not valid JSON or lacks payInfo, only the stack trace is
				// printed, and startPay still runs with whatever payInfo held before.
				try {
					activity.orderJson = new JSONObject((String) msg.obj);
					activity.payInfo = activity.orderJson.getString("payInfo");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			
				activity.startPay();
				
			}else if(activity.payType == 2){
				try {
					
					activity.prepayJson = new JSONObject((String) msg.obj);
					activity.payRequest = new PayReq();
					// Each PayReq field is copied from its matching key in the prepay answer. Any
					// missing key throws JSONException, which skips registering and sending.
					activity.payRequest.appId = activity.prepayJson.getString("appid");
					activity.payRequest.partnerId = activity.prepayJson.getString("partnerid");
					activity.payRequest.prepayId = activity.prepayJson.getString("prepayid");
					activity.payRequest.packageValue = activity.prepayJson.getString("package");
					activity.payRequest.nonceStr = activity.prepayJson.getString("noncestr");
					activity.payRequest.timeStamp = activity.prepayJson.getString("timestamp");
					activity.payRequest.sign = activity.prepayJson.getString("sign");
					// The app is registered with the appid from this answer before the request is
					// sent through wxApi.
					activity.wxApi.registerApp(activity.payRequest.appId);
					
					// The PayReq, turned into JSON by fastjson, is passed to the activity's
					// onError together with a fresh Throwable.
					activity.onError(new Throwable(),JSON.toJSONString(activity.payRequest));
					
					activity.wxApi.sendReq(activity.payRequest);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			break;
			
		case 2:
			ArrayList<MoneyTypeBean> types = (ArrayList<MoneyTypeBean>) msg.obj;
			// Clearing first makes each what 2 message replace the options instead of appending a
			// second set.
			activity.moneyTypes.clear();
			activity.moneyTypes.addAll(types);
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
