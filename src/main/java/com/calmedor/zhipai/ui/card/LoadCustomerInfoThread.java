/*
 * Fetches the current account's customer profile on a background thread, stores it through
 * PersonalDataDbHelper under cmId, then posts message 1 to the edit screen's handler, which reads
 * the profile back from that store. The message carries no data, so the insert has to finish
 * before it is sent.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

class LoadCustomerInfoThread extends Thread {
    final VisitingCardEditActivity visitingCardEditActivity;

    LoadCustomerInfoThread(VisitingCardEditActivity visitingCardEditActivity) {
        this.visitingCardEditActivity = visitingCardEditActivity;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder();
        // The query holds only the account id, as ?cmId=<id>.
        sb.append('?').append("cmId="+ZhiPaiApplication.cmId);
        String param = sb.toString();
        String url = ApiUrlBuilder.buildApiUrl(visitingCardEditActivity
                .getApplicationContext(),
                "http://open.cardvideo.example/api/customerInfo/queryCustomerInfo");
        String jsonObjectStr = HttpUtil.get(url, param);
        Log.e("IIII", "------------------------jsonObjectStr = "
                + jsonObjectStr);
        // Null, an empty object or any occurrence of errCode skips storing and messaging, so the
        // screen keeps what it showed; unlike the video queries, no list key is required.
        if (jsonObjectStr != null && !"{}".equals(jsonObjectStr)
                && !jsonObjectStr.contains("errCode")) {
            JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonObjectStr);
            // The parsed body is serialized again before mapping, and parseObject fills
            // PersonalDataBean from the top-level object's keys.
            jsonObjectStr = jsonObject.toJSONString();
            PersonalDataBean personalDataBean = JSONObject.parseObject(jsonObjectStr,
                    PersonalDataBean.class);
            PersonalDataDbHelper.insertOrUpdate(personalDataBean,
                    Long.valueOf(ZhiPaiApplication.cmId));
            Message message = new Message();
            message.what = 1;
            visitingCardEditActivity.handler.sendMessage(message);
        }
    }
}
