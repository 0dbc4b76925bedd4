/*
 * Background thread that saves one company video as a favorite for the signed-in user. It copies
 * the video's id, name, image and location from the company bean into a request bean and posts it
 * as JSON. It then forwards the server's errMsg to the activity's handler as a what=0 message,
 * which shows it as a toast. After the request it clears the activity's collecting flag and
 * dismisses the loading dialog, so the caller can start another collect.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.CollectVideoReqBean;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;

/**
 * 视频收藏线程类
 */
class CompanyCollectThread extends Thread {
    final SearchResultForCompanyActivity activity;
    private final CompanyInfoBean company;
    private final CircleLoadingDialog callback;

    CompanyCollectThread(SearchResultForCompanyActivity activity, CompanyInfoBean company, CircleLoadingDialog callback) {
        this.activity = activity;
        this.company = company;
        this.callback = callback;
    }

    @Override
    public void run() {
        CollectVideoReqBean bean = new CollectVideoReqBean();
        // 收藏人id
        bean.setCmId(ZhiPaiApplication.cmId);
        // 被收藏的视频id
        bean.setVideoId(company.getVideoId());
        // 被收藏的视频名称
        bean.setVideoName(company.getVideoName());
        // 被收藏的视频图片
        bean.setImageUrl(company.getVideoImgUrl());
        // 被收藏的视频的城市
        bean.setCity(company.getCity());
        // 被收藏的视频的城市名称
        bean.setCityName(company.getCityName());
        // 被收藏的视频的省
        bean.setProvince(company.getProvince());
        // 被收藏的视频的省名称
        bean.setProvinceName(company.getProvinceName());

        // fastjson turns the bean's properties into JSON keys here.
        JSONObject json = (JSONObject) JSONObject.toJSON(bean);
        // 转成json串
        String jsonText = json.toJSONString();
        // 保存收藏
        String result = HttpUtil.postJson(ApiUrlBuilder.buildApiUrl(activity.getApplicationContext(),
                "http://open.videojobs.example/api/videoCollect/saveVideoCollect"), jsonText);
        // A null reply, or one without errCode, sends no message, so the user sees no toast; the
        // flag reset and dialog dismissal below still run.
        if (result != null && result.contains("errCode")) {
            JSONObject resultJson = JSONObject.parseObject(result);
            String errCode = resultJson.getString("errCode");
            Message msgItem = new Message();
            // Both "0" and "000000" count as success, but in either branch the toast text comes
            // from errMsg.
            if ("0".equals(errCode) || "000000".equals(errCode)) {
                // 提取美好心意信息
                String niceText = resultJson.getString("errMsg");
                msgItem.obj = niceText;
            } else {
                // 提取错误信息
                String errorMsg = resultJson.getString("errMsg");
                msgItem.obj = errorMsg;
            }
            msgItem.what = 0;
            activity.handler.sendMessage(msgItem);
        }

        // Reset after the request whether or not a reply arrived, so the activity accepts the next
        // collect tap.
        activity.collecting = false;

        if (callback != null) {
            callback.dismiss();
        }
    }
}
