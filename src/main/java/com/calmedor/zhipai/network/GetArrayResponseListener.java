/*
 * Success callback for the array GET: it stores the parsed array in the waiter and marks the
 * request complete, which ends its polling loop.
 */
package com.calmedor.zhipai.network;

import com.android.volley.Response;

import org.json.JSONArray;

class GetArrayResponseListener implements Response.Listener<JSONArray> {
    final JsonRequestWaiter owner;

    GetArrayResponseListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {
        owner.lastArray = response;
        owner.lastCompleted = true;
    }
}
