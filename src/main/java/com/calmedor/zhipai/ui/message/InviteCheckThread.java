package com.calmedor.zhipai.ui.message;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.PositionInviteBean;

import java.util.ArrayList;

/** 检查职位邀请（approve=2）或被拒简历（approve=1）中未处理条数的线程。 */
class InviteCheckThread extends UnreadCountThread {

	private final int approve;

	InviteCheckThread(Tab3Activity activity, int approve, int pageNumber, int pageSize) {
		super(activity, "http://open.recruit.example/api/positionInviteMessage/queryPositionInviteMessageById",
				"&approve=" + approve, pageNumber, pageSize);
		this.approve = approve;
	}

	@Override
	void readList(JSONArray jsonArray, Message msg) {
		// fastjson parses the array text again into beans.
		ArrayList<PositionInviteBean> invites = (ArrayList<PositionInviteBean>) JSONObject.parseArray(jsonArray.toJSONString(), PositionInviteBean.class);
		// 状态为"0"的是还没有处理（查看）的
		int unread = 0;
		for (PositionInviteBean invite : invites) {
			// Only state "0" counts; null or any other state is treated as handled.
			if ("0".equals(invite.getPositionInviteState())) {
				unread++;
			}
		}
		// approve=2 职位邀请，approve=1 简历被拒
		msg.what = approve == 2 ? 2 : 3;
		msg.arg1 = unread;
	}
}
