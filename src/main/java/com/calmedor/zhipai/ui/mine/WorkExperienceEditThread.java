/*
 * Background task that saves changes to an existing work-experience entry with Save_Work_Exp, type
 * "1" and the activity's workId. run() takes the business name from secondName, or from
 * businessView's text when secondName is empty, and adds the stored profile location and the
 * captured duty, feats and times before posting. Unlike the other save threads, after a send it
 * forwards result[1] in a what=0 message whether or not the send succeeded. The saving flag and
 * loading dialog are reset at the end.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class WorkExperienceEditThread extends Thread {
	final WorkExperienceEditActivity activity;
	
	private final String companyName;
	private final String businessType;
	private final String companySize;
	private final String functionName;
	private final String jobDuty;
	private final String jobFeats;
	private final long startTime;
	private final long endTime;
	
	WorkExperienceEditThread(WorkExperienceEditActivity activity, 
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
		// 0.封装请求数据
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "Save_Work_Exp";
		requestPack.type = "1";
		requestPack.cmId = ZhiPaiApplication.cmId;
		// For example, cmId 45 and requestCodeLogin 2 give 450002.
		requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
		requestPack.workId = this.activity.workId;
		requestPack.companyName = this.companyName;

		// When secondName is empty, the business view's trimmed text is used and written back into
		// the activity field, so later saves see it too; a null secondName is not empty and is
		// sent as null.
		if ("".equals(this.activity.secondName)) {
			this.activity.secondName = this.activity.businessView.getText().toString().trim();
		}
		
		requestPack.businessName = this.activity.secondName;
		
		requestPack.businessType = this.businessType;
		requestPack.companySize = this.companySize;
		requestPack.functionName = this.functionName;
		PersonalDataBean pdb = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		
		// With no personal data row nothing is sent; saving is cleared and the loading dialog is
		// dismissed.
		if (pdb != null) {
			// Location is copied as stored, without the -1 or empty-name defaults that the other
			// save threads apply.
			requestPack.province = pdb.getProvince();
			requestPack.provinceName = pdb.getProvinceName();
			requestPack.city = pdb.getCity();
			requestPack.cityName = pdb.getCityName();
			// Duty, feats and times are set only in this branch, since nothing is sent without a
			// row.
			requestPack.jobDuty = this.jobDuty;
			requestPack.jobFeats = this.jobFeats;
			requestPack.startTime = this.startTime;
			requestPack.endTime = this.endTime;
			// 1.发送请求
			PostRequest postRequest = new PostRequest();
			String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
			// 2.发送设置结果通知
			Message msg = new Message();
			msg.what = 0;
			// result[1] is forwarded whatever result[0] holds, so the handler shows the server's
			// text on success and on failure.
			msg.obj = result[1];
			this.activity.handler.sendMessage(msg);
		}
		this.activity.saving = false;
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}

}
