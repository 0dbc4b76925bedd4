/*
 * Registers a new customer by mobile number on a background thread. It fills a RegisterReqBean
 * with the name, the password twice, the SMS code, the location chosen in RegisterActivity and
 * terminal 2, then posts it as JSON through HttpUtil. On success it finishes the activity with an
 * OK result; otherwise it sends a failure text to messageHandler.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.RegisterReqBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

class RegisterThread extends Thread {
    private final String loginName;
    private final String password;
    private final String smsCode;
    final RegisterActivity activity;

    RegisterThread(RegisterActivity registeractivity, String loginName, String password, String smsCode)
    {
        super();
        activity = registeractivity;
        this.loginName = loginName;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public void run()
    {
        RegisterReqBean registerreqbean = new RegisterReqBean();
        registerreqbean.setLoginName(loginName);
        registerreqbean.setPassword(password);
        registerreqbean.setPasswordConfirm(password);
        registerreqbean.setSmsCode(smsCode);
        // Fall back to the default location when none was picked
        if (activity.cityId == 0 || activity.provinceId == 0 || "".equals(activity.cityName) || "".equals(activity.provinceName))
        {
            // The defaults are written back onto the activity's own fields, so the activity keeps
            // them afterwards. All four fields are replaced even when only one of them is missing.
            activity.cityId = 291;
            activity.provinceId = 19;
            activity.cityName = "\u6DF1\u5733";
            activity.provinceName = "\u5E7F\u4E1C";
        }
        registerreqbean.setCity(activity.cityId);
        registerreqbean.setCityName(activity.cityName);
        registerreqbean.setProvince(activity.provinceId);
        registerreqbean.setProvinceName(activity.provinceName);
        registerreqbean.setTerminal(2);
        // The JSON body is built from the bean's properties by fastjson.
        String body = ((JSONObject)JSONObject.toJSON(registerreqbean)).toJSONString();
        String response = HttpUtil.postJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "https://api.jobs.example/api/customer/registerByMobile"), body);
        Message message = new Message();
        if (response != null && !"".equals(response))
        {
            Log.e("submit", (new StringBuilder("jsonResStr = ")).append(response).toString());
            JSONObject jsonobject = JSONObject.parseObject(response);
            // Success requires the text to contain loginName and the returned value to equal the
            // submitted name; any other returned name is still treated as a failure.
            if (response.contains("loginName"))
            {
                String returnedName = jsonobject.getString("loginName");
                if (loginName.equals(returnedName))
                {
                    // Stores isFirstRegister through PrefsUtil, then returns RESULT_OK (-1) with a
                    // "register_success" extra; this path sends no handler message.
                    PrefsUtil.putValue(activity.getApplicationContext(), "isFirstRegister", Boolean.valueOf(true));
                    Intent intent = new Intent();
                    intent.putExtra("return", "register_success");
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                } else
                {
                    message.obj = "\u6CE8\u518C\u5931\u8D25";
                }
            } else
            {
                // Without loginName in the response, the server's errMsg is shown. An empty errMsg
                // falls back to the generic failure text, while a missing one leaves obj null.
                String errMsg = jsonobject.getString("errMsg");
                if ("".equals(errMsg))
                    message.obj = "\u6CE8\u518C\u5931\u8D25";
                else
                    message.obj = errMsg;
            }
        } else
        {
            message.obj = "\u6CE8\u518C\u5931\u8D25";
        }
        // Unlike LoginThread, each failure here is sent with what 1, so the receiver tells
        // outcomes apart by obj, not by what.
        message.what = 1;
        activity.messageHandler.sendMessage(message);
    }
}
