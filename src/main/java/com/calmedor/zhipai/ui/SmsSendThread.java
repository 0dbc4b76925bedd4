/*
 * Posts an SMS code request for one mobile number as JSON on a background thread. It reports the
 * outcome to the RegisterActivity's handler as exactly one message. An errMsg reply is passed on
 * as what 0, unless its text contains a fixed phrase, in which case it goes as what 1.
 * RegisterHandler treats what 1 as a sent code.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.SmsReqBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class SmsSendThread extends Thread {
    private final String mobile;
    final RegisterActivity activity;

    SmsSendThread(RegisterActivity registeractivity, String mobile)
    {
        super();
        activity = registeractivity;
        this.mobile = mobile;
    }

    @Override
    public void run()
    {
        super.run();
        SmsReqBean smsreqbean = new SmsReqBean();
        smsreqbean.setMobile(mobile);
        smsreqbean.setType("0");
        String body = ((JSONObject)JSONObject.toJSON(smsreqbean)).toJSONString();
        String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "http://api.jobs.example/api/customer/sendSmsCode");
        String response = HttpUtil.postJson(url, body);
        Message message = new Message();
        // A non-empty reply without errMsg leaves the message at what 0 with a null obj, so the
        // handler shows no toast.
        if (response != null && !"".equals(response))
        {
            if (response.contains("errMsg"))
            {
                JSONObject jsonobject = JSONObject.parseObject(response);
                String errMsg = jsonobject.getString("errMsg");
                message.obj = errMsg;
                if (errMsg != null && errMsg.contains("\u5DF2\u6CE8\u518C"))
                    message.what = 1;
                else
                    message.what = 0;
            }
        } else
        {
            // A null or empty reply is reported as a fixed failure text under what 0.
            message.obj = "\u83B7\u53D6\u9A8C\u8BC1\u7801\u5931\u8D25";
            message.what = 0;
        }
        activity.messageHandler.sendMessage(message);
    }
}
