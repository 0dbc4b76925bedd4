/*
 * A two-pane province-then-city picker built from the local address table. loadResidents reads the
 * provinces (deep 1) from AddressDao and posts them to ResidentHandler as what 1, then posts the
 * first province's cities as what 2. Tapping a province logs each of its city names and posts
 * those cities as a new what 2. Tapping a city returns the current province and city ids and names
 * through setResult and finishes. provinceId and provinceName are shared between the loader and
 * the click listeners, and a city pick sends whatever they hold at that moment.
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
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class ResidentActivity extends MyActivity implements View.OnClickListener {
	private static final boolean DEBUG = false;
	ListView leftList;
	ListView rightList;
	ResidentAdapter leftAdapter;
	ResidentAdapter rightAdapter;
	/**
	 * -1 until loadResidents or a province tap sets it. It is returned as currentProvinceId.
	 */
	private int provinceId = -1;
	/**
	 * Set only when a city is tapped, just before the result is returned.
	 */
	private int cityId = -1;
	private String provinceName = "";
	private String cityName = "";

	/**
	 * Bound to this activity. loadResidents and province taps post their lists to it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ResidentHandler(this);

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.resident);

		initViews();
		// Runs on the UI thread after the views exist. The lists are drawn only once the handler
		// processes the queued messages, after onCreate returns.
		loadResidents();
	}

	/**
	 * Only calls the superclass; nothing is reloaded on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	private void loadResidents() {
		ArrayList<AdBuFuBean> topLevelList = AddressDao.findByDeep(1);
		// With an empty address table nothing is posted, both lists stay empty and provinceId
		// stays -1.
		if (topLevelList.size() > 0) {
			// The second level shown first belongs to the first top-level entry.
			provinceId = topLevelList.get(0).getId();
			provinceName = topLevelList.get(0).getName();
			Message topLevelListMsg = new Message();
			topLevelListMsg.what = 1;
			topLevelListMsg.obj = topLevelList;
			handler.sendMessage(topLevelListMsg);

			Message secondLevelListMsg = new Message();
			secondLevelListMsg.what = 2;
			// The first province's cities are looked up by the same id stored in provinceId.
			secondLevelListMsg.obj = AddressDao.findByParentId(topLevelList.get(0).getId());
			handler.sendMessage(secondLevelListMsg);
		}
	}

	@Override
	public void onError(Throwable throwable, Object obj) {
		// Logs obj through DebugLog with this activity as the context. The line comes from the
		// throwable's top frame, and the method name from a new exception's second frame, which is
		// the caller of onError.
		StackTraceElement[] stackElements = throwable.getStackTrace();
		int LineNumber = stackElements[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(this, LineNumber, methodName, obj);
	}

	/**
	 * Adapter for either pane. The ListView it is given is the parent used when inflating rows.
	 */
	final class ResidentAdapter extends BaseAdapter {

		ArrayList<AdBuFuBean> items = new ArrayList<AdBuFuBean>();

		ListView listView;

		public ResidentAdapter(ArrayList<AdBuFuBean> items, ListView listView) {
			// Keeps the given list itself, so the click listeners read from the same list that is
			// shown.
			this.items = items;
			this.listView = listView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getResident(position);
		}

		public AdBuFuBean getResident(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResidentViewHolder holder;

			// A row is inflated only when there is no view to recycle; otherwise the holder comes
			// back from the tag.
			if (convertView == null) {
				holder = new ResidentViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_resident, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item);

				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

				convertView.setTag(holder);
			} else {
				holder = (ResidentViewHolder) convertView.getTag();
			}

			AdBuFuBean item = items.get(position);

			holder.nameView.setText(item.getName());

			// A new listener is attached on every bind, so a recycled row points at its current
			// list and position.
			holder.layout.setOnClickListener(new ResidentClickListener(items, position));


			return convertView;
		}
	}

	private final class ResidentViewHolder {

		RelativeLayout layout;
		TextView nameView;
	}

	/**
	 * Captures the list and position at bind time. On a tap it decides by the item's depth whether
	 * to drill down or to finish.
	 */
	private final class ResidentClickListener implements View.OnClickListener {

		ArrayList<AdBuFuBean> items;

		int position;

		public ResidentClickListener(ArrayList<AdBuFuBean> items, int position) {
			this.items = items;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			AdBuFuBean item = items.get(position);

			// Provinces load their cities; a city ends the selection.
			if (item.getDeep() == 1) {
				// The tapped province becomes the one reported if a city is picked next.
				provinceId = item.getId();
				provinceName = item.getName();

				ArrayList<AdBuFuBean> _items = AddressDao.findByParentId(item.getId());

				// Each city name is logged through onError, one call per child.
				for (AdBuFuBean data : _items) {
					// Each fresh Throwable records this line as its top frame, so a province with
					// 10 cities writes 10 log entries from here.
					onError(new Throwable(), data.getName());
				}

				Message message = new Message();
				message.what = 2;
				message.obj = _items;
				handler.sendMessage(message);
			} else {
				cityId = item.getId();
				cityName = item.getName();

				// The caller reads the choice from these four extras by their exact key strings.
				Intent intent = new Intent();
				intent.putExtra("currentProvinceId", provinceId);
				intent.putExtra("currentProvinceName", provinceName);
				intent.putExtra("currentCityId", cityId);
				intent.putExtra("currentCity", cityName);

				// RESULT_OK and the extras go back to the activity that started this one for a
				// result, and finish then returns there.
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	}
}
