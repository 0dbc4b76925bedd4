/*
 * Main-thread handler for the mine tab. what 0 shows msg.obj as a long toast, 1 sets a Bitmap on
 * portraitView, 2 calls refreshUserInfo, and 4 passes a file path to showAvatarPath; other codes
 * are ignored.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 我的主线程
 */
class Tab4Handler extends Handler {
    final Tab4Activity activity;

    Tab4Handler(Tab4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String strCmContent = (String) msg.obj;
                // Null or empty text shows nothing.
                if (!"".equals(strCmContent) && strCmContent != null) {
                    Toast.makeText(activity.getApplicationContext(), strCmContent, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                // obj must be a Bitmap here, and a String for what 4, or the cast throws.
                activity.portraitView.setImageBitmap((Bitmap) msg.obj);
                break;
            case 2:
                activity.refreshUserInfo();
                break;
            case 4:
                String filePath = (String) msg.obj;
                activity.showAvatarPath(filePath);
                break;
            default:
                break;
        }
    }
}
