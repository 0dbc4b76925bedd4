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
 * 简历被拒：列出被企业拒绝的简历（approve=1）；打开一条后保存为已查看（"1"），未查看为 "0"。
 */
public class PostionRefuseActivity extends MyActivity implements View.OnClickListener {

	private ListView listView;

	boolean isLoading = false;
	boolean isLastPage = false;
	int initPageNumber = 1;
	private int pageSize = 10;

	ArrayList<PositionInviteBean> positionInvites = new ArrayList<PositionInviteBean>();
	RefuseAdapter adapter;

	Handler handler = new PostionRefuseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_message_invite);
		((TextView) findViewById(R.id.tv_title)).setText("简历被拒");
		listView = (ListView) findViewById(R.id.lv);
		listView.setEmptyView(findViewById(R.id.ll_no_data));
		adapter = new RefuseAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreListener());

		CircleLoadingDialog loadingDialog = new CircleLoadingDialog(this, "");
		loadingDialog.startAnimation();
		new PostionRefuseLoadThread(this, loadingDialog, 1, initPageNumber * pageSize).start();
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

	@Override
	public void onError(Throwable e, Object params) {

	}

	final class RefuseAdapter extends BaseAdapter {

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
			RefuseViewHolder holder;
			if (convertView == null) {
				holder = new RefuseViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_position_invite, listView, false);
				holder.itemLayout = convertView.findViewById(R.id.rl_message_item);
				holder.logoView = (ImageView) convertView.findViewById(R.id.iv_company);
				holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_position_invite_content);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
				convertView.findViewById(R.id.btn_ensure).setVisibility(View.GONE);
				convertView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (RefuseViewHolder) convertView.getTag();
			}
			PositionInviteBean refuse = positionInvites.get(position);
			holder.jobNameView.setText(refuse.getPositionName());
			holder.companyNameView.setText(refuse.getCompanyname());
			holder.contentView.setText(refuse.getPositionInviteContent());
			holder.timeView.setText(AppUtils.formatDate(refuse.getCreateTime()));
			imageLoader.displayImage(refuse.getCompanyLogoUrl(), holder.logoView, displayOptions, imageLoadingListener);
			holder.stateView.setText("0".equals(refuse.getPositionInviteState()) ? "未查看" : "已查看");
			holder.itemLayout.setOnClickListener(new RefuseClickListener(refuse));
			return convertView;
		}
	}

	private class RefuseViewHolder {
		View itemLayout;
		ImageView logoView;
		TextView jobNameView;
		TextView companyNameView;
		TextView contentView;
		TextView timeView;
		TextView stateView;
	}

	/** 打开一条被拒记录：保存为已查看 */
	private final class RefuseClickListener implements View.OnClickListener {
		private final PositionInviteBean refuse;

		RefuseClickListener(PositionInviteBean refuse) {
			this.refuse = refuse;
		}

		@Override
		public void onClick(View v) {
			if ("0".equals(refuse.getPositionInviteState())) {
				refuse.setPositionInviteState("1");
				adapter.notifyDataSetChanged();
				new PostionRefuseSaveThread(PostionRefuseActivity.this, refuse).start();
			}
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
				new PostionRefuseLoadThread(PostionRefuseActivity.this, null, 1, initPageNumber * pageSize).start();
			}
		}
	}
}
