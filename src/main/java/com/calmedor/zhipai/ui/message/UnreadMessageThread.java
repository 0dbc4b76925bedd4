/*
 * Loads a page of the user's messages through UnreadCountThread. readList turns the JSON array
 * into MessageBean objects and fills the message: what 1, the unread count in arg1 and the list in
 * obj.
 */
package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.MessageBean;

import java.util.ArrayList;

/** 加载用户消息并统计未读条数的线程。 */
class UnreadMessageThread extends UnreadCountThread {

	UnreadMessageThread(Tab3Activity activity, int pageNumber, int pageSize) {
		super(activity, "http://open.recruit.example/api/userMessage/queryUserMessageById", "", pageNumber, pageSize);
	}

	@Override
	void readList(JSONArray jsonArray, Message msg) {
		ArrayList<MessageBean> messages = (ArrayList<MessageBean>) JSONObject.parseArray(jsonArray.toJSONString(), MessageBean.class);
		// 未读消息条数，用于显示红点
		int unread = 0;
		// Only messageState 0 counts as unread, so states 0, 1, 0 give arg1 2.
		for (MessageBean message : messages) {
			if (message.getMessageState() == 0) {
				unread++;
			}
		}
		msg.what = 1;
		msg.arg1 = unread;
		msg.obj = messages;
	}
}
