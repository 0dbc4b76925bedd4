/*
 * Submits a SaveResumeApply request for the shown position, combining activity fields, the job
 * intent's city and the personal data's location, then posts a success toast as what = 0.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class ResumeApplyThread extends Thread {
    ResumeApplyThread(PositionDetailsActivity activity,JobIntentBean jobIntent, PersonalDataBean personalData) {
        this.activity = activity;
        this.jobIntent = jobIntent;
        this.personalData = personalData;
    }
    @Override
    public void run() {
        RequestPack request = new RequestPack();
        request.cmd = "SaveResumeApply";
        request.cmId = ZhiPaiApplication.cmId;
        request.companyId = activity.companyId;
        request.companyName = activity.companyName;
        request.positionId = activity.positionId;
        request.positionName = activity.positionName;
        request.workCity = jobIntent.getJobCity();
        request.city = personalData.getCity();
        request.cityName = personalData.getCityName();
        request.province = personalData.getProvince();
        request.provinceName = personalData.getProvinceName();
        // activity.position, jobIntent and personalData are dereferenced without checks, so all
        // three must be non-null before the thread starts.
        request.companyLogoUrl = activity.position.getCompanyLogoUrl();
        PostRequest postRequest = new PostRequest();
        String[] result = postRequest.send(activity.getApplicationContext(), request,activity.handler);
        // Only result[0] is read; any value other than "success" posts nothing here.
        if ("success".equals(result[0])) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "发送成功";
            activity.handler.sendMessage(msg);
        } 
        // Runs on both outcomes, so the sending state is cleared once the request returns.
        activity.resetSending();
    }
    final PositionDetailsActivity activity;
    private final JobIntentBean jobIntent;
    private final PersonalDataBean personalData;
}
