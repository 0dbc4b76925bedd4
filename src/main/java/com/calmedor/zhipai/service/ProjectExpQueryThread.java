/*
 * Worker thread that asks the server, through JsonArrayRequester, for the current resume's project
 * entries, then posts the loader's what code on its handler. The resume id is cmId times 10000
 * plus requestCodeLogin; for example, cmId 12 and requestCodeLogin 3 give 120003.
 */
package com.calmedor.zhipai.service;

import android.os.Message;

import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.network.JsonArrayRequester;
import com.calmedor.zhipai.system.ZhiPaiApplication;

/**
 * 按简历查询项目经历 Thread
 *
 */
class ProjectExpQueryThread extends Thread {
    final ProjectExpListLoader owner;

    ProjectExpQueryThread(ProjectExpListLoader owner) {
        this.owner = owner;
    }

    public void run() {
        RequestPack requestPack = new RequestPack();
        requestPack.cmd = "QUERY_PROJECT_BY_RESUME";
        // The L suffix makes the multiplication run in long arithmetic, so a large cmId cannot
        // overflow int.
        requestPack.resumeId = ZhiPaiApplication.cmId * 10000L + ZhiPaiApplication.requestCodeLogin;
        JsonArrayRequester jsonArrayRequester = new JsonArrayRequester();
        // The message below is sent as soon as request returns, using the same handler the request
        // was given.
        jsonArrayRequester.request(owner.context, requestPack, owner.handler);                                 //启动后台请求
        Message msg = new Message();
        msg.what = owner.what;
        owner.handler.sendMessage(msg);
    }
}
