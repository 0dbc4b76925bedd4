/*
 * Fetches a JSON array for a named command and stores it in app-wide fields, preferences or local
 * tables. request maps the command to a path. buildUrl points that path at the configured server
 * and adds a timestamp and its MD5 signature, then sendVolleyRequest queues the request with
 * SuccessListener and ErrorListener. Those listeners call back into this object: the success path
 * runs handleResponse, which sets done, and the error path sets done itself. request waits on done
 * and then returns success. cmd, context and url are fields shared by these steps, so an instance
 * carries one command at a time.
 */
package com.calmedor.zhipai.network;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.db.EducationExpDbHelper;
import com.calmedor.zhipai.db.FuncDbHelper;
import com.calmedor.zhipai.db.ProjectExpDbHelper;
import com.calmedor.zhipai.db.WorkExpDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.MD5Util;
import com.calmedor.zhipai.util.PrefsUtil;

public class JsonArrayRequester {

	private String url;
	private Context context;
	private String cmd;
	private final String tag = "GetJSONArrayRequest";

	int extraCode;
	String extraText;
	/**
	 * ErrorListener sends this text to its Handler only when it is not empty.
	 */
	String errMsg = "";

	public JsonArrayRequester() {
		url = null;
	}

	/**
	 * Blocks the calling thread. It polls done every 100 ms up to 160 times (160 × 100 ms = 16 s),
	 * then returns the success flag as it stands. The listeners must run on a different thread
	 * from the caller, or done cannot change during the wait. cmd must match one of the branches
	 * below; otherwise url keeps the value this instance held before, or null on a fresh instance.
	 */
	public boolean request(Context context, RequestPack request, Handler handler) {
		this.context = context;
		cmd = request.cmd;
		if ("BANNER".equals(request.cmd)) {
			url = "http://open.adverts.example/api/adv/banner";
		} else if ("AllAreaList".equals(request.cmd)) {
			url = "http://open.jobs.example/api/area/all";
		} else if ("TOPLEVEAREAS".equals(request.cmd)) {
			url = "http://open.jobs.example/api/area/topLeveAreas";
		} else if ("SECONDLEVEAREAS".equals(request.cmd)) {
			url = "http://open.jobs.example/api/area/children";
		} else if ("AllBusinessList".equals(request.cmd)) {
			url = "http://open.jobs.example/api/bussiness/getAllBusiness";
		} else if ("TOPLEVEBUSINESS".equals(request.cmd)) {
			url = "http://open.jobs.example/api/bussiness/topLeveBusiness";
		} else if ("SECONDLEVEBUSINESS".equals(request.cmd)) {
			url = "http://open.jobs.example/api/bussiness/getChildren";
		} else if ("AllFunctionsList".equals(request.cmd)) {
			url = "http://IP:PORT/api/functions/getAllFunctions";
		} else if ("TOPLEVEFUNC".equals(request.cmd)) {
			url = "http://open.jobs.example/api/functions/topLeveFunctions";
		} else if ("SECONDLEVEFUNC".equals(request.cmd)) {
			url = "http://open.jobs.example/api/functions/getChildren";
		} else if ("QUERY_EDUCATION_BY_RESUME".equals(cmd)) {
			url = "http://open.jobs.example"
					+ "/api/cmEducation/queryCmEducationByResume";
		} else if ("QUERY_PROJECT_BY_RESUME".equals(cmd)) {
			url = "http://open.jobs.example/api/projectExp/queryProjectExpByResume";
		} else if ("QUERY_WORK_BY_RESUME".equals(cmd)) {
			url = "http://open.jobs.example/api/cmWorks/queryCmWorksByResume";
		} else if ("PublicParams".equals(request.cmd)) {
			url = "http://open.jobs.example/api/paraDetail/getAllParaDetail";
		} else if ("QUERY_PROJECT_BY_RESUME".equals(request.cmd)) {
			url = "http://open.jobs.example/api/projectExp/queryProjectExpByResume";
		} else if ("QueryUserLabel".equals(request.cmd)) {
			url = "http://open.jobs.example/api/sysLabel/queryUserLabel";
		}
		String requesturl = buildUrl(request, url);

		if (requesturl != null) {
			Log.e("url", "url1 = " + requesturl);
			sendVolleyRequest(requesturl, handler);
		} else {
			return false;
		}

		for (int i = 0; i < 160; i++) {
			if (done == 1) {
				break;
			}
			SystemClock.sleep(100);
		}

		return success;
	}

	/**
	 * Both listeners hold this requester, so their callbacks write into its done and success
	 * fields and run handleResponse.
	 */
	public void sendVolleyRequest(final String url, final Handler handler) {
		Log.e(tag, url);
		JsonArrayRequest jsObjRequest = new JsonArrayRequest(url, new SuccessListener(this),
				new ErrorListener(this, url, handler));
		
		RequestQueue requestQueue = ZhiPaiApplication.getRequestQueue();
		requestQueue.add(jsObjRequest);
	}

	/**
	 * 0 until a listener path sets it to 1; request() stops waiting at 1.
	 */
	int done;
	boolean success = false;

	/**
	 * Keeps only the part of url after its first "/api" and puts it behind the chosen server plus
	 * "/api", so only the paths written in request() matter. Every url set there contains "/api",
	 * which split[1] needs. It then appends appId, the MD5 of the timestamp and the time itself.
	 * The child and resume commands add one id; for example, SECONDLEVEFUNC with functionId 7 ends
	 * the query in &functionsId=7.
	 */
	private String buildUrl(RequestPack requestPack, String url) {

		String[] split = url.split("/api");
		String server;
		Boolean netType = (Boolean) PrefsUtil.getValue(context, "isCloud",
				false);
		// The server address setting, when there is one, stands before the app's own servers.
		if (!"".equals(ApiUrlBuilder.getServerAddress(context))) {
			server = ApiUrlBuilder.getServerAddress(context);
		} else if (netType) {
			server = "";
		} else {
			server = "http://192.168.1.30:8080/open";
		}

		url = server + "/api" + split[1];

		StringBuilder urlBuilder = new StringBuilder(url);

		// Unix time in seconds; the same value is hashed and also sent as timestamp.
		long timestamp = System.currentTimeMillis() / 1000;
		String signature = MD5Util.md5("" + timestamp);
		urlBuilder.append('?');
		urlBuilder.append("appId=").append("").append("&")
				.append("").append(signature).append("&")
				.append("timestamp=").append(timestamp);

		if ("SECONDLEVEBUSINESS".equals(cmd)) {
			urlBuilder.append("&").append("businessId=")
					.append(requestPack.businessId);
		} else if ("SECONDLEVEFUNC".equals(cmd)) {
			urlBuilder.append("&").append("functionsId=")
					.append(requestPack.functionId);
		} else if ("QUERY_EDUCATION_BY_RESUME".equals(cmd)
				|| "QUERY_WORK_BY_RESUME".equals(cmd)
				|| "QUERY_PROJECT_BY_RESUME".equals(cmd)) {
			urlBuilder.append("&resumeId=").append(requestPack.resumeId);
		}

		return urlBuilder.toString();
	}

	/**
	 * Runs from the success listener and routes the array by cmd to a ZhiPaiApplication field, a
	 * preference holding its JSON text, a local table, or a mix of these. Commands without a
	 * branch here, such as TOPLEVEAREAS, store nothing. done is set after the try, so a
	 * JSONException still releases request().
	 */
	void handleResponse(JSONArray jsonArray) {
		try {
			if ("BANNER".equals(cmd)) {
				ZhiPaiApplication.bannerList = jsonArray;
				PrefsUtil.putValue(context, "bannerJson", jsonArray.toString());
			} else if ("AllAreaList".equals(cmd)) {
				PrefsUtil.putValue(context, "AllAreaListJson",
						jsonArray.toString());
				saveAreas(jsonArray);

			} else if ("AllBusinessList".equals(cmd)) {
				// The table is cleared only when the response has entries, so an empty array keeps
				// the old rows. Each top-level entry gets parentId -1 and deep 1, and each child
				// gets its parent's id and deep 2. For example, business 5 with children 51 and 52
				// gives rows (5,-1,1), (51,5,2) and (52,5,2).
				int length = jsonArray.size();
				if(length > 0)
					BusinessDao.deleteAll();
				for (int i = 0; i < length; i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);

					AdBuFuBean bean = new AdBuFuBean();

					int id = object.getIntValue("businessId");
					bean.setId(id);
					bean.setParentId(-1);
					bean.setDeep(1);
					bean.setName(object.getString("businessName"));
					BusinessDao.insert(bean);

					JSONArray sub = object.getJSONArray("business");
					int subLength = sub.size();
					for (int j = 0; j < subLength; j++) {
						JSONObject subJson = (JSONObject) sub.get(j);
						AdBuFuBean subBean = new AdBuFuBean();
						subBean.setId(subJson.getIntValue("businessId"));
						subBean.setParentId(id);
						subBean.setDeep(2);
						subBean.setName(subJson.getString("businessName"));
						BusinessDao.insert(subBean);
					}
				}
			} else if ("AllFunctionsList".equals(cmd)) {
				Log.e(tag, "AllFunctionsList---json = " + jsonArray.toString());
				// Same two-level layout as businesses, read from functionId, functionName and each
				// entry's functions array.
				int length = jsonArray.size();
				if (length > 0)
					FuncDbHelper.deleteAll();
				for (int i = 0; i < length; i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);
					AdBuFuBean bean = new AdBuFuBean();
					int id = object.getIntValue("functionId");
					bean.setId(id);
					bean.setParentId(-1);
					bean.setDeep(1);
					bean.setName(object.getString("functionName"));
					FuncDbHelper.insert(bean);

					JSONArray sub = object.getJSONArray("functions");
					int subLength = sub.size();
					for (int j = 0; j < subLength; j++) {
						JSONObject subJson = (JSONObject) sub.get(j);
						AdBuFuBean subBean = new AdBuFuBean();
						subBean.setId(subJson.getIntValue("functionId"));
						subBean.setParentId(id);
						subBean.setDeep(2);
						subBean.setName(subJson.getString("functionName"));
						FuncDbHelper.insert(subBean);
					}
				}

			} else if ("TOPLEVEFUNC".equals(cmd)) {
				ZhiPaiApplication.topLevelFuncList = jsonArray;
				PrefsUtil.putValue(context, "topLeveFuncJson",
						jsonArray.toString());
			} else if ("SECONDLEVEFUNC".equals(cmd)) {
				ZhiPaiApplication.secondLevelFuncList = jsonArray;
				PrefsUtil.putValue(context, "secondLeveFuncJson",
						jsonArray.toString());
			} else if ("QUERY_EDUCATION_BY_RESUME".equals(cmd)) {
				ZhiPaiApplication.educationList = jsonArray;
				PrefsUtil.putValue(context, "educationListJson",
						jsonArray.toString());
				// Each object is re-serialised, parsed into EducationBean, tagged with the current
				// cmId, then inserted or updated under its educationId.
				int length = jsonArray.size();
				if (length > 0)
					EducationExpDbHelper.deleteAll();
				for (int i = 0; i < length; i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);
					EducationBean bean = JSONObject
							.parseObject(object.toJSONString(),
									EducationBean.class);
					bean.setCmId(ZhiPaiApplication.cmId);
					EducationExpDbHelper.insertOrUpdate(bean,
							Long.valueOf(bean.getEducationId()));
				}

			} else if ("QUERY_PROJECT_BY_RESUME".equals(cmd)) {
				ZhiPaiApplication.projectExpList = jsonArray;
				PrefsUtil.putValue(context, "projectExpListJson",
						jsonArray.toString());
				Log.e("QUERY_PROJECT_BY_RESUME",
						"-------------projectExpListJson = " + jsonArray);
				// Same as education, but keyed by projectId and without setting cmId.
				int length = jsonArray.size();
				if (length > 0)
					ProjectExpDbHelper.deleteAll();
				for (int i = 0; i < length; i++) {
					JSONObject object = (JSONObject) jsonArray.get(i);
					ProjectExpBean info = JSONObject
							.parseObject(object.toJSONString(),
									ProjectExpBean.class);
					ProjectExpDbHelper.insertOrUpdate(info,
							Long.valueOf(info.getProjectId()));
				}

			} else if ("QUERY_WORK_BY_RESUME".equals(cmd)) {
				ZhiPaiApplication.workExpList = jsonArray;
				PrefsUtil.putValue(context, "workExpListJson",
						jsonArray.toString());

				Log.e("QUERY_WORK_BY_RESUME",
						"-------------workExpListJson = " + jsonArray);
				int length = jsonArray.size();
				if (length > 0)
					WorkExpDBHelper.deleteAll();
				// Each entry gets the current cmId and is saved under its workId.
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = (JSONObject) jsonArray.get(i);

					WorkExpBean workExpBean = JSONObject
							.parseObject(jsonObj.toJSONString(),
									WorkExpBean.class);
					workExpBean.setCmId(ZhiPaiApplication.cmId);
					long workId = workExpBean.getWorkId();
					WorkExpDBHelper.saveWorkExp(workExpBean, workId);
					WorkExpDBHelper.getByWorkId(Long.valueOf(workId));
				}
			} else if ("QueryUserLabel".equals(cmd)) {
				// The label list is kept in the areaList field; nothing is persisted for it.
				ZhiPaiApplication.areaList = jsonArray;
				Log.e(tag, "queryUserLabelJson---json = " + jsonArray.toString());
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		done = 1;
	}
	
	/**
	 * Builds the same two-level table as the business tree from areaId, areaName and each entry's
	 * areas array, logging every row.
	 */
	private void saveAreas(JSONArray jsonArray) {
		int length = jsonArray.size();
		if(length > 0)
			AddressDao.deleteAll();
		for (int i = 0; i < length; i++) {
			JSONObject object = (JSONObject) jsonArray.get(i);
			AdBuFuBean bean = new AdBuFuBean();
			int id = object.getIntValue("areaId");
			bean.setId(id);
			bean.setParentId(-1);
			bean.setDeep(1);
			bean.setName(object.getString("areaName"));
			Log.e("saveAreaToDB1", bean.getId() + "" + " parentId = "
					+ bean.getParentId() + " name = " + bean.getName());
			AddressDao.insert(bean);
			// 获取子节点信息
			JSONArray sub = object.getJSONArray("areas");
			int subLength = sub.size();
			for (int j = 0; j < subLength; j++) {
				JSONObject subJson = (JSONObject) sub.get(j);
				AdBuFuBean subBean = new AdBuFuBean();
				subBean.setParentId(id);
				subBean.setId(subJson.getIntValue("areaId"));
				subBean.setDeep(2);
				subBean.setName(subJson.getString("areaName"));
				Log.e("saveAreaToDB2", subBean.getId() + "" + " parentId = "
						+ subBean.getParentId() + " name = " + subBean.getName());
				AddressDao.insert(subBean);
			}
		}
	}

}
