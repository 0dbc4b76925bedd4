/*
 * Main-thread handler for the application-record screen. what 0 shows msg.obj as a long toast,
 * what 1 appends a fetched page of ResumeApplyBean to records and refreshes the adapter, and what
 * 2 clears records and reloads them.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.ResumeApplyBean;

import java.util.ArrayList;

/**
 * 职位申请记录主线程
 */
class PositionApplyRecordHandler extends Handler {
    final PositionApplyRecordActivity activity;

    PositionApplyRecordHandler(PositionApplyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String strCmContent = (String) msg.obj;
                // A null or empty text shows nothing.
                if (!"".equals(strCmContent) && strCmContent != null) {
                    Toast.makeText(activity.getApplicationContext(), strCmContent, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if (msg.obj != null) {
                    // Snapshotting into pendingRecords and re-adding keeps the current items ahead
                    // of the new page, so 10 shown plus a page of 5 gives 15; a null obj changes
                    // nothing.
                    activity.pendingRecords = new ArrayList<>(activity.records);
                    activity.records.clear();
                    activity.records.addAll(activity.pendingRecords);
                    activity.records.addAll((ArrayList<ResumeApplyBean>) msg.obj);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                activity.records.clear();
                // pageIndex 3 with pageSize 10 calls loadPage(1, 30).
                activity.loadPage(1, activity.pageIndex * activity.pageSize);
                break;
            default:
                break;
        }
    }
}
