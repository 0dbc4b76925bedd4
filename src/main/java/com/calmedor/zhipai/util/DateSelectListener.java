/*
 * Guards a DatePicker against future dates: each change is compared with today's year, month and
 * day from AppUtils, a later date posts a what-0 message carrying a warning text to the handler,
 * and any other date is saved to preferences as year, 1-based month and day.
 */
package com.calmedor.zhipai.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.DatePicker;

class DateSelectListener implements DatePicker.OnDateChangedListener {
    private final Handler handler;
    private final Context context;

    DateSelectListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        long nowLong = System.currentTimeMillis();
        int nowYear = Integer.parseInt(AppUtils.formatYear(nowLong));
        int nowMonth = Integer.parseInt(AppUtils.formatMonth(nowLong));
        int nowDay = Integer.parseInt(AppUtils.formatDay(nowLong));

        Message msg = null;
        boolean isNeedToast = false;
        // Month is checked only when years match and day only when months match; e.g. in the
        // current year with today's month 5 and day 10, monthOfYear 4 with day 11 is rejected,
        // while monthOfYear 3 with day 31 is saved.
        if (year > nowYear) {// 选择的年比当年大，肯定不对
            isNeedToast = true;
        } else if (year == nowYear) {
            // monthOfYear from DatePicker is 0-based, so one is added before comparing it with
            // nowMonth from AppUtils, which runs 1 to 12.
            if (monthOfYear + 1 > nowMonth) {// 选择的月比当月大，不对
                isNeedToast = true;
            } else if (monthOfYear + 1 == nowMonth && dayOfMonth > nowDay) {// 选择的日比当日大，不对
                isNeedToast = true;
            }
        }
        if (isNeedToast) {
            msg = new Message();
            msg.what = 0;
            msg.obj = "选择时间不能大于当前时间";
            handler.sendMessage(msg);
        } else {
            // A rejected date keeps the values saved earlier.
            PrefsUtil.putValue(context, "year", year);
            PrefsUtil.putValue(context, "month", monthOfYear + 1);
            PrefsUtil.putValue(context, "day", dayOfMonth);
        }
        Log.e("selectDateDialog", "year = " + year + " month = " + monthOfYear + " day = " + dayOfMonth);
    }
}
