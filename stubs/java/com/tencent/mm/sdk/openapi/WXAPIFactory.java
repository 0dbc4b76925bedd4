// Stand-in for the WeChat pay SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), billing. There is no
// WeChat app here: sendReq() answers false, so no payment is made. Only a test's own call to
// setTestPaid(true) makes sendReq() answer true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean testPaid = false;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(appId);
    }

    /** For tests only: whether sendReq() answers as if WeChat took the payment. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    private static final class StandInWXAPI implements IWXAPI {
        private String appId;

        StandInWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return testPaid;
        }
    }
}
