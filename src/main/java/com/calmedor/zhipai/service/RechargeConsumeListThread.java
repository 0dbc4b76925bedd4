/*
 * Fetches one page of account records of a given kind on a background thread and posts the parsed
 * list to a Handler. The kind selects the request command and type code, and ApiRequest performs
 * the call. On success the page is read back from the shared ZhiPaiApplication.moneyRecordPage
 * field, and its "list" node is parsed into beans and sent with what = 1.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RechargeConsumeGivingBean;
import com.calmedor.zhipai.bean.RechargeRecordsBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

class RechargeConsumeListThread extends Thread {
    private final String type;
    private final int pageNumber;
    private final int pageSize;
    private final Context context;
    private final Handler handler;

    RechargeConsumeListThread(String type, int pageNumber, int pageSize, Context context, Handler handler) {
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
        RequestPack requestPack = new RequestPack();
        if ("recharge".equals(type)) {
            //充值
            requestPack.cmd = "recharge";
            requestPack.jobyuanType = 20;
        } else if ("consume".equals(type)) {
            //消费
            requestPack.cmd = "consume";
            requestPack.jobyuanType = 30;
        } else if ("giving".equals(type)) {
            //赠送
            requestPack.cmd = "giving";
            requestPack.jobyuanType = 10;
        } else {
            // Any other type returns before a request is made, so the handler receives nothing.
            return;
        }
        requestPack.cmId = ZhiPaiApplication.cmId;
        // pageNumber and pageSize are copied through unchanged; this code does not check their
        // range.
        requestPack.pageNumber = pageNumber;
        requestPack.pageSize = pageSize;
        boolean success = new ApiRequest().execute(context, requestPack, handler);
        Log.e("RechargeConsumeGivingService", "cmd = " + type + " result = " + success);
        // When execute reports failure no message is sent, so callers only learn of success
        // through the handler.
        if (success) {
            JSONObject jsonObject = null;
            if ("recharge".equals(type)) {
                // All three kinds read the same static field, so which records arrive depends only
                // on what that field holds when this line runs.
                jsonObject = ZhiPaiApplication.moneyRecordPage;
            } else if ("consume".equals(type)) {
                jsonObject = ZhiPaiApplication.moneyRecordPage;
            } else if ("giving".equals(type)) {
                jsonObject = ZhiPaiApplication.moneyRecordPage;
            }
            Log.e("RechargeConsumeGivingService", "json = " + jsonObject);
            if (jsonObject != null) {
                //解析list节点
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray != null) {
                    // Recharge rows map to RechargeRecordsBean; consume and giving rows share
                    // RechargeConsumeGivingBean.
                    Class<?> beanClass = "recharge".equals(type) ? RechargeRecordsBean.class : RechargeConsumeGivingBean.class;
                    ArrayList<?> dataList = (ArrayList<?>) JSONArray.parseArray(jsonArray.toString(), beanClass);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = dataList;
                    handler.sendMessage(message);
                }
            }
        }
    }
}
