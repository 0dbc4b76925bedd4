/*
 * Logs a customer in on a background thread and reports the outcome to
 * LoginActivity.messageHandler: what 1 means success and what 0 means failure, with the error text
 * as obj. The request is a JSON map holding the name, the password, the push token from
 * ZhiPaiApplication and loginType 1, posted through HttpUtil to a URL built by ApiUrlBuilder. On
 * success the parsed response becomes the application-wide loginCache and cmId. The response and a
 * location are then saved through PrefsUtil before the handler is notified, so whatever handles
 * what 1 can already read them.
 */
package com.calmedor.zhipai.ui;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;

import java.util.HashMap;

class LoginThread extends Thread {
    private final String loginName;
    private final String password;
    final LoginActivity activity;

    LoginThread(LoginActivity loginactivity, String loginName, String password)
    {
        super();
        activity = loginactivity;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void run()
    {
        super.run();
        activity.onError(new Throwable(), (new StringBuilder("login info------ZhiPaiApplication.tokenId = ")).append(ZhiPaiApplication.pushToken).toString());
        HashMap params = new HashMap();
        params.put("loginName", loginName);
        params.put("tokenId", ZhiPaiApplication.pushToken);
        params.put("password", password);
        params.put("loginType", "1");
        // fastjson turns the raw map into a JSONObject and then into the request body text.
        String body = ((JSONObject)JSONObject.toJSON(params)).toJSONString();
        String url = ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(), "https://api.jobs.example/api/customer/login");
        Log.e("YYY", (new StringBuilder("8888888888888888888888888888---url = ")).append(url).toString());
        String response = HttpUtil.postJson(url, body);
        activity.onError(new Throwable(), (new StringBuilder("login info---------------jsonResStr = ")).append(response).toString());
        Message message = new Message();
        // A null, empty or literal "{}" response counts as failure and is never parsed.
        if (response == null || "".equals(response) || "{}".equals(response))
        {
            message.obj = "\u767B\u5F55\u5931\u8D25";
            message.what = 0;
            activity.messageHandler.sendMessage(message);
            return;
        }
        JSONObject jsonobject = JSONObject.parseObject(response);
        // errCode is checked only when the raw text contains it, so a response without that key,
        // or with errCode "000000", falls through to the success path.
        if (response.contains("errCode") && !"000000".equals(jsonobject.getString("errCode")))
        {
            message.obj = jsonobject.getString("errMsg");
            message.what = 0;
            activity.messageHandler.sendMessage(message);
            return;
        }
        // These are set before any message is sent, so a receiver of what 1 already sees
        // loginCache and cmId.
        ZhiPaiApplication.loginCache = jsonobject;
        ZhiPaiApplication.cmId = jsonobject.getLong("cmId").longValue();
        activity.onError(new Throwable(), (new StringBuilder("login info---------------ZhiPaiApplication.cmId = ")).append(ZhiPaiApplication.cmId).toString());
        // The full response JSON and the isLogin flag are written through PrefsUtil under
        // "loginJson" and "isLogin".
        PrefsUtil.putValue(activity.getApplicationContext(), "loginJson", jsonobject.toJSONString());
        PrefsUtil.putValue(activity.getApplicationContext(), "isLogin", Boolean.valueOf(true));
        activity.onError(new Throwable(), (new StringBuilder("login info------------location_city = ")).append(jsonobject.getIntValue("city")).toString());
        activity.onError(new Throwable(), (new StringBuilder("login info------------location_province = ")).append(jsonobject.getIntValue("province")).toString());
        activity.onError(new Throwable(), (new StringBuilder("login info------------location_cityName = ")).append(jsonobject.getString("cityName")).toString());
        activity.onError(new Throwable(), (new StringBuilder("login info------------location_provinceName = ")).append(jsonobject.getString("provinceName")).toString());
        // fastjson's getIntValue yields 0 for a missing key, so a response without city or
        // province reaches the fallback below.
        int city = jsonobject.getIntValue("city");
        int province = jsonobject.getIntValue("province");
        String cityName = jsonobject.getString("cityName");
        String provinceName = jsonobject.getString("provinceName");
        // Fall back to the default location when the login response has none
        if (city == 0 || province == 0 || "".equals(cityName) || "".equals(provinceName))
        {
            // All four values are replaced together: for example, city 0 with a non-zero province
            // still stores 291, 19 and both default names. Only an empty string counts as a
            // missing name; a null name does not trigger the fallback.
            city = 291;
            province = 19;
            cityName = "\u6DF1\u5733\u5E02";
            provinceName = "\u5E7F\u4E1C\u7701";
        }
        PrefsUtil.putValue(activity.getApplicationContext(), "location_city", Integer.valueOf(city));
        PrefsUtil.putValue(activity.getApplicationContext(), "location_province", Integer.valueOf(province));
        PrefsUtil.putValue(activity.getApplicationContext(), "location_cityName", cityName);
        PrefsUtil.putValue(activity.getApplicationContext(), "location_provinceName", provinceName);
        // what 1 marks success for messageHandler; each failure path above uses what 0.
        message.what = 1;
        message.obj = "\u767B\u5F55\u6210\u529F";
        activity.messageHandler.sendMessage(message);
    }
}
