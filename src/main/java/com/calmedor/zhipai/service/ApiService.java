package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;

public class ApiService {
    public static void requestPay(Context context, Handler handler, String type, String channel) {
        new RechargeRequestThread(type, channel, context, handler).start();
    }

    public static void loadRecords(Context context, Handler handler, String cmd, int pageNumber, int pageSize) {
        new RechargeConsumeListThread(cmd, pageNumber, pageSize, context, handler).start();
    }

}
