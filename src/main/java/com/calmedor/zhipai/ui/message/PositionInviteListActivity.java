package com.calmedor.zhipai.ui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PositionInviteBean;
import com.calmedor.zhipai.util.AppUtils;

import java.util.ArrayList;

/**
 * 职位邀请和简历被拒共用的列表：同一布局、同一种条目（PositionInviteBean），只是标题和状态的显示不同。
 */
abstract class PositionInviteListActivity extends MessageListActivity {

	ArrayList<PositionInviteBean> positionInvites = new ArrayList<PositionInviteBean>();

	/** 设置页面和列表 */
	final void initViews(String title, BaseAdapter adapter) {
		// Sets the content view, so it must run before anything uses listView or the other views.
		setContentView(R.layout.tab_message_invite);
		((TextView) findViewById(R.id.tv_title)).setText(title);
		listView = (ListView) findViewById(R.id.lv);
		// The list shows this view while the adapter count is 0.
		listView.setEmptyView(findViewById(R.id.ll_no_data));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreListener());
	}

	/** 显示一条记录的共同内容；状态和按钮由子类的 bindState 显示 */
	abstract class PositionInviteAdapter extends BaseAdapter {

		/**
		 * Runs on every bind of a recycled row, so it must set every state view and listener
		 * itself.
		 */
		abstract void bindState(PositionInviteViewHolder holder, PositionInviteBean invite);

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
			PositionInviteViewHolder holder;
			if (convertView == null) {
				holder = new PositionInviteViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_position_invite, listView, false);
				holder.itemLayout = convertView.findViewById(R.id.rl_message_item);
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
				holder = (PositionInviteViewHolder) convertView.getTag();
			}
			// Reads positionInvites directly, the list the subclass load fills.
			PositionInviteBean invite = positionInvites.get(position);
			holder.jobNameView.setText(invite.getPositionName());
			holder.companyNameView.setText(invite.getCompanyname());
			holder.contentView.setText(invite.getPositionInviteContent());
			holder.timeView.setText(AppUtils.formatDate(invite.getCreateTime()));
			imageLoader.displayImage(invite.getCompanyLogoUrl(), holder.logoView, displayOptions, imageLoadingListener);
			// Called last, after the shared fields are set.
			bindState(holder, invite);
			return convertView;
		}
	}

	class PositionInviteViewHolder {
		View itemLayout;
		ImageView logoView;
		TextView jobNameView;
		TextView companyNameView;
		TextView contentView;
		TextView timeView;
		TextView stateView;
		View acceptButton;
		View refuseButton;
	}
}
