/*
 * Main-thread handler for the collected-positions screen. what 0 shows msg.obj as a long toast,
 * and what 1 appends a page of PositionBean, as sent by QueryPositionCollectionThread, to
 * positions before refreshing the adapter.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.PositionBean;

import java.util.ArrayList;

/**
 * 职位收藏主线程
 */
class PositionCollectionHandler extends Handler {
    final PositionCollectionActivity activity;

    PositionCollectionHandler(PositionCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String strCmContent = (String) msg.obj;
                // Null or empty text is ignored.
                if (!"".equals(strCmContent) && strCmContent != null) {
                    Toast.makeText(activity.getApplicationContext(), strCmContent, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                // Current items are copied to extraPositions and put back first, so new results
                // land after them; 20 shown plus a page of 10 gives 30.
                activity.extraPositions = new ArrayList<>(activity.positions);
                activity.positions.clear();
                activity.positions.addAll(activity.extraPositions);
                activity.positions.addAll((ArrayList<PositionBean>) msg.obj);
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
