/*
 * Loads company details on a background thread and posts them to the activity's progressHandler as
 * what = 3 with a CompanyInfoBean. ApiRequest.execute gets the same handler, and this thread posts
 * nothing more when execute returns false.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class CompanyInfoLoadThread extends Thread {
    CompanyInfoLoadThread(CompanyInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        RequestPack request = new RequestPack();
        request.cmd = "queryCompanyInfo";
        // -1 marks no company; then no request is made and nothing is posted.
        if (activity.companyId != -1L) {
            request.companyId = activity.companyId;
            ApiRequest apiRequest = new ApiRequest();
            boolean result = apiRequest.execute(activity.getApplicationContext(), request,activity.progressHandler);
            if (result) {
                // A successful execute leaves the response in ZhiPaiApplication.companyDetails,
                // and it is read from there.
                String json = ZhiPaiApplication.companyDetails.toJSONString();
                // The stored JSON is turned back into text and bound to the bean class.
                CompanyInfoBean companyInfo = JSONObject.parseObject(json, CompanyInfoBean.class);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = companyInfo;
                activity.progressHandler.sendMessage(msg);
            }
        }
    }
    final CompanyInfoActivity activity;
}
