/*
 * Background thread that loads one page of the home tab's hot or business videos. It sends a
 * command through ApiRequest together with the activity's handler, then reads the page from
 * ZhiPaiApplication.hotVideoPage or businessVideoPage and records whether it was the last page.
 * The parsed list is posted as what=2 for hot or what=3 for business. The progress dialog is
 * dismissed at the end on both the success and failure branches.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class VideoListLoadThread extends Thread {
    final Tab1Activity activity;
    private final String tabName;
    private final int pageNumber;
    private final int pageSize;

    VideoListLoadThread(Tab1Activity activity, String tabName, int pageNumber, int pageSize) {
        this.activity = activity;
        this.tabName = tabName;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        // tabNum1 maps to VideoHot and tabNum2 to VideoBusiness; any other name leaves cmd unset.
        if ("tabNum1".equals(tabName)) {
            requestPack.cmd = "VideoHot";
        } else if ("tabNum2".equals(tabName)) {
            requestPack.cmd = "VideoBusiness";
        }
        requestPack.pageNumber = pageNumber;
        requestPack.pageSize = pageSize;
        // Zero is sent for city, province, function and business on every load.
        requestPack.city = 0;
        requestPack.province = 0;
        requestPack.functionId = 0;
        requestPack.businessId = 0;
        JSONObject parent = null;
        boolean success = new ApiRequest().execute(activity.getApplicationContext(), requestPack,
                activity.handler);
        if (success) {
            if ("tabNum1".equals(tabName)) {
                parent = ZhiPaiApplication.hotVideoPage;
                // 设置是否已加载所有视频
                activity.jobLastPage = parent.getBoolean("isLastPage");
            } else if ("tabNum2".equals(tabName)) {
                parent = ZhiPaiApplication.businessVideoPage;
                // 设置是否已加载所有视频
                activity.businessLastPage = parent.getBoolean("isLastPage");
            }
            ArrayList<VideosBean> list = (ArrayList<VideosBean>) JSONObject.parseArray(parent.getJSONArray("list").toJSONString(), VideosBean.class);
            Message msg = new Message();
            // The what code selects the list in Tab1Handler: 2 updates jobVideos and 3 updates
            // businessVideos.
            if ("tabNum1".equals(tabName)) {
                msg.what = 2;
            } else if ("tabNum2".equals(tabName)) {
                msg.what = 3;
            }
            msg.obj = list;
            activity.handler.sendMessage(msg);
        } else {
            // 加载失败，页码回退
            if (activity.unusedPageNo > 1) {
                activity.unusedPageNo = activity.unusedPageNo - 1;
            }
        }

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
