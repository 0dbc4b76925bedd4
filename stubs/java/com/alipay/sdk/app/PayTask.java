// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), billing. There is no Alipay here:
// pay() answers unpaid, as when the user cancels (resultStatus 6001). Only a test's own call to
// setTestResult(...) makes it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID_RESULT = "resultStatus={6001};memo={操作已经取消。};result={}";

    private static volatile String testResult = null;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call; answers the result string Alipay would. */
    public String pay(String orderInfo) {
        String result = testResult;
        return result != null ? result : UNPAID_RESULT;
    }

    /** For tests only: the result pay() answers; null restores the unpaid answer. */
    public static void setTestResult(String result) {
        testResult = result;
    }
}
