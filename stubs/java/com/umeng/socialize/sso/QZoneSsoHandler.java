// Stand-in for the Umeng share SDK (com.umeng.socialize.sso.QZoneSsoHandler): adds the QZone
// platform. No QQ app is reached.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;

public class QZoneSsoHandler {
    private String targetUrl;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void addToSocialSDK() {
        UMServiceFactory.addPlatform("QZONE");
    }
}
