/*
 * Ends a failed request for a JsonArrayRequester. It marks the request finished and unsuccessful,
 * logs the error and any response body, and passes the requester's errMsg to the Handler when both
 * are present.
 */
package com.calmedor.zhipai.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
	
	final JsonArrayRequester requester;
	private final String requestUrl;
	private final Handler handler;

	ErrorListener(JsonArrayRequester requester, String url, Handler handler) {
		this.requester = requester;
		this.requestUrl = url;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
		// success is cleared before done is set, so request() reads false as soon as it sees done.
		requester.success = false;
		requester.done = 1;

		Log.e("onErrorResponse", "----------------Error is " + error);
		if (error.networkResponse != null) {
			byte[] htmlBodyBytes = error.networkResponse.data;
			Log.e("LOGIN-ERROR--", error.getMessage(), error);
			Log.e("LOGIN-ERROR---", new String(htmlBodyBytes), error);
		}

		Log.e("GetJSONArrayRequest", "-----------------errMsg = " + requester.errMsg + " url = "
				+ requestUrl);

		if (!"".equals(requester.errMsg) && handler != null) {
			Message message = new Message();
			message.what = 0;
			message.obj = requester.errMsg;
			handler.sendMessage(message);
		}
	}
}
