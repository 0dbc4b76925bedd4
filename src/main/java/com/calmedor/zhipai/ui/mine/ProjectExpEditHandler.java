/*
 * Main-thread handler for the project add/edit screen. what 0 shows msg.obj as a long toast, while
 * what 100 and 200 fill the start and end time views from the year, month and day values read
 * through PrefsUtil. The message itself carries no values, so whoever sends 100 or 200 must store
 * those three values first.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.util.PrefsUtil;

/**
 * 项目经验添加/编辑主线程
 */
class ProjectExpEditHandler extends Handler {
    final ProjectExpEditActivity activity;

    ProjectExpEditHandler(ProjectExpEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String strCmContent = (String) msg.obj;
                // Null or empty text shows no toast.
                if (!"".equals(strCmContent) && strCmContent != null) {
                    Toast.makeText(activity.getApplicationContext(), strCmContent, Toast.LENGTH_LONG).show();
                }
                break;
            case 100:
                int year = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "year", 2016);
                int month = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "month", 5);
                int day = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "day", 14);
                // The three values are passed to activity.onError with a fresh Throwable before
                // they are displayed.
                activity.onError(new Throwable(), "year = " + year + " month = " + month + " day = " + day);
                // The parts are joined with hyphens and no zero padding, so year 2020, month 3 and
                // day 7 display as 2020-3-7. SaveProjectEditThread later reads this text back
                // through AppUtils.parseDateToMillis.
                activity.startTimeView.setText(new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).toString());
                activity.startTimeView.setTextColor(Color.parseColor("#c8ab76"));
                break;
            case 200:
                int year2 = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "year", 2016);
                int month2 = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "month", 5);
                int day2 = (Integer) PrefsUtil.getValue(activity.getApplicationContext(), "day", 14);
                activity.onError(new Throwable(), "year = " + year2 + " month = " + month2 + " day = " + day2);
                // Case 200 repeats case 100 step for step but writes endTimeView.
                activity.endTimeView.setText(new StringBuilder(String.valueOf(year2)).append("-").append(month2).append("-").append(day2).toString());
                activity.endTimeView.setTextColor(Color.parseColor("#c8ab76"));
                break;
            default:
                break;
        }
    }
}
