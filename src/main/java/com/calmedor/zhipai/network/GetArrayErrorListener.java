/*
 * Error callback for the array GET of a JsonRequestWaiter: it parses any response body as a JSON
 * object into the waiter, then ends the wait.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class GetArrayErrorListener implements Response.ErrorListener {
    final JsonRequestWaiter owner;

    GetArrayErrorListener (JsonRequestWaiter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null) {
            try {
                byte[] errorBytes = error.networkResponse.data;
                owner.lastObject = new JSONObject(new String(errorBytes));
            } catch (Exception e) {
                Log.e("JsonObjectRequest", "err", e);
            }
        }

        // Set even when there was no body or parsing failed, so waitForResult stops polling.
        owner.lastCompleted = true;
    }
}
