/*
 * Shows, on the label screen's looper, the result text that SaveLabelThread posts as message 0 as
 * a long toast; null or empty text and other message codes are ignored.
 */
package com.calmedor.zhipai.ui.card;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LabelToastHandler extends Handler {
    final VisitCardLabelActivity visitCardLabelActivity;

    LabelToastHandler(VisitCardLabelActivity visitCardLabelActivity) {
        this.visitCardLabelActivity = visitCardLabelActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The empty-string test comes first and is harmless for null, because
                // "".equals(null) is false.
                if (!"".equals((String) msg.obj)
                        && (String) msg.obj != null) {
                    Toast.makeText(visitCardLabelActivity.getApplicationContext(),
                            (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
