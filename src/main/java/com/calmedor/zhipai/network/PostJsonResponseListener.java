/*
 * Success callback for the POST: it stores the response object in the waiter and sets
 * lastCompleted before logging, so the polling thread can return as soon as it sees the flag.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class PostJsonResponseListener implements Response.Listener<JSONObject> {
    final JsonRequestWaiter owner;

    PostJsonResponseListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.lastObject = response;
        owner.lastCompleted = true;
        Log.e("waitRequestComplete", "-----------------------response = " + response.toString());
    }
}
