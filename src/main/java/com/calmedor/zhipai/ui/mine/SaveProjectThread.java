/*
 * Creates a new project experience. It takes a fresh projectId from IdListManager, builds a
 * SAVE_PROJECT request with type "0", and sends it through PostRequest only when a personal
 * profile is stored for cmId. Location comes from that profile, with a fixed fallback pair when
 * any part is unset. Afterwards the isSaving flag is cleared and the optional loading dialog
 * passed in is dismissed.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.IdListManager;

/**
 * 保存项目经验线程
 */
class SaveProjectThread extends Thread {
    final ProjectExperienceActivity activity;
    private final String projectName;
    private final String companyName;
    private final String duty;
    private final String responsibility;
    private final String performance;
    private final String projectDes;
    private final CircleLoadingDialog callback;

    /**
     * callback may be null; the six text fields are fixed at construction, while the times are
     * read from the views in run.
     */
    SaveProjectThread(ProjectExperienceActivity activity, String projectName, String companyName, String duty, String responsibility, String performance, String projectDes, CircleLoadingDialog callback) {
        this.activity = activity;
        this.projectName = projectName;
        this.companyName = companyName;
        this.duty = duty;
        this.responsibility = responsibility;
        this.performance = performance;
        this.projectDes = projectDes;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 上传数据
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "SAVE_PROJECT";
        requestPack.cmId = ZhiPaiApplication.cmId;
        // 生成projectId
        long nextId = IdListManager.nextId(activity.getApplicationContext(), "projectId");
        requestPack.projectId = nextId;
        // resumeId is derived from the user id, e.g. cmId 12 and requestCodeLogin 3 give
        // 120003.
        requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
        requestPack.projectName = projectName;// 项目名称
        requestPack.companyName = companyName;// 公司名称
        // The start and end text, such as the hyphen-joined form ProjectExperienceHandler writes,
        // is trimmed and converted by AppUtils.parseDateToMillis.
        requestPack.startTime = AppUtils.parseDateToMillis(activity.startTimeView.getText().toString().trim());// 项目开始时间
        requestPack.endTime = AppUtils.parseDateToMillis(activity.endTimeView.getText().toString().trim());// 项目结束时间
        requestPack.duty = duty;
        requestPack.responsibility = responsibility;
        requestPack.performance = performance;
        requestPack.projectDes = projectDes;
        requestPack.type = "0";// 新增数据

        PersonalDataBean pdb = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
        // With no stored profile nothing is sent and the loading dialog is dismissed.
        if (pdb != null) {
            // 请求参数
            requestPack.province = pdb.getProvince();
            requestPack.provinceName = pdb.getProvinceName();
            requestPack.city = pdb.getCity();
            requestPack.cityName = pdb.getCityName();
            // A province or city of -1, or an empty name, replaces all four fields with 19/291 and
            // their names, so a partial location is never sent mixed with fallback values.
            if (requestPack.province == -1 || requestPack.city == -1 ||
                    "".equals(requestPack.cityName) || "".equals(requestPack.provinceName)) {
                requestPack.province = 19;
                requestPack.city = 291;
                requestPack.provinceName = "广东";
                requestPack.cityName = "深圳";
            }

            PostRequest postRequest = new PostRequest();
            // Only a "success" status posts the what 0 toast; the handler is also passed along to
            // PostRequest.
            String[] res = postRequest.send(activity.getApplicationContext(), requestPack, activity.handler);
            if ("success".equals(res[0])) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "保存成功";
                activity.handler.sendMessage(msg);
            }
        }
        // The saving flag is cleared and the dialog dismissed after the request whether it
        // succeeded or not, and when nothing was sent.
        activity.isSaving = false;
        if (callback != null) {
            callback.dismiss();
        }
    }
}
