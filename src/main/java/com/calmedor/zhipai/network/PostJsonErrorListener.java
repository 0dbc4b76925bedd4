/*
 * Error callback for the POST: it logs the error, parses any response body as a JSON object into
 * the waiter and then sets the completion flag. Parse failures only print a stack trace, so
 * lastObject keeps its earlier value.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class PostJsonErrorListener implements Response.ErrorListener {
    final JsonRequestWaiter owner;

    PostJsonErrorListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("waitRequestComplete", "-----------------------error = " + error.toString());
        if (error.networkResponse != null) {
            try {
                byte[] errorBytes = error.networkResponse.data;
                owner.lastObject = new JSONObject(new String(errorBytes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        owner.lastCompleted = true;
    }
}
