// Stand-in for the Umeng share SDK (com.umeng.socialize.sso.UMQQSsoHandler): adds the QQ platform.
// No QQ app is reached.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;

public class UMQQSsoHandler {
    private String targetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void addToSocialSDK() {
        UMServiceFactory.addPlatform("QQ");
    }
}
