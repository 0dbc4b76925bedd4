/*
 * Uploads the user's profile. It takes a PersonalDataBean snapshot from collectPersonalData,
 * copies its fields into an UPLOAD_PERSONAL_DATA request whose type is the activity's
 * profileStatus, adds location values from PrefsUtil, and sends it through PostRequest. The
 * outcome is stored as the isUpload preference and reported to the handler, then the saving flag
 * is cleared and saveTask is dismissed.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.util.PrefsUtil;

/**
 * 上传个人资料线程
 */
class UploadPersonalDataThread extends Thread {
    final PersonalDataActivity activity;

    UploadPersonalDataThread(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // collectPersonalData is called here on the worker thread, not on the main thread.
        PersonalDataBean pdbTemp = activity.collectPersonalData();
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "UPLOAD_PERSONAL_DATA";
        requestPack.type = activity.profileStatus;
        requestPack.cmId = pdbTemp.getCmId();
        requestPack.nickName = pdbTemp.getNickName();
        requestPack.trueName = pdbTemp.getTrueName();// 真实姓名
        requestPack.sex = pdbTemp.getSex();// 性别
        requestPack.hight = pdbTemp.getHight();//身高
        requestPack.birthday = pdbTemp.getBirthday();// 生日
        requestPack.eduBackground = pdbTemp.getEduBackground();// 学历
        requestPack.school = pdbTemp.getSchool();// 学校
        requestPack.major = pdbTemp.getMajor();// 专业
        requestPack.curCompany = pdbTemp.getCurCompany();// 工作公司
        requestPack.curJob = pdbTemp.getCurJob();// 工作职位
        requestPack.jobTime = pdbTemp.getJobTime();// 工作年限
        // 地理位置上传定位信息
        requestPack.province = (Integer) PrefsUtil.getValue(activity, "location_province", 19);
        requestPack.provinceName = (String) PrefsUtil.getValue(activity, "location_provinceName", "广东省");
        requestPack.city = (Integer) PrefsUtil.getValue(activity, "location_city", 291);
        requestPack.cityName = (String) PrefsUtil.getValue(activity, "location_cityName", "深圳市");
        requestPack.isweibo = pdbTemp.getIsweibo();// 是否认证微博
        requestPack.isqq = pdbTemp.getIsqq();// 是否认证QQ
        requestPack.iswechat = pdbTemp.getIswechat();// 是否认证微信
        requestPack.businessId = pdbTemp.getBusinessId();// 行业ID
        requestPack.businessName = pdbTemp.getBusinessName();// 行业名称
        requestPack.functionId = pdbTemp.getFunctionId();// 职类ID
        requestPack.functionName = pdbTemp.getFunctionName();// 职类Name
        requestPack.updateTime = pdbTemp.getUpdateTime();// 更新时间
        requestPack.portraitFilePath = pdbTemp.getPortraitFilePath();
        requestPack.backgroundFilePath = pdbTemp.getBackgroundFilePath();
        PostRequest request = new PostRequest();
        String[] res = request.send(activity.getApplicationContext(), requestPack, activity.handler);
        Message message = new Message();
        // On success the text is res[1], or the default success text when res[1] is empty; a null
        // res[1] is passed on as a null obj.
        if ("success".equals(res[0])) {
            PrefsUtil.putValue(activity.getApplicationContext(), "isUpload", true);
            message.what = 0;
            String feedback = res[1];
            message.obj = "".equals(feedback) ? "保存成功" : feedback;
        } else {
            PrefsUtil.putValue(activity.getApplicationContext(), "isUpload", false);
            // Failure posts what 5 with no obj and records isUpload as false.
            message.what = 5;
        }
        activity.handler.sendMessage(message);
        // Cleared on both outcomes, then saveTask is dismissed if one was set.
        activity.saving = false;
        if (activity.saveTask != null) {
            activity.saveTask.dismiss();
        }
    }
}
