package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 返回或配置类关系表数据 Thread
 *
 */
class BusinessFunctionThread extends Thread {
    final AreaListLoader cache;
    private final String type;

    BusinessFunctionThread(AreaListLoader cache, String type) {
        this.cache = cache;
        this.type = type;
    }

    public void run() {
        if (!cache.shouldFetchAreas(type)) {
            String jsonStr = HttpUtil.getJson(cache.type, "");
            Log.e("QueryAddressBusinessFunctionService", "queryAllList --- type = " + type + " url = " + cache.type + " jsonArrayStr = " + jsonStr);
            if (jsonStr != null && !"".equals(jsonStr) && !"[]".equals(jsonStr)) {
                JSONArray jsonArray = JSONObject.parseArray(jsonStr);
                cache.onJsonReceived(type, jsonArray);
                cache.buildAreaList(type);
            }
        } else {
            cache.buildAreaList(type);
            Log.e("QueryAddressBusinessFunctionService", type + " db is not null");
        }
    }
}
