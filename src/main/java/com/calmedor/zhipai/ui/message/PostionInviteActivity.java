package com.calmedor.zhipai.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;

import java.util.ArrayList;

/**
 * 职位邀请：列出企业发来的职位邀请（approve=2），可以接受或拒绝，状态保存到服务器。
 * 邀请状态："0" 未处理，"1" 已接受，"2" 已拒绝。
 */
public class PostionInviteActivity extends MyActivity implements View.OnClickListener {

	private ListView listView;

	boolean isLoading = false;
	boolean isLastPage = false;
	int initPageNumber = 1;
	private int pageSize = 10;

	ArrayList<PositionInviteBean> positionInvites = new ArrayList<PositionInviteBean>();
	InviteAdapter adapter;

	Handler handler = new PostionInviteHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_message_invite);
		((TextView) findViewById(R.id.tv_title)).setText("职位邀请");
		listView = (ListView) findViewById(R.id.lv);
		listView.setEmptyView(findViewById(R.id.ll_no_data));
		adapter = new InviteAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreListener());

		CircleLoadingDialog loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new PostionInviteLoadThread(this, loadingDialog, 1, initPageNumber * pageSize).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	/** 接受（"1"）或拒绝（"2"）一条邀请，并保存到服务器 */
	private void answerInvite(PositionInviteBean invite, String state) {
		invite.setPositionInviteState(state);
		adapter.notifyDataSetChanged();
		new PostionInviteSaveThread(this, invite).start();
	}

	@Override
	public void onError(Throwable e, Object params) {

	}

	final class InviteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return positionInvites.size();
		}

		@Override
		public Object getItem(int position) {
			return positionInvites.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InviteViewHolder holder;
			if (convertView == null) {
				holder = new InviteViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_position_invite, listView, false);
				holder.logoView = (ImageView) convertView.findViewById(R.id.iv_company);
				holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_position_invite_content);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
				holder.acceptButton = convertView.findViewById(R.id.btn_ensure);
				holder.refuseButton = convertView.findViewById(R.id.btn_cancel);
				convertView.setTag(holder);
			} else {
				holder = (InviteViewHolder) convertView.getTag();
			}
			final PositionInviteBean invite = positionInvites.get(position);
			holder.jobNameView.setText(invite.getPositionName());
			holder.companyNameView.setText(invite.getCompanyname());
			holder.contentView.setText(invite.getPositionInviteContent());
			holder.timeView.setText(AppUtils.formatDate(invite.getCreateTime()));
			imageLoader.displayImage(invite.getCompanyLogoUrl(), holder.logoView, displayOptions, imageLoadingListener);

			String state = invite.getPositionInviteState();
			if ("1".equals(state) || "2".equals(state)) {
				holder.stateView.setText("1".equals(state) ? "已接受" : "已拒绝");
				holder.stateView.setVisibility(View.VISIBLE);
				holder.acceptButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
			} else {
				holder.stateView.setVisibility(View.GONE);
				holder.acceptButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.VISIBLE);
				holder.acceptButton.setOnClickListener(new AnswerClickListener(invite, "1"));
				holder.refuseButton.setOnClickListener(new AnswerClickListener(invite, "2"));
			}
			return convertView;
		}
	}

	private class InviteViewHolder {
		ImageView logoView;
		TextView jobNameView;
		TextView companyNameView;
		TextView contentView;
		TextView timeView;
		TextView stateView;
		View acceptButton;
		View refuseButton;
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

	/** 滑到底部时多加载一页（列表整体重新加载） */
	private final class LoadMoreListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLastPage && !isLoading) {
				initPageNumber++;
				new PostionInviteLoadThread(PostionInviteActivity.this, null, 1, initPageNumber * pageSize).start();
			}
		}
	}
}
