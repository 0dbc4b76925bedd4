/*
 * Job search tab with three parts: a banner pager that scrolls itself while resumed, a search box
 * with filter dialogs, and a paged list of positions. Every query that checks the loading flag
 * goes through requestPositions. It records the page number and starts a PositionSearchThread
 * unless loading is set. Scrolling the outer scroll view to its bottom asks for the next page
 * using the current search text. Tapping a row's company area, or a video card's play button,
 * opens PositionDetailsActivity with that position's id and name.
 */
package com.calmedor.zhipai.ui.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.custom.BaseActivity;
import com.calmedor.zhipai.custom.HorizontalInnerViewPager;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.DialogUtils;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

public class Tab2Activity extends BaseActivity implements View.OnClickListener{
	
	private final static boolean debug = true;
	
	public VideoAdapter videoAdapter = null;
	int workType = 0;
	
	private static int staticCounter = 0;
	static int functionId = 0;
	private static String staticText = "";
	static String functionName = "";
	
	
	int salaryId = 0;
	int workYearType = 0;
	
	/**
	 * JobAdapter is built on this same list object in initViews. Replacing the field with a new
	 * list would leave the adapter showing the old one.
	 */
	ArrayList<PositionBean> positions = new ArrayList<PositionBean>();
	ArrayList<PositionBean> morePositions = new ArrayList<PositionBean>();
	
	/**
	 * Page of the latest accepted request. requestPositions sets it, and the scroll listener
	 * raises it by one before asking for the next page.
	 */
	int pageNumber = 1;
	int pageSize = 10;
	boolean searching = false;
	/**
	 * Both defaults are overwritten in onCreate from the application's stored location.
	 */
	int provinceId = 19;
	int cityId = 291;
	
	TextView cityView;
	TextView businessView,salaryView,experienceView,propertyView;
	HorizontalInnerViewPager guidePager;
	
	private ViewGroup dotGroup;
	private ArrayList<View> pageViews;
	private ImageView dotView;
	private ImageView[] dotViews;
	
	private AnimationDrawable loadingAnimation;
	private RelativeLayout noteLayout;
	private ImageView loadingImage;
	private RelativeLayout subRootLayout;
	
	private LinearLayout tab2Layout;
	private Animation upAnimation;
	private Animation downAnimation;
	
	private ScrollView scrollView;
	private ListView jobListView;
	private LinearLayout videoTitleLayout;
	EditText searchInput;
	
	JobAdapter jobAdapter;
	String provinceName="";
	String cityName="";
	
	CircleLoadingDialog positionDialog = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Tab2Handler(this);
	
	/**
	 * initPageViews builds one page and initDots builds one dot for each entry, so adding an image
	 * adds both.
	 */
	static int[] bannerImages = {R.drawable.banner1,R.drawable.banner2};
	/**
	 * Message code posted in onResume and removed in onPause, so the banner only auto-scrolls
	 * while the screen is in front.
	 */
	private static final int AUTOSCROLL = 1;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new BannerAutoScrollHandler(this);
	/**
	 * When true, requestPositions ignores every call, and the scroll listener does not raise
	 * pageNumber. This class never sets it itself.
	 */
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_job);
		initViews();
		// initViews has already filled the city label straight from ZhiPaiApplication.cityName
		// before these fields are copied.
		provinceId = ZhiPaiApplication.provinceId;
		cityId = ZhiPaiApplication.cityId;
		provinceName = ZhiPaiApplication.provinceName;
		cityName = ZhiPaiApplication.cityName;
		positionDialog = new CircleLoadingDialog(this, "");
		positionDialog.startAnimation();
		// initPageViews must come before initDots, which sizes the dot array from pageViews. Both
		// rely on dotGroup and guidePager found by initViews.
		initPageViews();
		initDots();
		// First page with an empty keyword.
		requestPositions("", 1, pageSize);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the banner's auto-scroll 3000 ms after each resume.
		mHandler.sendEmptyMessageDelayed(AUTOSCROLL, 3000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeMessages(AUTOSCROLL);
	}

	private void initPageViews() {
		pageViews = new ArrayList<View>();
		for (int i=0; i < Tab2Activity.bannerImages.length; i++) {
			LinearLayout linearLayout = new LinearLayout(this);
			// Each banner image fills its page. FIT_XY stretches it to the page bounds without
			// keeping its aspect ratio.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView banner = new ImageView(this);
			banner.setScaleType(ImageView.ScaleType.FIT_XY);
			banner.setImageResource(Tab2Activity.bannerImages[i]);
			linearLayout.addView(banner, params);
			pageViews.add(linearLayout);
		}
	}

	private void initViews() {
		upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_move);
		downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_move);
		// Fill-after keeps each view at its animation's end state instead of snapping back.
		upAnimation.setFillAfter(true);
		downAnimation.setFillAfter(true);
		cityView = (TextView) findViewById(R.id.tv_city);
		cityView.setText(ZhiPaiApplication.cityName);
		jobListView = (ListView) findViewById(R.id.lv_job);
		// The no-data view is shown in place of the list whenever the adapter has no items.
		jobListView.setEmptyView(findViewById(R.id.ll_no_data));
		jobAdapter = new JobAdapter(positions);
		jobListView.setAdapter(jobAdapter);
		scrollView = (ScrollView) findViewById(R.id.scroll_View);
		scrollView.setOnTouchListener(new ScrollLoadListener());
		subRootLayout = (RelativeLayout) findViewById(R.id.sub_root_lin);
		tab2Layout = (LinearLayout) findViewById(R.id.ll_tab2);
		noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
		loadingImage = (ImageView) findViewById(R.id.iv_anim);
		loadingImage.setBackgroundResource(R.drawable.loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		videoTitleLayout = (LinearLayout) findViewById(R.id.ll_video_title);
		// The video title area is made half as tall as the screen is wide. For example, a 1080 px
		// wide display gives a height of 540 px.
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoTitleLayout.getLayoutParams();
		params.height = windowWidth / 2;
		videoTitleLayout.setLayoutParams(params);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.setOnEditorActionListener(new SearchEditorListener());
		businessView = (TextView) findViewById(R.id.tv_business);
		salaryView = (TextView) findViewById(R.id.tv_salary);
		experienceView = (TextView) findViewById(R.id.tv_experience);
		propertyView = (TextView) findViewById(R.id.tv_property);
		dotGroup = (ViewGroup) findViewById(R.id.viewGroup);
		guidePager = (HorizontalInnerViewPager) findViewById(R.id.guidePages);
	}
	
	private void initDots(){
		dotViews = new ImageView[pageViews.size()];
		for(int i=0;i<pageViews.size();i++) {
			dotView = new ImageView(this);
		    // Each dot is 13 by 13 px with 10 px on each side. The first dot starts green to match
		    // page 0.
		    LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(13,13);
			margin.setMargins(10, 0, 10, 0);
			dotView.setLayoutParams(margin);
			
			dotViews[i] = dotView;
			if(i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.circle_green_point);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.circle_white_point);
			}
			if(dotGroup == null) {
				Log.e("Tab2Activity","group is null");
			}
			dotGroup.addView(dotViews[i]);
	    }
		guidePager.setAdapter(new GuidePagerAdapter());
		guidePager.setOnPageChangeListener(new PageChangeListener());
	}
	
	
	
	/**
	 * Starts a PositionQueryThread directly, without the loading check or pageNumber update that
	 * requestPositions performs.
	 */
	private void loadJobs(String key,int pageNum,int pageSize) {
		new PositionQueryThread(this, key, pageNum, pageSize).start();
	}
	
	final void requestPositions(String key,int pageNum,int pageSize) {
		// A call made while loading is dropped and leaves pageNumber as it was.
		if (!loading) {
			pageNumber = pageNum;
			new PositionSearchThread(this, key, pageNum, pageSize).start();
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_city:
			// Each dialog receives handler plus its own request code: 50 for city, 100 for
			// function, 200 for salary, 300 for experience and 400 for work type. The last three
			// also pass the keys WANTPOST, WORK_YEAR and WORK_TYPE.
			DialogHelper.showAddressDialog(Tab2Activity.this,handler,50);
			break;
		case R.id.rl_business:
			DialogHelper.showFunctionDialog(this, handler, 100,"选择职位", "AllFunctionsList");
			break;
		case R.id.rl_salary:
			DialogUtils.showBottomDialog(this, handler, 200,"选择薪资待遇","WANTPOST");
			break;
		case R.id.rl_experience:
			DialogUtils.showBottomDialog(this, handler, 300,"选择工作经验","WORK_YEAR");
			break;
		case R.id.rl_property:
			DialogUtils.showBottomDialog(this, handler, 400,"选择工作性质","WORK_TYPE");
			break;
		case R.id.tv_search:
			// A search always restarts at page 1 and resets pageNumber, so a later scroll load
			// continues from page 2.
			searching = true;
			String name = searchInput.getText().toString().trim();
			requestPositions(name,1,pageSize);
			break;
		default:
			break;
		}
	}
	
	public class VideoAdapter extends BaseAdapter {
		public VideoAdapter(ArrayList<PositionBean> videos) {
			// This assigns the adapter's own positions field, which shadows the activity's list of
			// the same name.
			positions = videos;
		}

		ArrayList<PositionBean> positions;
		@Override
		public int getCount() {
			return positions.size();
		}

		public PositionBean getPosition(int position) {
			return positions.get(position);
		}
		
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int position) {
			return getPosition(position);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VideoViewHolder holder = null;
			// A new row is inflated, and its child views are cached in a holder set as its tag.
			// Recycled rows reuse that holder, so findViewById runs once per row view.
			if(convertView == null) {
				holder = new VideoViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.item_video_ad, null);
				Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(
						Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(layoutParams);
				holder.thumbnailIcon = (ImageView) convertView.findViewById(R.id.iv_company_icon);
				holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.jobDetailView = (TextView) convertView.findViewById(R.id.tv_job_detail);
				convertView.setTag(holder);
			} else {
				holder = (VideoViewHolder)convertView.getTag();
			}
			PositionBean positionBean = getPosition(position);
			if (positionBean == null) {
				convertView = null;
			} else {
				// Alpha 200 of 255 dims the large thumbnail. The company logo is then loaded into
				// both the small icon and the thumbnail.
				holder.thumbnail.setAlpha(200);
				holder.companyNameView.setText(positionBean.getPositionName());
				holder.jobDetailView.setText(positionBean.getPositionDes());
				imageLoader.displayImage(positionBean.getCompanyLogoUrl(), holder.thumbnailIcon, displayOptions, imageLoadingListener);
				imageLoader.displayImage(positionBean.getCompanyLogoUrl(), holder.thumbnail, displayOptions, imageLoadingListener);
				// A fresh listener on each bind carries this row's name and id, so a recycled view
				// opens the position it now shows.
				holder.playButton.setOnClickListener(new DetailClickListener(positionBean.getPositionName(), positionBean.getPositionId()));
			}
			return convertView;
		}
    }
	
	private class VideoViewHolder {
		ImageView playButton;
		ImageView thumbnail;
		ImageView thumbnailIcon;
		TextView companyNameView;
		TextView jobDetailView;
	}
	
	
	final class JobAdapter extends BaseAdapter {
		public JobAdapter(ArrayList<PositionBean> positionBeans) {
			// Tab2Activity passes its own positions list here, so the adapter and the activity
			// share one list object.
			positions = positionBeans;
		}
		
		private ArrayList<PositionBean> positions;
		@Override
		public int getCount() {
			return positions.size();
		}

		public PositionBean getPosition(int position) {
			// An empty list gives null. Any other out-of-range index still throws from
			// ArrayList.get.
			if(positions.size() == 0 ){
				return null;
			}
			return positions.get(position);
		}
		
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int position) {
			return getPosition(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JobViewHolder holder = null;
			if(convertView == null) {
				holder = new JobViewHolder();
				// Inflating against jobListView without attaching it produces list-type layout
				// params. The next lines replace them with full-width, wrap-height params.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_job, jobListView, false);
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(layoutParams);
				holder.companyIcon = (ImageView) convertView.findViewById(R.id.iv_company);
				holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary);
				holder.educationView = (TextView) convertView.findViewById(R.id.tv_education);
				holder.jobTimeView = (TextView) convertView.findViewById(R.id.tv_jobTime);
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
				holder.companyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_company);
				convertView.setTag(holder);
			} else {
				holder = (JobViewHolder)convertView.getTag();
			}
			PositionBean positionBean = getPosition(position);
			if(positionBean == null){
				convertView = null;
			} else {
				holder.jobNameView.setText(positionBean.getPositionName());
				holder.timeView.setText(AppUtils.formatDate(positionBean.getCreateTime()));
				holder.companyNameView.setText(positionBean.getCompanyName());
				holder.salaryView.setText(positionBean.getSalaryName());
				holder.educationView.setText(positionBean.getEducationDes());
				holder.jobTimeView.setText(positionBean.getWorkYearDes());
				holder.locationView.setText(positionBean.getCityName());
				holder.companyLayout.setOnClickListener(new DetailClickListener(positionBean.getPositionName(), positionBean.getPositionId()));
				imageLoader.displayImage(positionBean.getCompanyLogoUrl(), holder.companyIcon, displayOptions, imageLoadingListener);
			}
			return convertView;
		}
	}
	
	private class JobViewHolder {
		ImageView companyIcon;
		TextView jobNameView;
		TextView timeView;
		TextView companyNameView;
		TextView salaryView;
		TextView educationView;
		TextView jobTimeView;
		TextView locationView;
		RelativeLayout companyLayout;
	}
	
	private final class DetailClickListener implements View.OnClickListener{
		public DetailClickListener(String positionName, long positionId) {
			this.positionId = positionId;
			this.positionName = positionName;
		}

		private long positionId;
		private String positionName;

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(Tab2Activity.this, PositionDetailsActivity.class);
			Bundle bundle = new Bundle();
			// The detail screen receives the position's id and name, with isHintCompanyInfo set to
			// false.
			bundle.putLong("positionId", positionId);
			bundle.putString("positionName", positionName);
			bundle.putBoolean("isHintCompanyInfo", false);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	private final class SearchEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			boolean flag = false;
			// Only the search key is handled, along the same path as the search button. Other
			// actions return false, so the default editor handling still runs.
			if(actionId == EditorInfo.IME_ACTION_SEARCH) {
				searching = true;
				String name = searchInput.getText().toString().trim();
				requestPositions(name,1,pageSize);
				//hide input method
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				// HIDE_NOT_ALWAYS asks the soft keyboard to close unless it was explicitly forced
				// open.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				flag = true;
			}
			return flag;
		}
	}
	
	// loads the next page once the scroll view is at its bottom
	private final class ScrollLoadListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// The bottom is reached when child height minus viewport height equals scrollY. For
			// example, 2400 - 800 = 1600. Every touch event at the bottom repeats this check.
			if (scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView.getScrollY()) {
				Log.e("ssssssssssssssss", "---------------1------------------底部 child Height = " + scrollView.getChildAt(0).getHeight()
						+ " sc height = " + scrollView.getHeight() + " Y = "+ scrollView.getScrollY());
				String kname = searchInput.getText().toString().trim();
				// pageNumber is only raised when a request can start, and requestPositions then
				// stores the same value. The loading note animation below runs either way.
				if(!loading) requestPositions(kname, ++pageNumber, pageSize);
				AnimationHelper.animateAndShow(subRootLayout, noteLayout, loadingAnimation, upAnimation, downAnimation);
			}
			// Returning false lets the ScrollView still handle the touch and scroll.
			return false;
		}
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int index) {
			// The selected page's dot turns green and every other dot turns white.
			for (int i = 0; i < dotViews.length; i++) {
				dotViews[index].setBackgroundResource(R.drawable.circle_green_point);
				if (index != i) {
					dotViews[i].setBackgroundResource(R.drawable.circle_white_point);
				}
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {}
	}
	
	private final class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity is the whole
			// test.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void startUpdate(View view) {}

		/**
		 * Pages are the prebuilt views in pageViews, so the pager removes and re-adds the same
		 * objects. A view must be removed before it can be added to the pager again.
		 */
		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(pageViews.get(position));
			return pageViews.get(position);  
		}

		@Override
		public void finishUpdate(View view) {}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so restoreState has nothing to restore.
			return null;
		}

		@Override
		public void restoreState(Parcelable parcelable, ClassLoader arg1) {}

	}

	/**
	 * Errors reported to this activity through onError are ignored.
	 */
	@Override
	public void onError(Throwable e, Object msg) {
	}
	
}
