/*
 * Background task that sends a new education entry to the server and reports back through the
 * activity's handler. The constructor captures the form text. run() builds a RequestPack with type
 * "0" and a fresh educationId, converts both date texts to millis and copies the location from the
 * stored personal data before posting. After the attempt it clears the activity's saving flag and
 * dismisses its loading dialog when one is set.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.IdListManager;

class EducationAddThread extends Thread {
	final EducationAddActivity activity;
	
	private final String schoolName;
	private final String major;
	private final String eduBackground;
	private final String startDateText;
	private final String endDateText;
	
	EducationAddThread(EducationAddActivity activity, 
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
		// 0.封装请求数据
		RequestPack requestPack = new RequestPack();
		requestPack.cmd = "SAVE_EDUCATION";
		requestPack.cmId = ZhiPaiApplication.cmId;
		// Type "0" goes with a newly issued id here, while EducationEditThread sends "1" with the
		// activity's existing id.
		requestPack.type = "0";
		// The id comes from IdListManager under the educationId key rather than from the activity.
		requestPack.educationId = IdListManager.nextId(activity.getApplicationContext(), "educationId");
		// Same packing as other resume requests: cmId * 10000 + requestCodeLogin.
		requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
		requestPack.schoolName = this.schoolName;
		requestPack.major = this.major;
		requestPack.eduBackground = this.eduBackground;
		// Read from the activity at run time, not captured by the constructor, so a change made
		// before the thread runs is sent.
		requestPack.recruitment = this.activity.recruitmentState;
		// Date text is converted here on the worker thread, not by the caller.
		requestPack.startTime = AppUtils.parseDateToMillis(this.startDateText);
		requestPack.endTime = AppUtils.parseDateToMillis(this.endDateText);
		PersonalDataBean pdb = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		// Without a personal data row no request is sent; saving is cleared and the loading dialog
		// is dismissed.
		if (pdb != null) {
			requestPack.province = pdb.getProvince();
			requestPack.provinceName = pdb.getProvinceName();
			requestPack.city = pdb.getCity();
			requestPack.cityName = pdb.getCityName();
			// If either id is -1 or either name is empty, all four location fields are replaced
			// together by the fixed defaults below.
			if (requestPack.province == -1 || requestPack.city == -1 || "".equals(requestPack.cityName) || "".equals(requestPack.provinceName)) {
				requestPack.province = 19;
				requestPack.city = 291;
				requestPack.provinceName = "广东";
				requestPack.cityName = "深圳";
			}
			// 1.发送请求
			PostRequest postRequest = new PostRequest();
			// The handler is passed into send as well as used below; only result[0] is checked
			// here.
			String[] result = postRequest.send(this.activity.getApplicationContext(), requestPack, this.activity.handler);
			// 2.发送设置结果通知
			if ("success".equals(result[0])) {
				// A failed send posts no message from this thread.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = "新增成功";
				this.activity.handler.sendMessage(msg);
			}
		}
		// Written from the worker thread and cleared whether or not the send succeeded.
		this.activity.saving = false;
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}
	}

}
