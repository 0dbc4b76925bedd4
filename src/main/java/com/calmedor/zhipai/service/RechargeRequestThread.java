/*
 * Builds and sends one money request of a given kind (recharge, consume or giving) on a background
 * thread. The kind decides the command and its own extra fields. Every kind then gets the account
 * and location fields copied from the stored personal record for the current cmId. PostRequest
 * sends the pack, and a success reply's payload is posted to the Handler.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calmedor.zhipai.bean.MoneyTypeBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.network.PostRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

class RechargeRequestThread extends Thread {
    private final String type;
    private final String channel;
    private final MoneyTypeBean moneyType;
    private final Context context;
    private final Handler handler;

    RechargeRequestThread(String type, String channel, MoneyTypeBean moneyType, Context context, Handler handler) {
        this.type = type;
        this.channel = channel;
        this.moneyType = moneyType;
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
            requestPack.freeId = 1;
            requestPack.channelId = 1;
            requestPack.batch = "13124352";
            // The amount comes from the chosen MoneyTypeBean, and moneyType is read only in this
            // branch.
            requestPack.free = moneyType.getJobMoney();
            requestPack.jobyuanType = 20;
            // A channel key other than the two checked leaves channelName unset on the pack.
            if ("alipay".equals(channel)) {
                //支付宝
                requestPack.channelName = "支付宝";
            } else if ("wxpay".equals(channel)) {
                requestPack.channelName = "微信";
            }
        } else if ("consume".equals(type)) {
            //消费
            requestPack.cmd = "consume";
            requestPack.consumeRuleType = 1;
            requestPack.jobyuanType = 30;
        } else if ("giving".equals(type)) {
            //赠送
            requestPack.cmd = "giving";
            requestPack.givenId = 1;
            requestPack.jobyuanType = 10;
        } else {
            // An unrecognised type returns without sending a request or a message.
            return;
        }
        requestPack.cmId = ZhiPaiApplication.cmId;
        // Both cmId and accountId are set to the same current user id.
        requestPack.accountId = ZhiPaiApplication.cmId;
        requestPack.accountType = 1;
        requestPack.cmName = personalDataBean.getTrueName();
        requestPack.city = personalDataBean.getCity();
        requestPack.cityName = personalDataBean.getCityName();
        requestPack.province = personalDataBean.getProvince();
        requestPack.provinceName = personalDataBean.getProvinceName();
        String[] result = new PostRequest().send(context, requestPack, handler);
        // result[0] carries the outcome and result[2] the payload posted with what = 1. A null
        // handler still lets the request go out but skips the message.
        if ("success".equals(result[0])) {
            if (handler != null) {
                Message message = new Message();
                message.what = 1;
                message.obj = result[2];
                handler.sendMessage(message);
            }
        }
    }
}
