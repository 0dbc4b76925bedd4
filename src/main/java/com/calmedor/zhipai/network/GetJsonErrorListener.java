/*
 * Error callback for a JSON-object GET: when a network response exists, its body bytes are parsed
 * as a JSON object and stored in the waiter, then the request is marked complete; the numbered log
 * lines trace which branch ran.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class GetJsonErrorListener implements Response.ErrorListener {
    final JsonRequestWaiter owner;

    GetJsonErrorListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("onErrorResponse", "error1");
        if (error.networkResponse != null) {
            Log.e("onErrorResponse", "error2");
            try {
                byte[] errorBytes = error.networkResponse.data;
                // An unparsable body is caught below, leaving lastObject unchanged.
                owner.lastObject = new JSONObject(new String(errorBytes));
                Log.e("onErrorResponse", "jsonObject " + owner.lastObject.toString());
            } catch (Exception e) {
                Log.e("JsonObjectRequest", "err", e);
            }
        }

        Log.e("onErrorResponse", "error3");
        owner.lastCompleted = true;
    }
}
