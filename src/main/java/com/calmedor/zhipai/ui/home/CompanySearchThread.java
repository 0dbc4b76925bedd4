/*
 * Background thread that fetches one page of company videos matching a keyword. The same keyword
 * is sent as function name, company name and video title, together with the activity's city,
 * province and video type, as a JSON POST. A non-empty reply that has a list and no errCode is
 * parsed into company beans. Those beans go to the activity's handler as a what=1 message, which
 * appends them to the list; any other reply sends nothing.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索线程类
 */
class CompanySearchThread extends Thread {
    final SearchResultForCompanyActivity activity;
    private final String keyword;
    private final int pageNumber;
    private final int pageSize;

    CompanySearchThread(SearchResultForCompanyActivity activity, String keyword, int pageNumber, int pageSize) {
        this.activity = activity;
        this.keyword = keyword;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("functionName", keyword);
        map.put("companyName", keyword);
        map.put("videoTitle", keyword);
        map.put("city", activity.cityId);
        map.put("province", activity.provinceId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("videoType", activity.videoType);

        JSONObject json = (JSONObject) JSONObject.toJSON(map);
        String jsonText = json.toJSONString();
        String result = HttpUtil.postJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                "http://IP:PORT/api/companyVideo/queryCompanyVideoByConditon"), jsonText);
        Message msg;
        JSONObject resultJson;
        ArrayList<CompanyInfoBean> list;
        // Null, empty and "{}" replies are dropped silently, as is any reply containing errCode,
        // so a failed search leaves the list unchanged.
        if (result != null && !"".equals(result) && !"{}".equals(result)) {
            if (!result.contains("errCode") && result.contains("list")) {
                resultJson = JSONObject.parseObject(result);
                list = (ArrayList) JSONObject.parseArray(resultJson.getJSONArray("list").toJSONString(), CompanyInfoBean.class);
                msg = new Message();
                msg.what = 1;
                msg.obj = list;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
