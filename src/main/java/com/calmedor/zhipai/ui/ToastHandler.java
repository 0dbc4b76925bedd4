/*
 * Shows the string payload of what-0 messages as short toasts on the HomeTabhostActivity's
 * application context. Every other message code returns without action.
 */
package com.calmedor.zhipai.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final HomeTabhostActivity activity;

    ToastHandler(HomeTabhostActivity hometabhostactivity)
    {
        super();
        activity = hometabhostactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 0:
            // Only the empty string is skipped here; any other text is toasted.
            if (!"".equals((String)message.obj))
            {
                Toast.makeText(activity.getApplicationContext(), (String)message.obj, 0).show();
                return;
            }
            break;
        }
    }
}
