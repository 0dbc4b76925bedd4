/*
 * Fetches one page of the user's collected positions. A PositionCollection command with cmId,
 * pageNumber and pageSize goes through ApiRequest. On success the shared
 * ZhiPaiApplication.positionCollectById object is read, its list is parsed into PositionBean
 * items, and the items are posted as what 1 for the handler to append.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 查询收藏职位线程
 */
class QueryPositionCollectionThread extends Thread {
    final PositionCollectionActivity activity;
    private final int pageNumber;
    private final int pageSize;

    QueryPositionCollectionThread(PositionCollectionActivity activity, int pageNumber, int pageSize) {
        this.activity = activity;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "PositionCollection";
        long cmId = ZhiPaiApplication.cmId;
        requestPack.cmId = cmId; // 设置用户ID
        requestPack.pageNumber = pageNumber;
        requestPack.pageSize = pageSize;
        ApiRequest request = new ApiRequest();
        // When execute returns false, nothing is posted and isLoading and hasMore keep their
        // values.
        if (request.execute(activity.getApplicationContext(), requestPack, activity.handler)) {
            JSONObject collectById = ZhiPaiApplication.positionCollectById;
            // An empty object, or one whose text equals "errMsg", also ends the run with no
            // message and without clearing isLoading.
            if (collectById.size() == 0 || "errMsg".equals(collectById.toString())) {
                return;
            }
            // isLoading is cleared once the page has loaded and hasMore is set from hasNextPage of
            // the server's paging data.
            activity.isLoading = false;
            activity.hasMore = collectById.getBoolean("hasNextPage");
            // The list array is serialized again and parsed with fastjson into PositionBean
            // objects.
            ArrayList<PositionBean> data = (ArrayList<PositionBean>) JSONObject.parseArray(collectById.getJSONArray("list").toJSONString(), PositionBean.class);

            Message message = new Message();
            message.what = 1;
            message.obj = data;
            activity.handler.sendMessage(message);
        }
    }
}
