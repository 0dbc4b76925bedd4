/*
 * Background thread that downloads one configuration data set from the given URL and passes the
 * parsed JSON array to the service, which stores it under this thread's type. The thread posts no
 * message of its own.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 返回或配置类关系表数据 Thread
 *
 */
class DBCacheThread extends Thread {
    final DBService service;
    private final String url;
    private final String type;

    DBCacheThread(DBService service, String type, String url) {
        this.service = service;
        this.type = type;
        this.url = url;
    }

    public void run() {
        Log.e("DBService", "cacheData --- type = " + type + " url = " + url);
        String jsonStr = HttpUtil.getJson(url, "");
        // Both "[]" and "{}" are dropped along with null and empty text, so an empty object is
        // never passed to parseArray and nothing is saved.
        if (jsonStr != null && !"".equals(jsonStr) && !"[]".equals(jsonStr) && !"{}".equals(jsonStr)) {
            JSONArray jsonArray = JSONObject.parseArray(jsonStr);
            service.saveConfigData(type, jsonArray);
        }
    }
}
