/*
 * Click handler that opens the GbwActivity screen for the activity's current province and city,
 * passing type 2 in the bundle, and then closes the dialog.
 */
package com.calmedor.zhipai.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calmedor.zhipai.ui.profilevideo.GbwActivity;

class GbwClickListener implements View.OnClickListener {
    final Tab1Activity activity;
    private final AlertDialog dialog;

    GbwClickListener(Tab1Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GbwActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("provinceId",activity.provinceId);
        bundle.putInt("cityId",activity.cityId);
        // Tab1Handler launches its search screens with type 1; this button sends 2.
        bundle.putInt("type",2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
