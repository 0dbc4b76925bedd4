/*
 * Makes asynchronous Volley requests blocking: each public call signs the URL, enqueues a request
 * on the application's queue with listeners that write back into this object's fields, then sleeps
 * in a loop until a listener sets lastCompleted or the poll limit runs out. The fields are not
 * reset, so each request needs a fresh instance, and the caller's thread sleeps while waiting.
 */
package com.calmedor.zhipai.network;

import android.util.Log;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestWaiter {
	/** Volley返回的JSONObject对象 */
	JSONObject lastObject = null;
	/**
	 * Written only by GetArrayResponseListener; waitForResult returns it ahead of lastObject.
	 */
	JSONArray lastArray = null;
	
	boolean lastCompleted = false;
	
	
	public Object postJson (String url, JSONObject json) {
		// signUrl appends its parameters directly, so a URL without a query gets a '?' first.
		if (url.contains("?")) {
			enqueuePost(signUrl(url), json);
		} else {
			enqueuePost(signUrl(url+"?"), json);
		}
		return waitForResult();
	}
	
	/**
	 * The URL is signed as given, so it must already end in '?' or '&' for the appended parameters
	 * to parse.
	 */
	public Object getJsonObject (String url) {
		enqueueGet(signUrl(url));
		return waitForResult();
	}
	
	public Object getJsonArray (String url) {
		enqueueArrayGet(signUrl(url));
		return waitForResult();
	}
	
	private void enqueuePost (String url, JSONObject json) {
        Log.e("postJsonObjectRequest", "url = " + url + " json = " + json.toString());
		// 1 = POST
		JsonObjectRequest postJsonObjectRequest = new JsonObjectRequest(1, url, json, 
				new PostJsonResponseListener(this), new PostJsonErrorListener(this));
	        
	    ZhiPaiApplication.getRequestQueue().add(postJsonObjectRequest);
	}
	
	private void enqueueGet (String url) {
		Log.e("getJsonObjectRequest", "-----------------url = " + url);
		// 0 = GET
		JsonObjectRequest getJsonObjectRequest = new JsonObjectRequest(0, 
				url, (JSONObject) null, new GetJsonResponseListener(this), new GetJsonErrorListener(this));
		
	    ZhiPaiApplication.getRequestQueue().add(getJsonObjectRequest);
	}
	
	private void enqueueArrayGet (String url) {
		Log.e("getJsonArrayRequest", "-----------------url = " + url);
		JsonArrayRequest getJsonArrayRequest  = new JsonArrayRequest(url, 
				new GetArrayResponseListener(this), new GetArrayErrorListener(this));

	    ZhiPaiApplication.getRequestQueue().add(getJsonArrayRequest);
	}
	
	private Object waitForResult () {
		// 30 polls of 300 ms wait roughly 9 seconds; after that the fields are read as they stand.
		int count = 30;
		while (count > 0) {
			Log.e("object", "---------------------count = " + count);
			if (lastCompleted) {
				Log.e("object", "---------------------isRequestCompleted = " + lastCompleted);
				break;
			}
			
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			count--;
		}
		
		// With no result (timeout, or an error without a JSON body) an empty JSONObject is stored
		// and returned instead of null.
		Object object = lastArray == null ? lastObject : lastArray;
		if (object == null) {
            try {
            	lastObject = new JSONObject("{}");
			} catch (JSONException e) {
				e.printStackTrace();
			}
            
			object = lastObject;
		}
		
		return object;
	}
	
	private String signUrl(String url) {
		StringBuilder sBuilder = new StringBuilder(url);
		long timestamp = System.currentTimeMillis()/1000;
		
		// sn is the MD5 of app id, secret and timestamp joined in that order; the same timestamp
		// is sent alongside it.
		String appSECRET = MD5Util.md5("YOUR_APP_ID" + "YOUR_APP_SECRET" + timestamp);
		
		sBuilder.append("appId=").append("YOUR_APP_ID").append("&sn=").append(appSECRET).append("&timestamp=").append(timestamp);
		
		return asciiUrl(sBuilder.toString());
	}

	/**
	 * Sends non-ASCII characters of the URL (e.g. cityName=深圳市) percent-encoded in UTF-8, as
	 * Android's HTTP stack does; the JDK's sends them raw and the server answers 400.
	 */
	private static String asciiUrl(String url) {
		try {
			return new java.net.URI(url).toASCIIString();
		} catch (java.net.URISyntaxException e) {
			// A URL the URI parser rejects goes out unchanged.
			return url;
		}
	}
}
