package com.calmedor.zhipai.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;

/**
 * 职位邀请：列出企业发来的职位邀请（approve=2），可以接受或拒绝，状态保存到服务器。
 * 邀请状态："0" 未处理，"1" 已接受，"2" 已拒绝。
 */
public class PostionInviteActivity extends PositionInviteListActivity {

	InviteAdapter adapter;

	Handler handler = new PostionInviteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new InviteAdapter();
		initViews("职位邀请", adapter);
		loadFirstPage();
	}

	/** 列表整体重新加载：第 1 页，页大小为已加载的页数乘每页条数 */
	@Override
	void startLoadThread(CircleLoadingDialog callback) {
		// The whole list is reloaded as one page: after two scroll loads initPageNumber is 3, so
		// page 1 with 30 items is asked for.
		new PostionInviteLoadThread(this, callback, 1, initPageNumber * pageSize).start();
	}

	/** 接受（"1"）或拒绝（"2"）一条邀请，并保存到服务器 */
	private void answerInvite(PositionInviteBean invite, String state) {
		// The state changes locally first, so the row swaps its buttons for the state text at
		// once, before the save.
		invite.setPositionInviteState(state);
		adapter.notifyDataSetChanged();
		new PostionInviteSaveThread(this, invite).start();
	}

	final class InviteAdapter extends PositionInviteAdapter {

		@Override
		void bindState(PositionInviteViewHolder holder, PositionInviteBean invite) {
			String state = invite.getPositionInviteState();
			// Any state other than "1" or "2", null included, shows the accept and refuse buttons.
			if ("1".equals(state) || "2".equals(state)) {
				holder.stateView.setText("1".equals(state) ? "已接受" : "已拒绝");
				holder.stateView.setVisibility(View.VISIBLE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
			} else {
				holder.stateView.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.VISIBLE);
				// Listeners are set only on pending rows; handled rows hide the buttons.
				holder.acceptButton.setOnClickListener(new AnswerClickListener(invite, "1"));
				holder.refuseButton.setOnClickListener(new AnswerClickListener(invite, "2"));
			}
		}
	}

	private final class AnswerClickListener implements View.OnClickListener {
		private final PositionInviteBean invite;
		private final String state;

		AnswerClickListener(PositionInviteBean invite, String state) {
			this.invite = invite;
			this.state = state;
		}

		@Override
		public void onClick(View v) {
			answerInvite(invite, state);
		}
	}
}
