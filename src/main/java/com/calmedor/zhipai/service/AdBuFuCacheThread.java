/*
 * Fills the local store for one list type on a background thread. Only when the loader reports no
 * usable local data does it download a JSON array from the loader's URL and pass it to the loader
 * to save. It never posts to a handler.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AdBuFuCacheThread extends Thread {
    final AdBuFuLoader loader;
    private final String type;

    AdBuFuCacheThread(AdBuFuLoader loader, String type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public void run() {
        if (loader.hasLocalData(type)) {
            Log.e("QueryAddressBusinessFunctionService", "type = " + type + " db is not null");
        } else {
            Log.e("QueryAddressBusinessFunctionService", "type = " + type + " db is null");
            String jsonArrayStr = HttpUtil.getJson(loader.url, "");
            Log.e("QueryAddressBusinessFunctionService", "cacheData --- type = " + type + " url = " + loader.url + " jsonObjectStr = " + jsonArrayStr);
            // Null, empty, "[]" and "{}" replies are skipped, so the stored rows are left
            // untouched.
            if (jsonArrayStr != null && !"".equals(jsonArrayStr) && !"[]".equals(jsonArrayStr) && !"{}".equals(jsonArrayStr)) {
                JSONArray jsonArray = JSONObject.parseArray(jsonArrayStr);
                loader.saveToDb(type, jsonArray);
            }
        }
    }
}
