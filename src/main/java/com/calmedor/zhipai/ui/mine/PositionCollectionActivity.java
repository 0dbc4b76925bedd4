/*
 * Shows the user's collected positions as a paged list. onCreate builds the views, binds the list
 * to an adapter over the activity's own positions list, and starts a background query for page 1.
 * The scroll listener asks for the next page once scrolling stops on the last row while hasMore is
 * set, and it shows a loading note with slide animations. Tapping a row's company area opens the
 * position details screen for that row.
 */
package com.calmedor.zhipai.ui.mine;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.job.PositionDetailsActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class PositionCollectionActivity extends MyActivity implements View.OnClickListener {
	private static final boolean DEBUG = false;
	private ListView listView;
	private RelativeLayout subRootLayout;
	private Animation upAnim;
	private Animation downAnim;
	private AnimationDrawable loadingAnim;
	private RelativeLayout noteLayout;
	private ImageView loadingImage;

	boolean isLoading = false;// 是否正在获取职位列表数据的标识
	boolean hasMore = false;// 列表是否还有数据的标识
	PositionAdapter adapter;
	/**
	 * Page number of the last request, starting at 1; the scroll listener increments it before
	 * asking for each further page.
	 */
	private int pageNo = 1;
	/**
	 * Every request, the first and each later one, uses this same size of 5.
	 */
	private int pageSize = 5;
	ArrayList<PositionBean> positions = new ArrayList<PositionBean>();
	ArrayList<PositionBean> extraPositions = new ArrayList<PositionBean>();
	/**
	 * The handler is built with this activity at field initialization, so it already exists when
	 * onCreate starts the first query thread.
	 */
	Handler handler = new PositionCollectionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_collection);
		initViews();
		// The first page is requested only after initViews, so the list, adapter and loading views
		// are in place before any result comes back.
		loadPositions(pageNo, pageSize);
	}

	// 点击效果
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

	// 初始化界面元素
	private void initViews() {
		// 初始化动画效果
		upAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.up_move);
		downAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.down_move);
		// Fill-after keeps each view at the animation's end position instead of snapping back when
		// the animation finishes.
		upAnim.setFillAfter(true);
		downAnim.setFillAfter(true);

		listView = (ListView) findViewById(R.id.lv_job);
		// The adapter is given the positions list object itself, so it shows whatever that list
		// holds when the list view next asks for rows.
		adapter = new PositionAdapter(positions);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollLoadListener());
		subRootLayout = (RelativeLayout) findViewById(R.id.sub_root_lin);

		noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
		loadingImage = (ImageView) findViewById(R.id.iv_anim);
		// The background must be set from the resource first, so that getBackground returns the
		// frame animation that the cast on the next line expects.
		loadingImage.setBackgroundResource(R.drawable.loading);
		loadingAnim = (AnimationDrawable) loadingImage.getBackground();

		TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
		ImageView ivNoData = (ImageView) findViewById(R.id.iv_no_data);
		TextView tvNoDataNote1 = (TextView) findViewById(R.id.tv_no_data_note1);
		TextView tvNoDataNote2 = (TextView) findViewById(R.id.tv_no_data_note2);

		ivNoData.setImageResource(R.drawable.no_data);
		tvNoDataNote1.setText("暂无职位收藏");
		tvNoDataNote2.setText("去其他地方看看吧");
		// The list view shows this no-data layout in place of rows whenever the adapter count is
		// 0.
		listView.setEmptyView(findViewById(R.id.ll_no_data));
	}

	// 加载数据
	private void loadPositions(int pageNumber, int size) {
		// The query runs on a new thread and receives this activity, the page number and the page
		// size.
		new QueryPositionCollectionThread(this, pageNumber, size).start();
	}

	// 上报异常信息
	@Override
	public void onError(Throwable exception, Object data) {
		// The line number is taken from the top frame of the reported exception.
		int lineNumber = exception.getStackTrace()[0].getLineNumber();
		// Frame 0 of a new stack trace is onError itself, so frame 1 gives the name of the method
		// that called onError.
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, data);
	}

	/**
	 * Adapter that reads rows straight from the list it was constructed with and binds them to
	 * recycled item views.
	 */
	final class PositionAdapter extends BaseAdapter {
		private ArrayList<PositionBean> items;

		@Override
		public Object getItem(int position) {
			return getPositionBean(position);
		}

		public PositionAdapter(ArrayList<PositionBean> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public PositionBean getPositionBean(int which) {
			// An empty list yields null instead of an index error; getView then returns a null
			// view for that row.
			if (items.size() == 0)
				return null;
			return items.get(which);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			int itemHeight = listView.getHeight() / 6;
			PositionBean item = getPositionBean(position);
			ViewHolder holder = null;

			// A new row view is inflated against the list view without attaching it, then given
			// list layout params that fill the width and wrap the height.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_job, listView, false);
				view.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.companyLogo = (ImageView) view
						.findViewById(R.id.iv_company);
				holder.location = (TextView) view.findViewById(R.id.tv_location);
				holder.jobName = (TextView) view.findViewById(R.id.tv_job_name);
				holder.time = (TextView) view.findViewById(R.id.tv_time);
				holder.companyName = (TextView) view
						.findViewById(R.id.tv_company_name);
				holder.salary = (TextView) view.findViewById(R.id.tv_salary);
				holder.education = (TextView) view
						.findViewById(R.id.tv_education);
				holder.jobTime = (TextView) view.findViewById(R.id.tv_jobTime);
				holder.companyLayout = (RelativeLayout) view
						.findViewById(R.id.rl_company);
				// The holder is stored in the tag, so a recycled view skips the findViewById
				// lookups.
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			if (item == null) {
				view = null;
			} else {
				holder.jobName.setText(item.getPositionName());
				holder.location.setText(item.getCityName());
				holder.time.setText(AppUtils.formatDate(item.getCreateTime()));
				holder.companyName.setText(item.getCompanyName());
				holder.salary.setText(item.getSalaryName());
				imageLoader.displayImage(item.getCompanyLogoUrl(), holder.companyLogo,
						displayOptions, imageLoadingListener);
				// A new listener is set on every bind, so a recycled view opens the position it
				// now shows and not the one it showed before.
				holder.companyLayout.setOnClickListener(new PositionClickListener(
						item.getPositionName(), item.getPositionId()));
			}
			return view;
		}

	}

	private final class ScrollLoadListener implements
			AbsListView.OnScrollListener {
		/**
		 * Set on every scroll callback and read when scrolling stops.
		 */
		boolean atBottom = false;

		@Override
		// 配合onScrollStateChanged判断是否需要读取更多数据
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// True when the last visible row is the last item; for example, a first row of 3 with
			// 4 visible rows out of 7 gives 3 + 4 = 7, which is true.
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		}

		@Override
		// 在滑动停止的时候读取更多的数据
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// State 0 is the idle state, so a load starts only when scrolling has stopped at the
			// bottom and more data is expected.
			if (atBottom && scrollState == 0 && hasMore) {
				pageNo = pageNo + 1;
				loadPositions(pageNo, pageSize);
				AnimationHelper.animateAndShow(subRootLayout, noteLayout,
						loadingAnim, upAnim, downAnim);
			}
		}

	}

	/**
	 * Holds a row's id and name, so a tap can open the details screen for that row.
	 */
	private final class PositionClickListener implements View.OnClickListener {
		private long positionId;
		private String positionName;

		public PositionClickListener(String positionName, long positionId) {
			this.positionId = positionId;
			this.positionName = positionName;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PositionCollectionActivity.this,
					PositionDetailsActivity.class);
			Bundle bundle = new Bundle();
			// The details screen receives the position id, its name and a false isHintCompanyInfo
			// flag.
			bundle.putLong("positionId", positionId);
			bundle.putString("positionName", positionName);
			bundle.putBoolean("isHintCompanyInfo", false);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private class ViewHolder {
		RelativeLayout companyLayout;
		ImageView companyLogo;
		TextView location;
		TextView jobName;
		TextView time;
		TextView companyName;
		TextView salary;
		TextView education;
		TextView jobTime;
	}
}
