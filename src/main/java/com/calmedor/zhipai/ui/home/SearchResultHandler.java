/*
 * Applies the results of background video searches to the search-result activity, on the thread of
 * the handler's looper: what=0 shows a long toast, what=1 appends a page of videos, and what=2
 * only refreshes the adapter.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.VideosBean;

import java.util.ArrayList;

/**
 * 搜索结果消息处理类
 */
class SearchResultHandler extends Handler {
    final SearchResultActivity activity;

    SearchResultHandler(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Toast only for a non-null, non-empty message.
                if (!"".equals((String) msg.obj) && (String) msg.obj != null)
                    Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 1:
                if (msg.obj != null) {
                    ArrayList<VideosBean> list = (ArrayList<VideosBean>) msg.obj;
                    // 重新创建，清空，刷新过时数据
                    ArrayList<VideosBean> list1 = new ArrayList<VideosBean>();
                    for (VideosBean b: activity.videos) {
                        list1.add(b);
                    }
                    activity.videos.clear();
                    activity.videos.addAll(list1);
                    // 添加新数据
                    activity.videos.addAll(list);
                    // 更新列表
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                activity.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
