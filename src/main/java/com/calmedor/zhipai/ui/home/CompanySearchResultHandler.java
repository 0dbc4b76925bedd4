/*
 * Applies the results of background company searches to the search-result activity, on the thread
 * of the handler's looper: what=0 shows a long toast, what=1 appends a page of companies to the
 * list, and what=2 only refreshes the adapter.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.CompanyInfoBean;

import java.util.ArrayList;

/**
 * 企业／职位搜索结果消息处理类
 */
class CompanySearchResultHandler extends Handler {
    final SearchResultForCompanyActivity activity;

    CompanySearchResultHandler(SearchResultForCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A toast is shown only for a non-null, non-empty string.
                if (!"".equals((String) msg.obj) && (String) msg.obj != null)
                    Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 1:
                if (msg.obj != null) {
                    ArrayList<CompanyInfoBean> list = (ArrayList<CompanyInfoBean>) msg.obj;
                    // 重新创建，清空，刷新过时数据
                    ArrayList<CompanyInfoBean> list1 = new ArrayList<CompanyInfoBean>();
                    for (CompanyInfoBean b: activity.companies) {
                        list1.add(b);
                    }
                    activity.companies.clear();
                    activity.companies.addAll(list1);
                    // 添加新数据
                    activity.companies.addAll(list);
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
