/*
 * Dialog button listener for deleting every application record. It dismisses the dialog, then
 * calls removeRecord with the applyId of each bean in activity.records.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.view.View;

import com.calmedor.zhipai.bean.ResumeApplyBean;

/**
 * 对话框点击事件监听：全部删除
 */
class PositionApplyDeleteAllListener implements View.OnClickListener {
    final PositionApplyRecordActivity activity;
    private final AlertDialog dialog;

    PositionApplyDeleteAllListener(PositionApplyRecordActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 逐一删除申请记录
        for (ResumeApplyBean rab : activity.records) {
            long applyId = rab.getApplyId();
            activity.removeRecord(applyId);
        }
    }
}
