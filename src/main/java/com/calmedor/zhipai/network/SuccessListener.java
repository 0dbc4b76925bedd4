/*
 * Turns a successful Volley array response into a fastjson array by re-parsing its text, passes it
 * to handleResponse, then flags the requester as successful.
 */
package com.calmedor.zhipai.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

import org.json.JSONArray;

class SuccessListener implements Response.Listener<JSONArray> {
	final JsonArrayRequester requester;

	SuccessListener(JsonArrayRequester requester) {
		this.requester = requester;
	}

	@Override
	public void onResponse(JSONArray response) {
		com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(response.toString());
		requester.handleResponse(jsonArray);
		requester.success = true;
	}
}
