package com.calmedor.zhipai.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;

/**
 * 简历被拒：列出被企业拒绝的简历（approve=1）；打开一条后保存为已查看（"1"），未查看为 "0"。
 */
public class PostionRefuseActivity extends PositionInviteListActivity {

	RefuseAdapter adapter;

	Handler handler = new PostionRefuseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new RefuseAdapter();
		initViews("简历被拒", adapter);
		loadFirstPage();
	}

	/** 列表整体重新加载：第 1 页，页大小为已加载的页数乘每页条数 */
	@Override
	void startLoadThread(CircleLoadingDialog callback) {
		// Reloads from page 1: after one scroll load, initPageNumber 2 times pageSize 10 asks for
		// 20 items.
		new PostionRefuseLoadThread(this, callback, 1, initPageNumber * pageSize).start();
	}

	final class RefuseAdapter extends PositionInviteAdapter {

		@Override
		void bindState(PositionInviteViewHolder holder, PositionInviteBean refuse) {
			holder.acceptButton.setVisibility(View.GONE);
			holder.refuseButton.setVisibility(View.GONE);
			// Any state except "0", null included, shows as viewed.
			holder.stateView.setText("0".equals(refuse.getPositionInviteState()) ? "未查看" : "已查看");
			holder.itemLayout.setOnClickListener(new RefuseClickListener(refuse));
		}
	}

	/** 打开一条被拒记录：保存为已查看 */
	private final class RefuseClickListener implements View.OnClickListener {
		private final PositionInviteBean refuse;

		RefuseClickListener(PositionInviteBean refuse) {
			this.refuse = refuse;
		}

		@Override
		public void onClick(View v) {
			// Only an unseen record is saved; later taps do nothing.
			if ("0".equals(refuse.getPositionInviteState())) {
				refuse.setPositionInviteState("1");
				adapter.notifyDataSetChanged();
				new PostionRefuseSaveThread(PostionRefuseActivity.this, refuse).start();
			}
		}
	}
}
