/*
 * Screen for managing resume labels in two grids: optional labels and labels already chosen.
 * Optional labels load on a background thread. Existing labels are read from the local job intent
 * record and posted to the handler with what = 2. Tapping an optional label, or completing
 * non-empty search text, starts an update thread with token "add"; tapping an existing label
 * starts one with "delete". The grids change only after the backing lists are updated and their
 * adapters are notified.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.LabelResBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

public class LabelActivity extends MyActivity implements View.OnClickListener {
	private EditText searchEdit;
	private GridView optionalGrid;
	KeywordAdapter optionalAdapter;
	private GridView existingGrid;
	KeywordAdapter existingAdapter;
	
	/**
	 * The adapters keep these exact list objects, so the lists must be filled in place rather than
	 * replaced.
	 */
	ArrayList<LabelResBean> optionalLabels = new ArrayList<LabelResBean>();
	ArrayList<LabelResBean> existingLabels = new ArrayList<LabelResBean>();
	
	Handler handler = new LabelActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.label);
		bindViews();
		loadOptionalLabels();
		loadExistingLabels();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_complete:
			String labelName = searchEdit.getText().toString().trim();
			if(!"".equals(labelName)) {
				addLabel(labelName, "add");
			}
			break;
		default:
			break;
		}
	}
	
	private void bindViews() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		
		optionalGrid = (GridView) findViewById(R.id.gv_keyword_optional);
		// Mode 1 is the optional grid and mode 2 the existing one. The mode picks both the item
		// layout and whether a tap adds or deletes.
		optionalAdapter = new KeywordAdapter(optionalLabels, optionalGrid, 1);
		optionalGrid.setAdapter(optionalAdapter);
		
		existingGrid = (GridView) findViewById(R.id.gv_keyword_exiting);
		existingAdapter = new KeywordAdapter(existingLabels, existingGrid, 2);
		existingGrid.setAdapter(existingAdapter);
	}
	
	private void loadExistingLabels() {
		// When no record exists for the current cmId, nothing is posted and the existing grid
		// stays empty.
		JobIntentBean jobIntentBean = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if(jobIntentBean != null) {
			// Stored comma-separated names are joined with the search text, which is still empty
			// during onCreate. For example "a,b" becomes "a,b,", and split drops the trailing
			// empty piece to give a and b. An empty stored value gives "," and therefore no
			// labels.
			String allLabels = jobIntentBean.getLabelName() + "," +
					searchEdit.getText().toString().trim();
			String[] labelArray = allLabels.split(",");
			ArrayList<LabelResBean> results = new ArrayList<LabelResBean>();
			for(String l : labelArray) {
				LabelResBean bean = new LabelResBean();
				bean.setLabelName(l);
				results.add(bean);
			}
			// The handler receives the built list in obj, under what = 2.
			Message message = new Message();
			message.what = 2;
			message.obj = results;
			handler.sendMessage(message);
		}
	}
	
	private void loadOptionalLabels() {
		new UserLabelLoadThread(this).start();
	}
	
	/**
	 * The token tells the update thread whether to add or delete the named label; empty names
	 * start no thread.
	 */
	private void addLabel(String labelName, String token) {
		if(!"".equals(labelName)) {
			new LabelUpdateThread(this, token, labelName).start();
		}
	}
	
	/**
	 * Starts a reload of the resume labels on a background thread.
	 */
	final void refreshLabels() {
		new ResumeLabelLoadThread(this).start();
	}
	
	@Override
	public void onError(Throwable throwable, Object object) {
		
	}
	
	final class KeywordAdapter extends BaseAdapter {
		ArrayList<LabelResBean> items;
		GridView gridView;
		int mode;
		
		@Override
		public Object getItem(int position) {
			return getLabel(position);
		}

		public KeywordAdapter(ArrayList<LabelResBean> items, GridView gridView, int mode) {
			this.items = items;
			this.gridView = gridView;
			this.mode = mode;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}
		
		public LabelResBean getLabel(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			
			// Inflates a new row only when no recycled view is offered, and caches its child views
			// in a ViewHolder tag for reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				if(mode == 1) {
					view = LayoutInflater.from(getApplicationContext()).
							inflate(R.layout.item_welfare, gridView, false);
				} else {
					view = LayoutInflater.from(getApplicationContext()).
							inflate(R.layout.item_welfare_gold, gridView, false);
				}
				// Each cell fills its grid slot, replacing the params that inflating with
				// attachToRoot false would keep.
				view.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
				holder.nameView = (TextView) view.findViewById(R.id.tv_name);
				holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_welfare_item);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			
			LabelResBean labelResBean = getLabel(position);
			if(labelResBean == null) {
				view = null;
			} else {
				holder.nameView.setText(labelResBean.getLabelName());
				// A new listener is set on every bind, so a recycled cell always acts on the label
				// it currently shows.
				holder.itemLayout.setOnClickListener(
						new KeywordClickListener(labelResBean, mode));
			}
			
			return view;
		}

	}
	
	private final class KeywordClickListener implements View.OnClickListener {
		LabelResBean label;
		int mode = 1;
		
		public KeywordClickListener(LabelResBean label, int mode) {
			this.label = label;
			this.mode = mode;
		}
		
		@Override
		public void onClick(View view) {
			String labelName = label.getLabelName();
			if(mode == 1) {
				addLabel(labelName, "add");
			} else if(mode == 2) {
				addLabel(labelName, "delete");
			}
		}
	}

	class ViewHolder {
		TextView nameView;
		TextView countView;
		RelativeLayout itemLayout;
		ImageView icon;
		LinearLayout contentLayout;
	}
}
