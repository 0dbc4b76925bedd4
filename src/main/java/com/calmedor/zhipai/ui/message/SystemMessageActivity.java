package com.calmedor.zhipai.ui.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.MessageBean;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AppUtils;

import java.util.ArrayList;

/**
 * 系统消息：分页显示用户的系统消息，打开一条消息后保存其已读状态。
 */
public class SystemMessageActivity extends MessageListActivity {

	private View noDataLayout;

	/** 正在打开的消息ID，SystemMessageSaveThread 保存它的已读状态 */
	long messageId;

	ArrayList<MessageBean> messages = new ArrayList<MessageBean>();
	MessageAdapter adapter;

	Handler handler = new SystemMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message);
		listView = (ListView) findViewById(R.id.lv);
		// This screen shows its own no-data view in onMessagesLoaded and does not use
		// setEmptyView.
		noDataLayout = findViewById(R.id.ll_no_data);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreListener());
		loadFirstPage();
	}

	/** 加载第 initPageNumber 页，加到列表后面 */
	@Override
	void startLoadThread(CircleLoadingDialog callback) {
		// Unlike the invite lists, each load asks only for page initPageNumber of pageSize items.
		new SystemMessageLoadThread(this, callback, initPageNumber, pageSize).start();
	}

	/** 消息加载完成：没有消息时显示无数据提示 */
	final void onMessagesLoaded() {
		// Called after a load; the hint shows only when no message is held.
		noDataLayout.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
	}

	final class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_message_system, listView, false);
				holder.itemLayout = convertView.findViewById(R.id.rl_message_content);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_name);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.pointView = (ImageView) convertView.findViewById(R.id.iv_point);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MessageBean message = messages.get(position);
			holder.nameView.setText(message.getMessageName());
			holder.contentView.setText(message.getMessageContent());
			holder.timeView.setText(AppUtils.formatDate(message.getCreateTime()));
			// 未读消息显示红点
			holder.pointView.setVisibility(message.getMessageState() == 0 ? View.VISIBLE : View.GONE);
			// New listener on each bind, so a recycled row acts on the message it now shows.
			holder.itemLayout.setOnClickListener(new MessageClickListener(message));
			return convertView;
		}
	}

	private class ViewHolder {
		View itemLayout;
		TextView nameView;
		TextView contentView;
		TextView timeView;
		ImageView pointView;
	}

	/** 打开一条消息：保存已读状态，红点消失 */
	private final class MessageClickListener implements View.OnClickListener {
		private final MessageBean message;

		MessageClickListener(MessageBean message) {
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			// Only an unread message (state 0) is saved; repeated taps do nothing.
			if (message.getMessageState() == 0) {
				message.setMessageState(1);
				adapter.notifyDataSetChanged();
				// Set before the thread starts, since the save thread reads the id from this field
				// and is given only the activity.
				messageId = message.getMessageId();
				new SystemMessageSaveThread(SystemMessageActivity.this).start();
			}
		}
	}
}
