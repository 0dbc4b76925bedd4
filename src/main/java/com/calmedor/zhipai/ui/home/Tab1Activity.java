/*
 * Hosts a three-page ViewPager: a fixed list of promotion entries, then two video grids that fill
 * page by page through VideoListLoadThread under the tags "tabNum1" and "tabNum2". onCreate builds
 * the views and pager, copies the region from ZhiPaiApplication, may run an update check, shows a
 * promotion dialog and starts Baidu location, whose callback can later replace the region ids and
 * city label. onResume requests page 1 for any grid whose list is still empty, and each grid's
 * scroll listener requests the next page when scrolling stops at the bottom. The static
 * currentTab, written when a page is selected, drives the tab cursor animation and tells the video
 * click listener which adapter and detail screen to use.
 */
package com.calmedor.zhipai.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.NetworkUtil;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.service.UpdateChecker;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.profilevideo.GbwActivity;
import com.calmedor.zhipai.ui.sfzp.SfzpActivity;
import com.calmedor.zhipai.ui.video.VideoDetailActivity;
import com.calmedor.zhipai.ui.video.VideoDetailForCompanyActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also serves as the click listener for the search box and the city label, telling them apart by
 * view id in onClick.
 */
public class Tab1Activity extends MyActivity implements View.OnClickListener {

	/**
	 * Index of the last selected page, 0 to 2; onPageSelected reads it as the old position before
	 * overwriting it, and VideoClickListener reads it to pick the adapter. Being static, it is
	 * shared by every instance of this activity.
	 */
	public static int currentTab = 0;

	/**
	 * Handed, with the matching note layout and loading animation, to
	 * AnimationHelper.animateAndShow when a grid stops at its bottom.
	 */
	private RelativeLayout jobGuideLayout, // 第1个Tab（职位Tab）的引导
			businessGuideLayout; // 第2个Tab（找商机Tab）的引导;

	private RelativeLayout jobNoteLayout, // 第1个Tab（职位Tab）的提示布局
			businessNoteLayout;

	// 加载更多时显示的动画ImageView
	private ImageView jobAnimImage, businessAnimImage;

	// 加载动画
	private AnimationDrawable jobLoadingAnim, businessLoadingAnim;

	/**
	 * Loaded in initViews with fillAfter set, so a view keeps the animation's end state; both are
	 * passed to AnimationHelper for each grid.
	 */
	private Animation upMoveAnim, downMoveAnim;

	private ImageView cursorView; // tab栏的游标iamgeView

	/**
	 * Pixel width of the R.drawable.tab bitmap, read in initCursor.
	 */
	private int cursorWidth; // 游标宽度
	/**
	 * Left margin that centres the cursor inside one third of the screen, e.g. a 1080 px screen
	 * and a 200 px cursor give (360 - 200) / 2 = 80.
	 */
	private int cursorOffset = 0;

	private TextView firstTabText, secondTabText, thirdTabText; // 3个Tab(TextView)

	private ViewPager viewPager;// 装载3个Tab的viewPager

	private int initialPageNo = 1, initialPageSize = 6;// 初始化加载
	/**
	 * Last page requested for the job grid; onResume resets it to 1 when the list is empty and
	 * JobScrollListener pre-increments it before each further request.
	 */
	int jobPageNo = 1; private int jobPageSize = 6; // 求职 page no and page size
	/**
	 * Same role for the business grid, driven by onResume and BusinessScrollListener.
	 */
	int businessPageNo = 1; private int businessPageSize = 6; // businessPageNo是当前页码号
	int unusedPageNo = 1; private int unusedPageSize = 6;

	// viewPager装载的3个viewContent
	private View listPageView, jobPageView, businessPageView;

	// 装载招聘、活动的listView
	private ListView listView;

	// 2个GridView
	private GridView jobGridView, businessGridView;

	EditText searchEdit;

	private int[] bannerDrawables = { R.drawable.gbw1, R.drawable.gbw2 };

	// 2个Adapter，2个ArrayList
	VideoAdapter jobAdapter, businessAdapter;

	/**
	 * These list objects are handed to the VideoAdapters, so adapter counts follow whatever is
	 * added to or removed from them; onResume treats an empty list as not yet loaded and onDestroy
	 * clears both.
	 */
	ArrayList<VideosBean> jobVideos = new ArrayList<VideosBean>();
	ArrayList<VideosBean> businessVideos = new ArrayList<VideosBean>();

	private ArrayList<VideosBean> pendingVideos = new ArrayList<VideosBean>();

	/**
	 * Read by the scroll listeners: while a flag is true, no further page is requested for that
	 * grid.
	 */
	boolean jobLastPage = false, businessLastPage = false;

	// 省id和城市id,用于查询求职或找商机
	int provinceId = 19, cityId = 291;
	// 省和城市名称
	String provinceName = "", cityName = "";

	/**
	 * Screen width captured in initViews; VideoAdapter uses half of it as each cell's height.
	 */
	private int screenWidth = 0;

	/**
	 * Single holder slot that getView overwrites on every call, either with a new holder or with
	 * the one tagged on a recycled cell.
	 */
	VideoViewHolder viewHolder;

	TextView cityText;

	/**
	 * Created and started in onCreate before the views are built.
	 */
	CircleLoadingDialog progressDialog = null;// 等待的progress

	/**
	 * Passed to the address dialog together with the code 200 when the city label is clicked.
	 */
	Handler handler = new Tab1Handler(this);

	// --------Baidu Location---------
	double latitude = 0.0, longitude = 0.0;
	/**
	 * Created and started in onCreate; onDestroy unregisters the listener and then stops the
	 * client.
	 */
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationReceiver();// 定位监听器
	// -------------------------------

	private static final boolean DEBUG_MODE = false;

	/**
	 * Order matters: initViews inflates the three pages and, through initCursor, sets cursorWidth
	 * and cursorOffset before setupPager builds the pager and its change listener, whose field
	 * initializers capture those two values.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		progressDialog = new CircleLoadingDialog(this, "");
		progressDialog.startAnimation();
		initViews();
		setupPager();

		// 初始化省id和城市id
		provinceId = ZhiPaiApplication.provinceId;
		// Overwrites the field defaults with the region the application currently holds; the
		// location callback may replace it later.
		cityId = ZhiPaiApplication.cityId;
		provinceName = ZhiPaiApplication.provinceName;
		cityName = ZhiPaiApplication.cityName;

		// ======= 应用更新检查 ======
		boolean isFirstRegistered = (Boolean) PrefsUtil.getValue(
				getApplicationContext(), "isFirstRegister", false);
		// The flag defaults to false when absent, so the update check runs unless the
		// first-registration flag is set; in that case the flag is cleared and the check is
		// skipped only for this launch.
		if (isFirstRegistered) {
			PrefsUtil.putValue(getApplicationContext(), "isFirstRegister",
					false);
		} else {
			// Builds the update endpoint through ApiUrlBuilder and hands it to UpdateChecker with
			// false as the third argument.
			String updateUrl = ApiUrlBuilder.buildApiUrl(
					getApplicationContext(),
					"http://open.app.example/api/system/appUpdateC");
			UpdateChecker.checkUpdate(this, updateUrl, false);
		}

		// 热血名企提示对话框
		if (!DEBUG_MODE) {
			// DEBUG_MODE is a false constant, so the promotion dialog opens on every creation of
			// this activity.
			showSfzpDialog();
		}

		// 添加定位
		locationClient = new LocationClient(getApplicationContext());
		// The listener is registered and the options set before start(), so fixes delivered after
		// starting reach LocationReceiver with address data; setLocationOption relies on
		// locationClient already existing.
		locationClient.registerLocationListener(locationListener);
		setLocationOption();
		locationClient.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a network nothing is requested; otherwise each grid whose list is still empty
		// restarts at page 1 with 6 items, so returning to a filled tab does not reload it.
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (jobVideos.size() == 0) {
				jobPageNo = 1;
				loadVideos("tabNum1", jobPageNo, 6);
			}
			if (businessVideos.size() == 0) {
				businessPageNo = 1;
				loadVideos("tabNum2", businessPageNo, 6);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties both backing lists, then detaches the location listener before stopping the
		// client.
		jobVideos.clear();
		businessVideos.clear();
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
	}

	@Override
	public void onClick(View v) {
		// The search box opens the search dialog with the current province and city ids; the city
		// label opens the address dialog, which reports back through handler with code 200.
		switch (v.getId()) {
		case R.id.et_search:
			DialogHelper.showSearchDialog(this, provinceId, cityId, 1);
			break;
		case R.id.tv_city:
			DialogHelper.showAddressDialog(this, handler, 200);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds every view the pager and tabs need: the fixed promotion list, both video grids with
	 * their adapters, scroll listeners, empty views and loading animations, then the cursor and
	 * the tab labels.
	 */
	private void initViews() {
		upMoveAnim = AnimationUtils.loadAnimation(this, R.anim.up_move);
		downMoveAnim = AnimationUtils.loadAnimation(this, R.anim.down_move);
		upMoveAnim.setFillAfter(true);
		downMoveAnim.setFillAfter(true);

		cityText = (TextView) findViewById(R.id.tv_city);
		// Initial city text; LocationReceiver replaces it once both city and province resolve.
		cityText.setText(ZhiPaiApplication.cityName);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		LayoutInflater inflater = getLayoutInflater();

		listPageView = inflater.inflate(R.layout.home_activity, null);

		listView = (ListView) listPageView.findViewById(R.id.lv0);

		// Three fixed rows whose keys id, iv and tv map to the views iv_gbw, iv and tv in
		// item_gbw; their order must match the positions ItemClickListener checks.
		ArrayList<HashMap<String, Object>> mDataList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", R.drawable.sfzp);
		map.put("iv", R.drawable.sfzp);
		map.put("tv", "");
		mDataList.add(map);
		map = new HashMap<String, Object>();
		map.put("id", R.drawable.gbw1);
		map.put("iv", R.drawable.backgroud_for_transparent);
		map.put("tv", "活动已结束");
		mDataList.add(map);
		map = new HashMap<String, Object>();
		map.put("id", R.drawable.gbw2);
		map.put("iv", R.drawable.backgroud_for_transparent);
		map.put("tv", "活动已结束");
		mDataList.add(map);

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, mDataList,
				R.layout.item_gbw, new String[] { "id", "iv", "tv" },
				new int[] { R.id.iv_gbw, R.id.iv, R.id.tv });
		listView.setAdapter(simpleAdapter);
		listView.setOnItemClickListener(new ItemClickListener());

		// 求职
		jobPageView = inflater.inflate(R.layout.home_job, null);
		jobGridView = (GridView) jobPageView.findViewById(R.id.gv1);

		jobAdapter = new VideoAdapter(jobVideos, jobGridView, 0);
		jobGridView.setAdapter(jobAdapter);
		// The ll_no_data view shows in place of the grid while its list is empty.
		jobGridView.setOnScrollListener(new JobScrollListener());
		jobGridView
				.setEmptyView(jobPageView.findViewById(R.id.ll_no_data));

		// Stored in the field for cell sizing; the job grid alone is also given the full screen
		// width and height.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jobGridView
				.getLayoutParams();
		params.width = screenWidth;
		params.height = screenHeight;
		jobGridView.setLayoutParams(params);

		jobGuideLayout = (RelativeLayout) jobPageView
				.findViewById(R.id.rl_guide);
		jobNoteLayout = (RelativeLayout) jobPageView.findViewById(R.id.rl_note);
		jobAnimImage = (ImageView) jobPageView.findViewById(R.id.iv_anim);
		// The cast below requires R.drawable.loading to inflate to an AnimationDrawable, otherwise
		// it throws ClassCastException.
		jobAnimImage.setBackgroundResource(R.drawable.loading);
		jobLoadingAnim = (AnimationDrawable) jobAnimImage.getBackground();

		// 找商机
		businessPageView = inflater.inflate(R.layout.home_business, null);
		businessGridView = (GridView) businessPageView.findViewById(R.id.gv2);

		businessAdapter = new VideoAdapter(businessVideos, businessGridView, 2);
		businessGridView.setAdapter(businessAdapter);
		businessGridView.setOnScrollListener(new BusinessScrollListener());
		businessGridView.setEmptyView(businessPageView
				.findViewById(R.id.ll_no_data));
		businessGuideLayout = (RelativeLayout) businessPageView
				.findViewById(R.id.rl_guide);
		businessNoteLayout = (RelativeLayout) businessPageView
				.findViewById(R.id.rl_note);
		businessAnimImage = (ImageView) businessPageView
				.findViewById(R.id.iv_anim);
		businessAnimImage.setBackgroundResource(R.drawable.loading);
		businessLoadingAnim = (AnimationDrawable) businessAnimImage
				.getBackground();

		// Must run before setupPager so the pager listener sees the computed cursor width and
		// offset.
		initCursor();

		firstTabText = (TextView) findViewById(R.id.tv_tab0);
		firstTabText.setVisibility(View.VISIBLE);
		secondTabText = (TextView) findViewById(R.id.tv_tab1);
		thirdTabText = (TextView) findViewById(R.id.tv_tab2);

		// Each label only switches the pager page; label colours and the cursor move in
		// OnPageChangeListenerImpl.onPageSelected.
		firstTabText.setOnClickListener(new TabClickListener(0));
		secondTabText.setOnClickListener(new TabClickListener(1));
		thirdTabText.setOnClickListener(new TabClickListener(2));

		searchEdit = (EditText) findViewById(R.id.et_search);

	}

	/**
	 * Position 0 opens SfzpActivity; positions 1 and 2 open GbwActivity with the current province
	 * and city ids and type 2 or 3. The list has exactly these three rows.
	 */
	private final class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position == 0) {
				startActivity(new Intent(Tab1Activity.this, SfzpActivity.class));
			} else {
				Intent intent = new Intent(Tab1Activity.this, GbwActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("provinceId", provinceId);
				bundle.putInt("cityId", cityId);
				if (position == 1) {
					bundle.putInt("type", 2);
				} else if (position == 2) {
					bundle.putInt("type", 3);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * 对话框提示热血名企
	 */
	private void showSfzpDialog() {
		// The dialog is shown before its window is resized and its content replaced, so the custom
		// dialog_for_sfzp layout replaces the content the AlertDialog built when shown.
		final AlertDialog mDialog = new AlertDialog.Builder(this).create();
		final EditText editText = new EditText(this);
		mDialog.setView(editText);
		mDialog.show();

		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		android.view.WindowManager.LayoutParams p = mDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// Stretches the dialog window to the full display width and height.
		p.width = d.getWidth();
		p.height = d.getHeight();
		mDialog.getWindow().setAttributes(p); // 设置生效

		Window window = mDialog.getWindow();
		// 设置显示的view
		window.setContentView(R.layout.dialog_for_sfzp);

		RelativeLayout entryRelativeLayout = (RelativeLayout) window
				.findViewById(R.id.rl_pop_entry);
		// The entry and cancel areas each get a listener that holds both this activity and the
		// dialog.
		entryRelativeLayout
				.setOnClickListener(new SfzpClickListener(this, mDialog));

		RelativeLayout cancelRelativeLayout = (RelativeLayout) window
				.findViewById(R.id.rl_pop_cancel);
		cancelRelativeLayout.setOnClickListener(new CancelClickListener(this,
				mDialog));
	}

	/**
	 * 对话框提示gbw活动
	 */
	private void showGbwDialog() {
		// Same construction as showSfzpDialog, using the dialog_for_gbw layout and the Gbw and
		// Dismiss listeners.
		final AlertDialog mDialog = new AlertDialog.Builder(this).create();
		final EditText editText = new EditText(this);
		mDialog.setView(editText);
		mDialog.show();

		Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

		android.view.WindowManager.LayoutParams p = mDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth();
		p.height = d.getHeight();
		mDialog.getWindow().setAttributes(p); // 设置生效

		Window window = mDialog.getWindow();
		// 设置显示的view
		window.setContentView(R.layout.dialog_for_gbw);

		RelativeLayout entryRelativeLayout = (RelativeLayout) window
				.findViewById(R.id.rl_pop_entry);
		entryRelativeLayout
				.setOnClickListener(new GbwClickListener(this, mDialog));

		RelativeLayout cancelRelativeLayout = (RelativeLayout) window
				.findViewById(R.id.rl_pop_cancel);
		cancelRelativeLayout
				.setOnClickListener(new DismissClickListener(this, mDialog));
	}

	/**
	 * Maps a tab label to its page index, 0 to 2, matching the page order set in setupPager.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(position);
		}
	};

	/**
	 * Keeps tab label colours, the search hint and the sliding cursor in step with the selected
	 * page.
	 */
	public class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {

		/**
		 * Distance between adjacent tab centres, cursorWidth + 2 * cursorOffset, which is about a
		 * third of the screen: 200 + 2 * 80 = 360 on a 1080 px screen, so cursorStepDouble is 720.
		 * Both are fixed when the listener is constructed.
		 */
		int cursorStep = cursorWidth + 2 * cursorOffset;
		int cursorStepDouble = 2 * cursorStep;

		@Override
		public void onPageSelected(int state) {
			Animation animation = null;
			switch (state) {
			case 0: // listView,activity
				searchEdit.setHint("姓名/视频名");
				firstTabText.setTextColor(Color.parseColor("#292929"));
				if (currentTab == 1) {
					animation = new TranslateAnimation(cursorStep, 0, 0, 0);
					secondTabText.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(2 * cursorStep, 0, 0, 0);
					thirdTabText.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			case 1: // pageContent1
				searchEdit.setHint("公司名/视频名");
				secondTabText.setTextColor(Color.parseColor("#292929"));
				if (currentTab == 0) {
					animation = new TranslateAnimation(0, cursorStep, 0, 0);
					firstTabText.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(cursorStepDouble,
							cursorStep, 0, 0);
					thirdTabText.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			case 2: // pageContent2
				searchEdit.setHint("姓名/视频名");
				thirdTabText.setTextColor(Color.parseColor("#292929"));
				if (currentTab == 0) {
					animation = new TranslateAnimation(0, cursorStepDouble, 0,
							0);
					firstTabText.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(cursorStep,
							cursorStepDouble, 0, 0);
					secondTabText.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			default:
				break;
			}
			// Assigned only after the switch, because every branch compares against the previously
			// selected tab.
			currentTab = state;
			// fillAfter keeps the cursor at its end position after the 300 ms animation, which is
			// where the next animation starts from.
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursorView.startAnimation(animation);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}
	}

	/**
	 * The list order fixes the page indices 0, 1 and 2 used by TabClickListener, onPageSelected
	 * and VideoClickListener.
	 */
	private void setupPager() {
		ArrayList<View> viewContent = new ArrayList<View>();
		viewContent.add(listPageView);
		viewContent.add(jobPageView);
		viewContent.add(businessPageView);
		viewPager.setAdapter(new TabPagerAdapter(viewContent));
		viewPager.setOnPageChangeListener(new OnPageChangeListenerImpl());
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.iv_cursor);
		// The tab bitmap is decoded only to read its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab)
				.getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		cursorOffset = (screenWidth / 3 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		// Shifts the cursor image so it starts centred under the first tab; every later
		// TranslateAnimation is relative to this position.
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	// --------------Baidu Location -------------
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();

			String currLocationCity = location.getCity();// 城市名称
			ZhiPaiApplication.cityName = currLocationCity;
			String currProvinceName = location.getProvince();// 省份名称

			if (currLocationCity != null && currProvinceName != null) {
				// With a province name of fewer than two characters the application's previous
				// province name is kept and used in the lookup below.
				int selectedIndex = currProvinceName.length();
				if (selectedIndex >= 2) {
					ZhiPaiApplication.provinceName = currProvinceName.substring(0,
							selectedIndex - 1);
				}

				ZhiPaiApplication.cityName = currLocationCity;

				// The city is looked up first; if it is not found, the ids stay as they were.
				AdBuFuBean adBuFuBean = AddressDao
						.findByName(ZhiPaiApplication.cityName);
				if (adBuFuBean != null) {
					ZhiPaiApplication.cityId = adBuFuBean
							.getId();
					adBuFuBean = AddressDao
							.findByName(ZhiPaiApplication.provinceName);
					if (adBuFuBean != null) {
						ZhiPaiApplication.provinceId = adBuFuBean
								.getId();
						provinceId = ZhiPaiApplication.provinceId;
						cityId = ZhiPaiApplication.cityId;
						provinceName = ZhiPaiApplication.provinceName;
						cityName = ZhiPaiApplication.cityName;
						cityText.setText(ZhiPaiApplication.cityName);
					}

				}

			}
		}

	}

	/**
	 * 设置百度地图定位选项
	 */
	private void setLocationOption() {
		// Battery-saving mode with bd09ll coordinates; address data is requested so getCity and
		// getProvince in LocationReceiver can return names.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setIsNeedLocationDescribe(true);

		locationClient.setLocOption(option);
	}

	/**
	 * 加载视频数据
	 * 
	 * @param tagNum
	 *            数据标签
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            每页数量
	 */
	private synchronized void loadVideos(final String tagNum, int pageNo,
			int pageSize) {
		// Each call starts a separate VideoListLoadThread; synchronized only covers starting it,
		// so onResume and the scroll listeners can leave several loads running at once.
		new VideoListLoadThread(Tab1Activity.this, tagNum, pageNo, pageSize)
				.start();
	}

	/**
	 * Binds a list shared with the activity to a grid; positions index straight into that list and
	 * also serve as item ids.
	 */
	final class VideoAdapter extends BaseAdapter {

		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

		GridView gridView;

		int type = 0;

		public VideoAdapter(ArrayList<VideosBean> videos, GridView gridView,
				int type) {
			this.videos = videos;
			this.gridView = gridView;
			this.type = type;
		}

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return getVideo(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public VideosBean getVideo(int position) {
			return videos.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// New cells are inflated against the grid and sized to half the screen width in
			// height: a 1080 px screen gives 540 px. The height passed to the constructor is
			// replaced by that value.
			if (convertView == null) {
				int gridViewWidth2 = gridView.getWidth() / 2;

				convertView = LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.item_classify, gridView, false);

				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, gridViewWidth2);
				params.height = screenWidth / 2;
				convertView.setLayoutParams(params);

				// The holder is tagged on the cell so recycled cells skip the findViewById
				// lookups.
				viewHolder = new VideoViewHolder();
				viewHolder.fl_video_item = (FrameLayout) convertView.findViewById(R.id.fl_video_item);
				viewHolder.iv_imgUrl = (ImageView) convertView
						.findViewById(R.id.iv_video_thumbnails);
				viewHolder.iv_portraitUrl = (ImageView) convertView
						.findViewById(R.id.iv_portrait);
				viewHolder.imageView_play = (ImageView) convertView
						.findViewById(R.id.iv_play);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_name);
				viewHolder.tv_power = (TextView) convertView
						.findViewById(R.id.tv_like);
				viewHolder.tv_cm_name = (TextView) convertView
						.findViewById(R.id.tv_name_company_or_person);
				viewHolder.tv_local = (TextView) convertView
						.findViewById(R.id.tv_location);
				viewHolder.tv_education = (TextView) convertView
						.findViewById(R.id.tv_education);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (VideoViewHolder) convertView.getTag();
			}

			VideosBean video = getVideo(position);
			if (video == null) {
				convertView = null;
			} else {

				viewHolder.tv_title.setText(video.getVideoTitle());

				// The number shown is the sum of the three scores, e.g. 3 + 4 + 5 shows "12".
				int power = video.getVideoSocial() + video.getVideoLooks()
						+ video.getVideoSkill();
				viewHolder.tv_power.setText(power + "");

				viewHolder.tv_cm_name.setText(video.getCmName());

				viewHolder.tv_local.setText(video.getCityName());

				viewHolder.tv_education.setText("");

				String portraitUrl = video.getCmImageUrl();
				String imageUrl = video.getVideoImgUrl();

				if (!imageUrl.equals(viewHolder.iv_portraitUrl.getTag())) {
					imageLoader.displayImage(
							portraitUrl,
							viewHolder.iv_portraitUrl,
							displayOptions,
							imageLoadingListener);
					viewHolder.iv_portraitUrl.setTag(portraitUrl);
				}

				// The thumbnail is requested only when the view's tag differs from the URL, so a
				// recycled cell already showing this image is not reloaded; the tag is updated
				// after each request.
				if (!imageUrl.equals(viewHolder.iv_imgUrl.getTag())) {
					imageLoader.displayImage(
							imageUrl,
							viewHolder.iv_imgUrl,
							displayOptions,
							imageLoadingListener);
					viewHolder.iv_imgUrl.setTag(imageUrl);
				}

				// A new listener is attached on every bind so a recycled cell opens the video at
				// its current position.
				viewHolder.imageView_play
						.setOnClickListener(new VideoClickListener(position));

			}

			return convertView;

		}

	}

	/**
	 * currentTab 1 reads the job adapter and 2 the business adapter; on tab 0 no video is found
	 * and the click does nothing.
	 */
	private final class VideoClickListener implements View.OnClickListener {

		private int position;

		public VideoClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			VideosBean video = null;
			
			if (currentTab == 1) {
				video = jobAdapter.getVideo(position);
			} else if (currentTab == 2) {
				video = businessAdapter.getVideo(position);
			}

			if (video != null) {

				Intent intent = null;
				// 进入视频详情界面
				if (currentTab == 1) {
					intent = new Intent(Tab1Activity.this,
							VideoDetailForCompanyActivity.class);
				} else {
					intent = new Intent(Tab1Activity.this,
							VideoDetailActivity.class);
				}
				Bundle bundle = new Bundle();
				// 标识id
				bundle.putLong("videoId", video.getVideoId());
				bundle.putLong("cmId", video.getCmId());
				bundle.putInt("type", 1);
				bundle.putInt("videoCheckState", video.getVideoCheckState());

				// Url
				String videoUrl = video.getVideoUrl();
				// Falls back to the video path when the URL is null or empty.
				if (videoUrl == null || "".equals(videoUrl)) {
					videoUrl = video.getVideoPath();
				}
				// 个人信息
				bundle.putString("videoTitle", video.getVideoTitle());
				bundle.putString("videoIntroduce", video.getVideoIntroduce());
				bundle.putInt("videoSocial", video.getVideoSocial());
				bundle.putInt("videoLooks", video.getVideoLooks());
				bundle.putInt("videoSkill", video.getVideoSkill());
				bundle.putString("cmImageUrl", video.getCmImageUrl());
				bundle.putString("videoImgUrl", video.getVideoImgUrl());
				bundle.putString("videoUrl", videoUrl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

	}

	/**
	 * Serves three prebuilt views rather than creating pages: instantiateItem adds the stored view
	 * and returns it as its own key, which is why isViewFromObject compares by identity.
	 */
	private final class TabPagerAdapter extends PagerAdapter {

		ArrayList<View> pages;

		public TabPagerAdapter(ArrayList<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

	}

	private class VideoViewHolder {
		FrameLayout fl_video_item;
		ImageView iv_imgUrl, iv_portraitUrl;
		ImageView imageView_play;
		TextView tv_title, tv_power, tv_cm_name, tv_local, tv_education;
	}

	/**
	 * onScroll records whether the last item is visible; when scrolling then settles idle there,
	 * the next page is requested with the page number pre-incremented, so page 1 leads to a
	 * request for page 2. With 6 items, first visible 2 and 4 visible, 2 + 4 == 6 counts as the
	 * bottom; an empty grid also counts, since 0 + 0 == 0.
	 */
	private final class JobScrollListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (!jobLastPage) {
					onError(new Throwable(), "2---tab1_isLastPage = "
							+ jobLastPage);
					loadVideos("tabNum1",
							++jobPageNo, jobPageSize);
				}
				// This animation runs on every idle stop at the bottom, including when no further
				// page is requested.
				AnimationHelper.animateAndShow(jobGuideLayout, jobNoteLayout,
						jobLoadingAnim, upMoveAnim, downMoveAnim);
			}
		}
	}

	private final class BusinessScrollListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// Unlike the job grid, the loading animation runs only when another page is
				// actually requested.
				if (!businessLastPage) {
					loadVideos("tabNum2",
							++businessPageNo, businessPageSize);
					AnimationHelper.animateAndShow(businessGuideLayout,
							businessNoteLayout, businessLoadingAnim, upMoveAnim,
							downMoveAnim);
				}
			}
		}
	}

	/**
	 * The line number comes from the first stack frame of the passed throwable; frame 1 of a fresh
	 * Exception is the method that called onError, since frame 0 is onError itself. Both go to
	 * DebugLog with the extra value.
	 */
	@Override
	public void onError(Throwable exception, Object extra) {
		int lineNumber = exception.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName,
				extra);
	}

}
