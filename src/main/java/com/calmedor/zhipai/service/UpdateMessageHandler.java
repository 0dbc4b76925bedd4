/*
 * Turns posted what codes into UI actions on the handler's thread. Code 0 shows the update dialog
 * from an UpdateMessage, 1 shows a long toast and finishes the activity, and 2 dismisses the
 * download dialog with a failure toast. Any other code is ignored.
 */
package com.calmedor.zhipai.service;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateMessageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        UpdateChecker.UpdateMessage updateMsg;
        switch (msg.what) {
            case 0:
                updateMsg = (UpdateChecker.UpdateMessage) msg.obj;
                UpdateChecker.showUpdateDialog(updateMsg.activity, updateMsg.apkUrl, updateMsg.mandatory, updateMsg.cancelable);
                break;
            // Codes 0 and 1 expect an UpdateMessage in obj, while code 2 expects the AlertDialog
            // itself.
            case 1:
                updateMsg = (UpdateChecker.UpdateMessage) msg.obj;
                Toast.makeText(updateMsg.activity, "当前版本过低，取消更新功能将无法使用", Toast.LENGTH_LONG).show();
                updateMsg.activity.finish();
                break;
            case 2:
                AlertDialog downloadDialog = (AlertDialog) msg.obj;
                downloadDialog.dismiss();
                Toast.makeText(downloadDialog.getContext(), "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
