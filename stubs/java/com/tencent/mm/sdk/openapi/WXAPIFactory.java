// Stand-in for the WeChat pay SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), billing. There is no
// WeChat app here: sendReq() keeps the request (lastRequest()) and answers false, so no payment is
// made. Only a test's own call to setTestPaid(true) makes sendReq() answer true.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean testPaid = false;
    private static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(appId);
    }

    /** For tests only: whether sendReq() answers as if WeChat took the payment. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /** The last request handed to sendReq(), or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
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
            lastRequest = req;
            return testPaid;
        }
    }
}
