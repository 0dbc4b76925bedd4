/*
 * Background thread that fills the loader's cache for one type of relation-table data. When no
 * local rows exist for the type, it fetches a JSON array from the loader's URL, stores it and then
 * sends the list; otherwise it sends the list from stored data at once. Nothing is sent when the
 * fetch comes back empty.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 返回或配置类关系表数据 Thread
 *
 */
class BusinessFunctionThread extends Thread {
    final AdBuFuLoader cache;
    private final String type;

    BusinessFunctionThread(AdBuFuLoader cache, String type) {
        this.cache = cache;
        this.type = type;
    }

    public void run() {
        if (!cache.hasLocalData(type)) {
            String jsonStr = HttpUtil.getJson(cache.url, "");
            Log.e("QueryAddressBusinessFunctionService", "queryAllList --- type = " + type + " url = " + cache.url + " jsonArrayStr = " + jsonStr);
            // A null, empty or "[]" response is skipped, so nothing is saved and no list reaches
            // the handler for this type on this run.
            if (jsonStr != null && !"".equals(jsonStr) && !"[]".equals(jsonStr)) {
                JSONArray jsonArray = JSONObject.parseArray(jsonStr);
                cache.saveToDb(type, jsonArray);
                cache.sendListToHandler(type);
            }
        } else {
            cache.sendListToHandler(type);
            Log.e("QueryAddressBusinessFunctionService", type + " db is not null");
        }
    }
}
