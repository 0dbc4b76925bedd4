/*
 * A two-pane picker over the locally stored business categories. loadBusiness reads the top-level
 * entries (deep 1) from BusinessDao and posts them to BusinessHandler as what 1, then posts the
 * first entry's children as what 2. Tapping a top-level row posts that entry's children as a new
 * what 2. Tapping any other row returns the current top and second ids and names to the caller
 * through setResult and finishes. topId and topName are shared by the loader and the click
 * listeners, and a child pick sends whatever they hold at that moment.
 */
package com.calmedor.zhipai.ui.repeat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.BusinessDao;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class BusinessActivity extends MyActivity implements View.OnClickListener{

	private static final boolean DEBUG = false;

	ListView leftList;

	ListView rightList;

	BusinessAdapter leftAdapter;

	BusinessAdapter rightAdapter;

	/**
	 * -1 until loadBusiness or a top-level tap sets it. It is returned as currentTopBusinessId.
	 */
	private int topId = -1;

	/**
	 * Set only when a child is tapped, just before the result is returned.
	 */
	private int secondId = -1;

	private String topName = "";

	private String secondName = "";

	/**
	 * Bound to this activity. loadBusiness and top-level taps post their lists to it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new BusinessHandler(this);

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_function);

		initViews();
		// Loading runs on the UI thread once the views exist. The lists reach the screen only
		// after onCreate returns, when the handler processes the queued messages.
		loadBusiness();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}

	private void initViews() {
		leftList = (ListView) findViewById(R.id.lv_left);

		leftList.setSelector(R.drawable.gray_backgroud_eeeeee);
		rightList = (ListView) findViewById(R.id.lv_right);

		rightList.setSelector(R.drawable.gray_backgroud_eeeeee);
	}

	/**
	 * Lists the top level from the local table on the left and the first entry's children on the
	 * right, like WorkFunctionActivity.loadFunctions.
	 */
	private void loadBusiness() {
		ArrayList<AdBuFuBean> topLevelList = BusinessDao.findByDeep(1);
		// With an empty table nothing is posted, both lists stay empty and topId stays -1.
		if (topLevelList.size() > 0) {
			// The second level shown first belongs to the first top-level entry.
			topId = topLevelList.get(0).getId();
			topName = topLevelList.get(0).getName();
			Message topLevelListMsg = new Message();
			topLevelListMsg.what = 1;
			topLevelListMsg.obj = topLevelList;
			handler.sendMessage(topLevelListMsg);

			Message secondLevelListMsg = new Message();
			secondLevelListMsg.what = 2;
			// The children are looked up by the first entry's id, which matches the topId set
			// above.
			secondLevelListMsg.obj = BusinessDao.findByParentId(topLevelList.get(0).getId());
			handler.sendMessage(secondLevelListMsg);
		}
	}

	/**
	 * Adapter for either pane. The ListView it is given is the parent used when inflating rows.
	 */
	final class BusinessAdapter extends BaseAdapter {

		ArrayList<AdBuFuBean> items = new ArrayList<AdBuFuBean>();

		ListView listView;

		public BusinessAdapter(ArrayList<AdBuFuBean> items, ListView listView) {
			// Keeps the given list itself, so each row's click listener reads from the same list
			// that the adapter shows.
			this.items = items;
			this.listView = listView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getBusiness(position);
		}

		public AdBuFuBean getBusiness(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BusinessViewHolder holder;

			// A new row is inflated only when there is no view to recycle; otherwise the holder is
			// taken back from the tag.
			if (convertView == null) {
				holder = new BusinessViewHolder();
				// Rows use the item_resident layout, the same layout ResidentActivity's rows use.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_resident, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item);

				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (BusinessViewHolder) convertView.getTag();
			}

			AdBuFuBean item = items.get(position);

			holder.nameView.setText(item.getName());

			// A fresh listener is attached on every bind, so a recycled row always points at its
			// current list and position.
			holder.layout.setOnClickListener(new BusinessClickListener(items, position));


			return convertView;
		}
	}

	private final class BusinessViewHolder {

		RelativeLayout layout;
		TextView nameView;
	}

	/**
	 * Captures the list and position when the row is bound, and reads the item from that list when
	 * the tap happens.
	 */
	private final class BusinessClickListener implements View.OnClickListener {

		ArrayList<AdBuFuBean> items;

		int position;

		public BusinessClickListener(ArrayList<AdBuFuBean> items, int position) {
			this.items = items;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			AdBuFuBean item = items.get(position);

			// Top-level entries load their children; others end the selection.
			if (item.getDeep() == 1) {
				// The tapped top-level entry becomes the parent that a later child pick reports.
				topId = item.getId();
				topName = item.getName();
				// Looks up the children of the tapped entry; they are posted as what 2 to be
				// shown.
				ArrayList<AdBuFuBean> _items = BusinessDao.findByParentId(item.getId());

				Message message = new Message();
				message.what = 2;
				message.obj = _items;
				handler.sendMessage(message);
			} else {
				secondId = item.getId();
				secondName = item.getName();

				// The caller reads the choice from these four extras by their exact key strings.
				Intent intent = new Intent();
				intent.putExtra("currentTopBusinessId", topId);
				intent.putExtra("currentTopBusinessName", topName);
				intent.putExtra("currentSecondBusinessId", secondId);
				intent.putExtra("currentSecondpBusinessName", secondName);

				// RESULT_OK and the extras go back to the activity that started this one for a
				// result, and finish then returns there.
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * Same logging as elsewhere: the top frame of the given throwable supplies the line, and the
	 * calling method's name comes from a new exception's second frame.
	 */
	@Override
	public void onError(Throwable throwable, Object obj) {
		StackTraceElement[] stackElements = throwable.getStackTrace();
		int LineNumber = stackElements[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), LineNumber, methodName, obj);
	}
}
