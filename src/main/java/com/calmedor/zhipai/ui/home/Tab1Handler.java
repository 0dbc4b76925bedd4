/*
 * Receives messages from the home tab's background work and applies them to Tab1Activity, on the
 * thread of the handler's looper. what=0 shows a short toast and dismisses the progress dialog,
 * and what=2 and what=3 load a page into the job and business video lists. what=200 stores a
 * chosen province and city and opens a search screen for the text typed in the search box.
 */
package com.calmedor.zhipai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

class Tab1Handler extends Handler {
    final Tab1Activity activity;

    Tab1Handler(Tab1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 0:
                if (!"".equals((String) msg.obj)) {
                    Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                }
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                break;
            case 2:
                ArrayList<VideosBean> list3 = (ArrayList<VideosBean>) msg.obj;
                if (list3 != null) {
                    // 重新创建，清空列表，刷新过时数据
                    if (activity.jobPageNo == 1) {
                        activity.jobVideos.clear();
                    }
                    // 添加新数据
                    activity.jobVideos.addAll(list3);
                    // 更新列表
                    activity.jobAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                ArrayList<VideosBean> list2 = (ArrayList<VideosBean>) msg.obj;
                if (list2 != null) {
                    // 重新创建，清空列表，刷新过时数据
                    if (activity.businessPageNo == 1) {
                        activity.businessVideos.clear();
                    }
                    // 添加新数据
                    activity.businessVideos.addAll(list2);
                    // 更新列表
                    activity.businessAdapter.notifyDataSetChanged();
                }
                break;
            case 200:
                // 保存选择城市
                IdAndNameBean bean = (IdAndNameBean) msg.obj;
                activity.provinceId = bean.getTopId();
                activity.cityId = bean.getSecondId();
                activity.provinceName = bean.getTopName();
                activity.cityName = bean.getSecondName();

                activity.cityText.setText(activity.cityName);

                Intent intent;
                // currentTab 1 opens the company search and any other tab opens the video search;
                // both receive the trimmed search text, the new province and city, and type 1.
                if (Tab1Activity.currentTab == 1) {
                    intent = new Intent(activity,SearchResultForCompanyActivity.class);
                } else {
                    intent = new Intent(activity,SearchResultActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putString("condition",activity.searchEdit.getText().toString().trim());
                bundle.putInt("provinceId",activity.provinceId);
                bundle.putInt("cityId",activity.cityId);
                bundle.putInt("type",1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
