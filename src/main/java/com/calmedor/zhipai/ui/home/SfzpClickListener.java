/*
 * Click handler that starts SfzpActivity with no extras, unlike the Gbw button, which passes
 * province, city and type, and then closes the alert dialog it was built with.
 */
package com.calmedor.zhipai.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.calmedor.zhipai.ui.sfzp.SfzpActivity;

class SfzpClickListener implements View.OnClickListener {
    final Tab1Activity activity;
    private final AlertDialog dialog;

    SfzpClickListener(Tab1Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,SfzpActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
