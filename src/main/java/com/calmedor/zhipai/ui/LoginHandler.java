/*
 * Reacts to messages on the LoginActivity's handler thread: what 0 shows a non-empty string
 * payload as a long toast, what 1 runs the activity's syncLoginData, and what 2 opens the home tab
 * host.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 0:
            if (!"".equals((String)message.obj) && (String)message.obj != null)
                Toast.makeText(activity, (String)message.obj, 1).show();
            break;

        case 1:
            activity.syncLoginData();
            break;

        case 2:
            Intent intent = new Intent(activity, HomeTabhostActivity.class);
            // The flag is cleared on the activity before it is copied into the extra, so the home
            // screen always receives false.
            activity.fromMessage = false;
            intent.putExtra("message", activity.fromMessage);
            activity.startActivity(intent);
            break;

        default:
            break;
        }
    }
}
