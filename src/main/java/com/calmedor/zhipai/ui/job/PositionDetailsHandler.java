/*
 * Applies, on its looper's thread, what the worker threads post: what = 0 shows non-empty text as
 * a long toast, 1 stores and binds loaded position details, and 2 moves on to sending the resume.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.PositionBean;

class PositionDetailsHandler extends Handler {
    PositionDetailsHandler(PositionDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            String body = (String) msg.obj;
            if (!"".equals(body) && body != null) {
                Toast.makeText(activity.getApplicationContext(), body, Toast.LENGTH_LONG)
                        .show();
            }
            break;
        case 1:
            activity.position = (PositionBean) msg.obj;
            // A null bean is still stored but is not bound.
            if (activity.position != null) {
                activity.bindPosition(activity.position);
            }
            break;
        case 2:
        	activity.sendResume();
        	break;
        }
    }
    final PositionDetailsActivity activity;
}
