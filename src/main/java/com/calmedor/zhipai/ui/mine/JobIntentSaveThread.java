/*
 * Background save of the job-intent record. It builds a RecordResumeExt request from the stored
 * personal data, the activity's cached picks and its loaded bean, posts it, and reports back.
 * Cache fields are filled from jobIntentBean only while still unset, so choices made on screen win
 * over loaded values. On success it sends a what-0 toast and sets loaded, which makes later saves
 * use type 1.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class JobIntentSaveThread extends Thread {

	final JobIntentActivity activity;

	JobIntentSaveThread(JobIntentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Raised while the request is in flight and cleared at the end of a run that reaches the
		// post.
		activity.saving = true;
		RequestPack pack = new RequestPack();
		pack.cmd = "RecordResumeExt";
		// Type 0 is sent only when no job intent is stored locally and none has been loaded; every
		// other case sends type 1.
		if (JobIntentDbHelper.isEmpty() && !activity.loaded) {
			pack.type = "0";
		} else {
			pack.type = "1";
		}
		pack.cmId = ZhiPaiApplication.cmId;
		// Both ids are cmId times 10000 plus a request code, e.g. cmId 123 with code 7 gives
		// 1230007. ResumeExtFetchThread reads with the same resumeExtId formula.
		pack.resumeExtId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeRegister;
		pack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
		PersonalDataBean personData = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		// Without a personal record nothing is sent; only the progress dialog is closed.
		if (null == personData) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			return;
		}

		int provinceId = personData.getProvince();
		String provinceName = personData.getProvinceName();
		int cityId = personData.getCity();
		String cityName = personData.getCityName();

		if ("".equals(provinceName)) {
			provinceName = "广东";
		}

		if ("".equals(cityName)) {
			provinceName = "深圳";
		}

		pack.province = provinceId;
		pack.provinceName = provinceName;
		pack.city = cityId;
		pack.cityName = cityName;
		// If either name is still empty, all four location fields fall back together to one fixed
		// set of ids and names.
		if ("".equals(pack.cityName) || "".equals(pack.provinceName)) {
			pack.city = 291;
			pack.province = 19;
			pack.provinceName = "广东";
			pack.cityName = "深圳";
		}

		pack.introduction = null == activity.jobIntentBean ? null : activity.jobIntentBean.getIntroduction();
		if ("".equals(activity.cachedAddressText) && null != activity.jobIntentBean) {
			activity.cachedAddressText = activity.jobIntentBean.getJobstatusname();
		}
		// A value of -1 or an empty string marks a cache as not yet chosen, and only then is the
		// bean's value copied in.
		if ((activity.topFuncIdCache == -1 || "".equals(activity.secondBusinessNameCache))
				&& null != activity.jobIntentBean) {
			activity.topFuncIdCache = activity.jobIntentBean.getWantBusinessId();
			activity.secondBusinessNameCache = activity.jobIntentBean.getWantBusiness();
		}
		pack.wantBusinessId = activity.topFuncIdCache;
		pack.wantBusiness = activity.secondBusinessNameCache;
		pack.wantoccupation = activity.positionEdit.getText().toString().trim();
		if ((activity.topBusinessIdCache == -1 || "".equals(activity.cityNameCache)) && null != activity.jobIntentBean) {
			activity.topBusinessIdCache = activity.jobIntentBean.getJobCityId();
			activity.cityNameCache = activity.jobIntentBean.getJobCity();
		}
		pack.jobCityId = activity.topBusinessIdCache;
		pack.jobCity = activity.cityNameCache;
		if ((activity.lastUpdateTime == -1l || "".equals(activity.cityNameCache)) && null != activity.jobIntentBean) {
			activity.lastUpdateTime = activity.jobIntentBean.getWantpost();
		}
		pack.wantpost = activity.lastUpdateTime;
		if ((activity.provinceIdCache == -1 || "".equals(activity.cachedAddressText)) && null != activity.jobIntentBean) {
			activity.provinceIdCache = activity.jobIntentBean.getJobstatus();
			activity.cachedAddressText = activity.jobIntentBean.getJobstatusname();
		}
		pack.jobstatus = activity.provinceIdCache;
		pack.jobstatusname = activity.cachedAddressText;
		pack.labelName = null == activity.jobIntentBean ? null : activity.jobIntentBean.getLabelName();
		String[] results = new PostRequest().send(activity.getApplicationContext(), pack, activity.handler);
		if ("success".equals(results[0])) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "保存成功";
			activity.handler.sendMessage(msg);
			activity.loaded = true;
		}
		activity.saving = false;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}

}
