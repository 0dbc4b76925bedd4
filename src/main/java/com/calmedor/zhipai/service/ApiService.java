/*
 * Static entry points that each start a new background thread and return at once; results reach
 * the caller only through messages posted to the given Handler.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;

import com.calmedor.zhipai.bean.MoneyTypeBean;

public class ApiService {
    public static void requestPay(Context context, Handler handler, String type, String channel, MoneyTypeBean moneyType) {
        new RechargeRequestThread(type, channel, moneyType, context, handler).start();
    }

    public static void loadRecords(Context context, Handler handler, String cmd, int pageNumber, int pageSize) {
        new RechargeConsumeListThread(cmd, pageNumber, pageSize, context, handler).start();
    }

}
