/*
 * Validates the base-info form and sends it to the server as a SAVERESUME request on a background
 * thread. Phone and email are checked first. A failure queues a code 0 toast message and calls
 * onSubmitDone without sending anything. Otherwise the pack combines form fields with the stored
 * personal data row for the current cmId. On success, loaded is set and 保存成功 is queued. Any other
 * result still sends an empty code 0 message, which shows no toast but closes the loading dialog.
 * onSubmitDone then runs in both cases.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.ResumeDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.FormValidator;

class SaveResumeThread extends Thread {

	final ResumeBaseInfoctivity activity;

	SaveResumeThread(ResumeBaseInfoctivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The personal data row for cmId must exist, because its getters are called without a null
		// check further down.
		PersonalDataBean bean = (PersonalDataBean) PersonalDataDbHelper
				.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		RequestPack pack = new RequestPack();

		String phone = activity.mobilePhoneEdit.getText().toString().trim()
				+ "";
		if (!FormValidator.isValidPhone(phone)) {
			activity.onSubmitDone();
			Message message = new Message();
			message.what = 0;
			message.obj = "电话号码格式不正确";
			activity.handler.sendMessage(message);
			return;
		}

		String email = activity.emailEdit.getText().toString().trim() + "";
		if (!FormValidator.isValidEmail(email)) {
			activity.onSubmitDone();
			Message message = new Message();
			message.what = 0;
			message.obj = "邮箱格式不正确";
			activity.handler.sendMessage(message);
			return;
		}
		pack.cmd = "SAVERESUME";
		// Example: cmId 12 and requestCodeLogin 3 give resumeId 120003; requestCodeLogin must
		// stay below 10000 to avoid overlapping the next cmId.
		pack.resumeId = ZhiPaiApplication.cmId * 10000L
				+ ZhiPaiApplication.requestCodeLogin;
		// The request is a new resume, type 0, only when no local row exists and the screen has
		// not yet loaded or saved one. After loaded becomes true, every later save is an edit.
		if (ResumeDbHelper.isMissingByCmId(ZhiPaiApplication.cmId)
				&& !activity.loaded) {
			pack.type = "0";// 新增
		} else {
			pack.type = "1";// 编辑
		}
		pack.cmId = ZhiPaiApplication.cmId;
		pack.cmEducation = bean.getEduBackground();
		pack.realName = activity.realNameEdit.getText().toString().trim() + "";
		pack.mobilePhone = phone;
		pack.isqq = bean.getIsqq();
		pack.hight = bean.getHight();
		pack.province = bean.getProvince();
		pack.city = bean.getCity();
		pack.provinceName = bean.getProvinceName();
		pack.cityName = bean.getCityName();
		// One missing part replaces all four values. For example, a set province with city 0 still
		// gets the default pair.
		if(pack.province == 0 || pack.city == 0 || "".equals(pack.provinceName) || "".equals(pack.cityName)){
			// 省市缺失时默认广东-深圳
			pack.province = 19;
			pack.city = 291;
			pack.provinceName = "广东";
			pack.cityName = "深圳";
		}
		pack.areaId = -1;
		pack.area = "";
		pack.birthday = bean.getBirthday();
		pack.age = 0;
		pack.businessName = bean.getBusinessName();
		pack.functionsName = bean.getFunctionName();
		pack.email = email;
		pack.sex = bean.getSex();
		// achievement and introduction both take the same intro text.
		pack.achievement = activity.introEdit.getText().toString().trim() + "";
		pack.isOpen = 1;
		pack.authority = -1L;
		pack.integrityRate = -1L;
		pack.introduction = activity.introEdit.getText().toString().trim() + "";// 个人简历
		pack.workYear = bean.getJobTime();
		// The first element of the returned array decides success, and the activity's handler is
		// also passed to PostRequest.
		String[] result = new PostRequest().send(
				activity.getApplicationContext(), pack, activity.handler);

		Message msg = new Message();
		// A non-success result leaves what as 0 and obj null, so BaseInfoHandler skips the toast
		// and only dismisses the dialog.
		if ("success".equals(result[0])) {
			msg.what = 0;
			msg.obj = "保存成功";
			activity.loaded = true;
		}
		activity.handler.sendMessage(msg);
		activity.onSubmitDone();
	}
}
