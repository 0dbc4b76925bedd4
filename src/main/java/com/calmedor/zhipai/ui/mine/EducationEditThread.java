/*
 * Background task that saves changes to an existing education entry, using the activity's
 * educationId and type "1". run() builds the request from the captured form text, the activity's
 * recruitmentState and dates parsed to millis. It takes province and city from the stored personal
 * data, then posts. Only a successful send produces a what=0 message with the success text. The
 * saving flag and loading dialog are reset afterwards regardless of the result.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.AppUtils;

class EducationEditThread extends Thread {
	final EducationEditActivity activity;

	private final String schoolName;
	private final String major;
	private final String eduBackground;
	private final String startDateText;
	private final String endDateText;
	
	EducationEditThread(EducationEditActivity activity, 
			String schoolName, String major, String eduBackground, 
			String startDateText, String endDateText) {
		this.activity = activity;
		this.schoolName = schoolName;
		this.major = major;
		this.eduBackground = eduBackground;
		this.startDateText = startDateText;
		this.endDateText = endDateText;
	}
	
	@Override
	public void run() {
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "SAVE_EDUCATION";
		requestPack.cmId = ZhiPaiApplication.cmId;
		requestPack.type = "1";
		// Reuses the id of the entry being edited, unlike the add thread, which draws a new one.
		requestPack.educationId = this.activity.educationId;
		// Packs cmId * 10000 + requestCodeLogin, e.g. 123 and 7 give 1230007.
		requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
		requestPack.schoolName = this.schoolName;
		requestPack.major = this.major;
		requestPack.eduBackground = this.eduBackground;
		// Read from the activity at run time rather than captured in the constructor.
		requestPack.recruitment = this.activity.recruitmentState;
		
		requestPack.startTime = AppUtils.parseDateToMillis(this.startDateText);
		requestPack.endTime = AppUtils.parseDateToMillis(this.endDateText);
		PersonalDataBean pdb = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		// Unlike EducationAddThread, a missing personal data row does not stop the send; the
		// defaults below cover it.
		if (pdb != null) {
			requestPack.province = pdb.getProvince();
			requestPack.provinceName = pdb.getProvinceName();
			requestPack.city = pdb.getCity();
			requestPack.cityName = pdb.getCityName();
		}
		// A missing profile or any missing location part swaps in all four defaults together.
		if (pdb == null || requestPack.province == -1 || requestPack.city == -1 || "".equals(requestPack.cityName) || "".equals(requestPack.provinceName)) {
			requestPack.province = 19;
			requestPack.city = 291;
			requestPack.provinceName = "广东";
			requestPack.cityName = "深圳";
		}
		// 1.发送请求
		PostRequest postRequest = new PostRequest();
		String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
		// 2.发送设置结果通知
		if ("success".equals(result[0])) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "编辑成功";
			this.activity.handler.sendMessage(msg);
		}
		// Cleared from the worker thread after the send, whatever its result.
		this.activity.saving = false;
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
