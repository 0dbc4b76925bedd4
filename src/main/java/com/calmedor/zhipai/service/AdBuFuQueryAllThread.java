/*
 * Delivers one list type to the loader's handler on a background thread. When the loader reports
 * usable local data it serves the stored rows. Otherwise it downloads the array, saves it and then
 * sends the freshly stored rows.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AdBuFuQueryAllThread extends Thread {
    final AdBuFuLoader loader;
    private final String type;

    AdBuFuQueryAllThread(AdBuFuLoader loader, String type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public void run() {
        if (loader.hasLocalData(type)) {
            loader.sendListToHandler(type);
            Log.e("QueryAddressBusinessFunctionService", type + " db is not null");
        } else {
            String jsonArrayStr = HttpUtil.getJson(loader.url, "");
            Log.e("QueryAddressBusinessFunctionService", "queryAllList --- type = " + type + " url = " + loader.url + " jsonArrayStr = " + jsonArrayStr);
            // A null, empty or "[]" reply ends the thread without sending anything, so the handler
            // gets no message at all.
            if (jsonArrayStr != null && !"".equals(jsonArrayStr) && !"[]".equals(jsonArrayStr)) {
                JSONArray jsonArray = JSONObject.parseArray(jsonArrayStr);

                loader.saveToDb(type, jsonArray);
                loader.sendListToHandler(type);
            }
        }
    }
}
