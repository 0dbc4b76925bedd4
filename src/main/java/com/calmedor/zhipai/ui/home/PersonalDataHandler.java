/*
 * Runs on the thread of the handler's looper for the personal data screen: what=0 shows a long
 * toast when the text is non-null and non-empty, and what=1 passes the fetched PersonalDataBean to
 * showPersonalData.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.PersonalDataBean;

class PersonalDataHandler extends Handler {
    final CmPersonalDataActivity activity;

    PersonalDataHandler(CmPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (!"".equals((String) msg.obj) && (String) msg.obj != null)
                    Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 1:
                // The bean is passed on as received, with no null check in this case.
                PersonalDataBean data = (PersonalDataBean) msg.obj;
                activity.showPersonalData(data);
                break;
            default:
                break;
        }
    }
}
