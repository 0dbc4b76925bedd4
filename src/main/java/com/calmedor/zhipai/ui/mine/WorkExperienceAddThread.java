/*
 * Background task that sends a new work-experience entry with command Save_Work_Exp and type "0".
 * The constructor captures the form values, including start and end times already in long form.
 * run() adds a workId from IdListManager, the activity's secondName as business name and the
 * profile location, then posts. On success it sends a what=0 message with the success text. The
 * activity's saving flag and loading dialog are reset after the send, whatever its result.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.IdListManager;

class WorkExperienceAddThread extends Thread {
	final WorkExperienceAddActivity activity;

	private final String companyName;
	private final String businessType;
	private final String companySize;
	private final String functionName;
	private final String jobDuty;
	private final String jobFeats;
	/**
	 * Times arrive as longs, unlike the education threads, which parse date text.
	 */
	private final long startTime;
	private final long endTime;
	
	WorkExperienceAddThread(WorkExperienceAddActivity activity, 
			String companyName, String businessType, String companySize,
			String functionName, String jobDuty, String jobFeats,
			long startTime, long endTime) {
		this.activity = activity;
		this.companyName = companyName;
		this.businessType = businessType;
		this.companySize = companySize;
		this.functionName = functionName;
		this.jobDuty = jobDuty;
		this.jobFeats = jobFeats;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "Save_Work_Exp";
		requestPack.type = "0";
		requestPack.cmId = ZhiPaiApplication.cmId;
		// resumeId packs two values as cmId * 10000 + requestCodeLogin, e.g. 123 and 7 give
		// 1230007.
		requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
		// The id comes from IdListManager under the workId key instead of from the activity.
		requestPack.workId = IdListManager.nextId(activity.getApplicationContext(), "workId");
		requestPack.companyName = this.companyName;
		
		// Read from the activity at run time; WorkExperienceAddHandler's case 100 is what sets
		// secondName.
		requestPack.businessName = this.activity.secondName;
		requestPack.businessType = this.businessType;
		requestPack.companySize = this.companySize;
		requestPack.functionName = this.functionName;
		PersonalDataBean pdb = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		// Unlike EducationAddThread, a missing row does not stop the request; the defaults below
		// cover it.
		if (pdb != null) {
			requestPack.province = pdb.getProvince();
			requestPack.provinceName = pdb.getProvinceName();
			requestPack.city = pdb.getCity();
			requestPack.cityName = pdb.getCityName();
		}
		// A missing profile or any missing province or city part replaces all four location
		// fields with fixed values, so the pack never mixes stored and default parts.
		if (pdb == null || requestPack.province == -1 || requestPack.city == -1 || "".equals(requestPack.cityName) || "".equals(requestPack.provinceName)) {
			requestPack.province = 19;
			requestPack.city = 291;
			requestPack.provinceName = "广东";
			requestPack.cityName = "深圳";
		}
		requestPack.jobDuty = this.jobDuty;
		requestPack.jobFeats = this.jobFeats;
		requestPack.startTime = this.startTime;
		requestPack.endTime = this.endTime;
		PostRequest postRequest = new PostRequest();
		String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
		// A failed send posts no message from this thread.
		if ("success".equals(result[0])) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "保存成功";
			this.activity.handler.sendMessage(msg);
		}
		// Cleared from the worker thread after the send, whether it succeeded or not.
		this.activity.saving = false;
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}

}
