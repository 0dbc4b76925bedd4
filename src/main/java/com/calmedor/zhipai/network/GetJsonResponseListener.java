/*
 * Success callback for a JSON-object GET: it hands the parsed object to its JsonRequestWaiter,
 * logs it and sets the completion flag that waitForResult polls.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class GetJsonResponseListener implements Response.Listener<JSONObject> {
    final JsonRequestWaiter owner;

    GetJsonResponseListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        owner.lastObject = jsonObject;
        Log.e("JsonObjectRequest", "jsonObject = " + owner.lastObject);
        owner.lastCompleted = true;
    }
}
