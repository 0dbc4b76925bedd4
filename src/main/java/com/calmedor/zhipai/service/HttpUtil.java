/*
 * Static helpers that each send one HTTP request through JsonRequestWaiter and return the reply as
 * a string. postJson parses the body text into a JSON object before posting it. get and getJson
 * build the URL the same way and differ only in whether the reply is read as a JSON object or a
 * JSON array.
 */
package com.calmedor.zhipai.service;

import android.util.Log;

import com.calmedor.zhipai.network.JsonRequestWaiter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求工具类
 *
 */
public class HttpUtil {
    /**
     * 想服务器发送请求
     * @param url      url
     * @param jsonData JSON数据
     * @return         请求返回数据
     */
    public static String postJson(String url, String jsonData) {
        JSONObject jsonObject = null;
        try {
            // If the body fails to parse, the exception is only printed and jsonObject stays null
            // for the post below.
            jsonObject = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequestWaiter requester = new JsonRequestWaiter();
        return requester.postJson(url, jsonObject).toString();
    }

    /**
     * 想服务器发送请求
     * @return         请求返回数据
     */
    public static String get(String url, String condtions) {
        // The conditions text is appended as given, followed by "&", so it must bring its own "?".
        // For example, with "?id=5", "/list" becomes "/list?id=5&"; with no conditions it becomes
        // "/list?".
        if(condtions != null && !"".equals(condtions)){
            url = url + condtions + "&";
        }else{
            url = url + "?";
        }
        Log.e("aaaaaaaaa", "-----------------url = " + url);
        JsonRequestWaiter requester = new JsonRequestWaiter();
        return requester.getJsonObject(url).toString();
    }

    /**
     * 想服务器发送请求
     * @return         请求返回数据
     */
    public static String getJson(String url, String condtions) {
        // Builds the URL the same way as get; the reply is read as a JSON array and returned in
        // string form.
        if(condtions != null && !"".equals(condtions)){
            url = url + condtions + "&";
        }else{
            url = url + "?";
        }
        JsonRequestWaiter requester = new JsonRequestWaiter();
        return requester.getJsonArray(url).toString();
    }
}
