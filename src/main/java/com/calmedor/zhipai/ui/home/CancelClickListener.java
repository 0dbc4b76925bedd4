/*
 * Button click handler that only closes the alert dialog it was built with; the stored activity
 * reference is not read in this class.
 */
package com.calmedor.zhipai.ui.home;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final Tab1Activity activity;
    private final AlertDialog dialog;

    CancelClickListener(Tab1Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
