// Stand-in for the Umeng share SDK (com.umeng.socialize.weixin.controller.UMWXHandler): adds the
// WeChat (or, with setToCircle, WeChat Moments) platform. No WeChat app is reached.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.controller.UMServiceFactory;

public class UMWXHandler {
    private final String appId;
    private boolean toCircle;
    private boolean compressToast = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void showCompressToast(boolean show) {
        this.compressToast = show;
    }

    public void addToSocialSDK() {
        UMServiceFactory.addPlatform(toCircle ? "WEIXIN_CIRCLE" : "WEIXIN");
    }
}
