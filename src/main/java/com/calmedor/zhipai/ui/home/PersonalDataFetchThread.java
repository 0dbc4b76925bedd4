/*
 * Background thread that loads the profile for the activity's cmId with a GET request. On a usable
 * reply it sends the parsed PersonalDataBean to the activity's handler as a what=1 message, which
 * shows it on screen.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class PersonalDataFetchThread extends Thread {
    final CmPersonalDataActivity activity;

    PersonalDataFetchThread(CmPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        builder.append("?cmId=").append(activity.cmId);
        String result = HttpUtil.get(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                "http://open.videojobs.example/api/customerInfo/queryCustomerInfo"), builder.toString());
        PersonalDataBean data;
        Message msg = new Message();
        // Null, empty, "{}" and any reply containing the text errCode send nothing; the whole
        // reply object, not a nested field, is mapped onto the bean.
        if (result != null && !"".equals(result) && !"{}".equals(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if (!result.contains("errCode") && !"000000".equals(jsonObject.getString("errCode"))) {
                data = JSONObject.parseObject(jsonObject.toString(), PersonalDataBean.class);
                msg.obj = data;
                msg.what = 1;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
