/*
 * Shows the user's videos in three swipeable lists: uploaded, not uploaded, and drafts. They sit
 * inside a ViewPager, with tab labels and a sliding cursor image above. onCreate builds the views
 * and the pager and starts an init task. onResume clears the three lists, requests each list's
 * current page and starts a refresh task; onPause sets every page counter back to 1, so each
 * resume starts from the first page. Each list's scroll listener asks for the next page once the
 * list rests at its bottom, and the adapters read the same ArrayList objects that the loading
 * tasks receive through this activity.
 */
package com.calmedor.zhipai.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.service.CheckVideoIsUploadService;
import com.calmedor.zhipai.service.ReUploadVideosInfoService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.profilevideo.GbwVideoDetailActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.NetworkUtil;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.util.StorageSpace;

import java.util.ArrayList;

/**
 * 我的视频页, 在已上传/未上传/草稿箱三个列表之间切换浏览视频
 */
public class MyVideosActivity extends MyActivity implements OnClickListener {

	/**
	 * Only the first list's scroll listener checks this flag, to print its paging trace to the
	 * log.
	 */
	private static final boolean DEBUG = true;
	/** 加载提示的上移/下移动画 */
	private Animation upAnimation, downAnimation;
	/** 3个listView的加载动画 */
	private AnimationDrawable loadingAnim1, loadingAnim2, loadingAnim3;
	/** 3个页面的提示布局 */
	private RelativeLayout noteLayout1, noteLayout2, noteLayout3;

	/**
	 * Each loading image gets R.drawable.loading as its background, which initViews casts to
	 * AnimationDrawable, so that resource has to be an animation-list.
	 */
	private ImageView loadingImage1, loadingImage2, loadingImage3;
	private RelativeLayout guideLayout1, guideLayout2, guideLayout3;
	/** 标题栏, 搜索和录制按钮布局 */
	private RelativeLayout titleLayout, searchLayout, recordLayout;
	private TextView titleText;
	private ViewPager viewPager;
	/** 3个分类 已上传/未上传/草稿箱 的布局 */
	private View page1View, page2View, page3View;
	/** 3个listView */
	private ListView listView1, listView2, listView3;
	/** 游标 */
	private ImageView cursorImage;
	/** 3个tab */
	private TextView uploadedTab, unuploadedTab, draftTab;
	/**
	 * cursorWidth is the pixel width of R.drawable.tab. cursorOffset centres the cursor inside one
	 * third of the screen, and currentTab holds the last page index (0 to 2) that onPageSelected
	 * handled.
	 */
	private int cursorWidth, cursorOffset = 0, currentTab = 0;
	/** 3个视频列表 */
	ArrayList<VideosBean> uploadedVideos = new ArrayList<VideosBean>();
	/**
	 * The three adapters keep these exact list objects, so anything that adds to or clears them
	 * changes what the matching ListView shows.
	 */
	ArrayList<VideosBean> unuploadedVideos = new ArrayList<VideosBean>();
	ArrayList<VideosBean> draftVideos = new ArrayList<VideosBean>();
	/** 3个列表请求的页码和每页大小 */
	int currentPage1 = 1, pageSize1 = 10;
	private int currentPage2 = 1, pageSize2 = 10;
	private int currentPage3 = 1, pageSize3 = 10;
	/** 3个listview的数据请求状态标记, 防止重复请求 */
	boolean isPendingLoading = false, isUnuploadedLoading = false, isDraftLoading = false, isStarting = false;

	/** 视频类型, 为 1 时打开普通视频详情, 否则打开 Gbw 视频详情 */
	int videoType = 1;
	
	/** 数据请求用到的加载对话框*/
	CircleLoadingDialog loadingDialog = null;
	/** 是否在刷新数据, 刷新时第一页列表不加载下一页 */
	boolean isRefreshing = false;

	/**
	 * initViews has to run before initPager, because initPager reads the three page views that
	 * initViews inflates.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		// The dialog is created and animated before any loading task starts, so it is already
		// running while the first data arrives.
		loadingDialog = new CircleLoadingDialog(MyVideosActivity.this, "");
		loadingDialog.startAnimation();
		// If the intent carries no "type" extra, TYPE_PERSION (1) is used; this value later picks
		// the detail screen and hides the comment rows.
		videoType = getIntent().getIntExtra("type",MyVideosActivity.TYPE_PERSION);
		initViews();
		initPager();
		// The init task starts only after the views and adapters exist, so the lists and adapters
		// it may touch are already set up.
		new InitVideosTask(this).start();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Clearing this flag lets the first list page forward on scroll again.
		isRefreshing = false;
		
		// The lists are emptied before reloading, so the rows fetched again are not appended to
		// the rows left over from the last visit.
		uploadedVideos.clear();
		unuploadedVideos.clear();
		draftVideos.clear();
		// After onPause these counters are 1, and on the first start they are also 1, so each
		// resume asks for the first page again.
		loadUploadedVideos(currentPage1, pageSize1);
		// These two loaders do nothing while their list's loading flag is still set, whereas the
		// uploaded list's loader has no such check.
		loadUnuploadedVideos(currentPage2, pageSize2);
		loadDraftVideos(currentPage3, pageSize3);
		
		new ResumeRefreshTask(this).start();
	}

	/**
	 * Only the page counters are reset; page sizes stay at 10, and list contents are cleared later
	 * in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		currentPage1 = 1;
		currentPage2 = 1;
		currentPage3 = 1;
	}

	/**
	 * Handles the back button, which closes the screen, and the record button, which checks free
	 * storage before opening the recorder.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.rl_back:
			this.finish();
			break;

		case R.id.rl_record:
            // Free storage in megabytes, compared against a fixed 200 MB floor below.
            float freeMemoryMb = StorageSpace.getFreeMemoryMb(MyVideosActivity.this);
            // onError in this class has an empty body, so this call does not change what follows.
            onError(new Throwable(), "当前可用 空间为"+freeMemoryMb);
            // For example, 150 MB free shows the warning toast and stays on this screen, while 512
            // MB free opens FFmpegRecorderActivity.
            if (freeMemoryMb < 200) {
               Toast.makeText(this, "您当前可用空间为" + freeMemoryMb + "M, 为了不影响使用录制之前请清理存储空间。", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, FFmpegRecorderActivity.class);
                // The recorder receives the same type value this screen was opened with.
                intent.putExtra("type",videoType);
                startActivity(intent);
            }
			break;
		}
	}

	/**
	 * 初始化控件/设置控件监听器
	 */
	private void initViews() {
		// Both hint animations keep their end position because of fill-after; they are passed
		// together to AnimationHelper on every paging request.
		upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_move);
		downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_move);
		upAnimation.setFillAfter(true);
		downAnimation.setFillAfter(true);

		/** 标题栏 */
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("我的视频");
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		recordLayout = (RelativeLayout) findViewById(R.id.rl_record);
		recordLayout.setVisibility(View.VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		/** 加载3个布局 */
		LayoutInflater inflater = getLayoutInflater();
		// Pages are inflated with no parent; the ViewPager adapter attaches them when they are
		// needed.
		page1View = inflater.inflate(R.layout.home_video1, null);
		listView1 = (ListView) page1View.findViewById(R.id.lv1);
		// The last argument is the list kind: 0 uploaded, 1 not uploaded, 2 draft. It controls
		// which buttons and comment rows each row shows.
		uploadedAdapter = new VideoAdapter(uploadedVideos, listView1,0);
		listView1.setAdapter(uploadedAdapter);
		listView1.setOnScrollListener(new FirstListScrollListener());
		guideLayout1 = (RelativeLayout) page1View.findViewById(R.id.rl_guide);
		noteLayout1 = (RelativeLayout) page1View.findViewById(R.id.rl_note);
		loadingImage1 = (ImageView) page1View.findViewById(R.id.iv_anim);
		// The background must be set before getBackground is cast, since the cast reads whatever
		// drawable is set at that moment.
		loadingImage1.setBackgroundResource(R.drawable.loading);
		loadingAnim1 = (AnimationDrawable) loadingImage1.getBackground();
		TextView empty1View = (TextView) page1View.findViewById(R.id.tv_empty);
		empty1View.setText("抱歉，没有找到相关数据");
		// The ListView shows this text in place of rows whenever its adapter reports zero items.
		listView1.setEmptyView(empty1View);

		page2View = inflater.inflate(R.layout.home_video2, null);
		listView2 = (ListView) page2View.findViewById(R.id.lv2);
		unuploadedAdapter = new VideoAdapter(unuploadedVideos, listView2,1);
		listView2.setAdapter(unuploadedAdapter);
		listView2.setOnScrollListener(new SecondListScrollListener());
		guideLayout2 = (RelativeLayout) page2View.findViewById(R.id.rl_guide);
		noteLayout2 = (RelativeLayout) page2View.findViewById(R.id.rl_note);
		loadingImage2 = (ImageView) page2View.findViewById(R.id.iv_anim);
		loadingImage2.setBackgroundResource(R.drawable.loading);
		loadingAnim2 = (AnimationDrawable) loadingImage2.getBackground();
		TextView empty2View = (TextView) page2View.findViewById(R.id.tv_empty);
		empty2View.setText("抱歉，没有找到相关数据");
		listView2.setEmptyView(empty2View);

		page3View = inflater.inflate(R.layout.home_video3, null);
		listView3 = (ListView) page3View.findViewById(R.id.lv3);
		draftAdapter = new VideoAdapter(draftVideos, listView3,2);
		listView3.setAdapter(draftAdapter);
		listView3.setOnScrollListener(new ThirdListScrollListener());
		guideLayout3 = (RelativeLayout) page3View.findViewById(R.id.rl_guide);
		noteLayout3 = (RelativeLayout) page3View.findViewById(R.id.rl_note);
		loadingImage3 = (ImageView) page3View.findViewById(R.id.iv_anim);
		loadingImage3.setBackgroundResource(R.drawable.loading);
		loadingAnim3 = (AnimationDrawable) loadingImage3.getBackground();
		TextView empty3View = (TextView) page3View.findViewById(R.id.tv_empty);
		empty3View.setText("抱歉，没有找到相关数据");
		listView3.setEmptyView(empty3View);

		// initCursor must run before initPager, because the page-change listener reads
		// cursorOffset and cursorWidth in its field initializers when initPager constructs it.
		initCursor();

		/** 本地视频就3个tab. */
		TextView temp = (TextView) findViewById(R.id.tv_tab0);
		// The shared tab bar layout has a fourth tab, which this screen hides so only three tabs
		// remain.
		temp.setVisibility(View.GONE);
		uploadedTab = (TextView) findViewById(R.id.tv_tab1);
		unuploadedTab = (TextView) findViewById(R.id.tv_tab2);
		draftTab = (TextView) findViewById(R.id.tv_tab3);
		draftTab.setVisibility(View.VISIBLE);
		uploadedTab.setText("已上传");
		unuploadedTab.setText("未上传");
		draftTab.setText("草稿箱");
		// Each index equals the pager page that its tab opens; the cursor and text colours then
		// change through onPageSelected.
		uploadedTab.setOnClickListener(new TabClickListener(0));
		unuploadedTab.setOnClickListener(new TabClickListener(1));
		draftTab.setOnClickListener(new TabClickListener(2));

	}
	/**
	 * 加载已经上传的视频列表
	 * 
	 * @param pageNumber
	 *            第几页
	 * @param pageSize
	 *            页大小
	 */
	private void loadUploadedVideos(int pageNumber, int pageSize) {
		// Unlike the other two loaders, this one starts a task on every call, with no loading flag
		// checked.
		new UploadedVideosTask(this,pageNumber, pageSize).start();
	}

	/**
	 * 开启服务 上传视频, 如果是Wifi状态.
	 */
	final void uploadVideosIfWifi() {
		// Any network type other than the exact string "WIFI", including null, takes the else
		// branch and posts message 0 with a prompt to messageHandler.
		String netWorkType = NetworkUtil.getNetworkType(getApplicationContext());
		if ("WIFI".equals(netWorkType)) {
			Intent intent = new Intent(MyVideosActivity.this, CheckVideoIsUploadService.class);
			// With isOneVideo set to false, the service is started for more than a single video.
			intent.putExtra("isOneVideo", false);
			startService(intent);
		} else {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "wifi未打开，请打开wifi";
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * 开启 上传视频信息的服务, 如果是Wifi状态.
	 */
	final void reUploadVideosInfoIfWifi() {
		// Uses the same WIFI check and the same fallback message as uploadVideosIfWifi, but starts
		// the info re-upload service instead.
		String netWorkType = NetworkUtil.getNetworkType(getApplicationContext());
		if ("WIFI".equals(netWorkType)) {
			Intent intent = new Intent(MyVideosActivity.this, ReUploadVideosInfoService.class);
			startService(intent);
		} else {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = "wifi未打开，请打开wifi";
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * 启动ViewPager
	 */
	private void initPager() {
		// The order added here fixes the page indices 0, 1 and 2, which must match the tab indices
		// and the adapter list kinds.
		ArrayList<View> listViews = new ArrayList<View>();
		listViews.add(page1View);
		listViews.add(page2View);
		listViews.add(page3View);
		viewPager.setAdapter(new VideoPagerAdapter(listViews));
		viewPager.setOnPageChangeListener(new OnPageChangeListenerImpl());
	}

	/**
	 * 初始化动画图片游标位置
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);
		// The whole drawable is decoded only to read its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For a screen 1080 px wide and a 120 px cursor: 1080 / 3 = 360, (360 - 120) / 2 = 120, so
		// cursorOffset is 120.
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// The matrix places the cursor under the first tab before any page change animates it.
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	/** 已上传视频ListView的适配器*/
	VideoAdapter uploadedAdapter;
	/** 本地未上传视频ListView的适配器*/
	VideoAdapter unuploadedAdapter;
	/** 本地 草稿箱 视频ListView的适配器*/
	VideoAdapter draftAdapter;
	/**
	 * Serves one of the three lists. Its videoType field shadows the activity's field, so inside
	 * this class an unqualified videoType means the list kind, and MyVideosActivity.this.videoType
	 * means the type from the intent.
	 */
	final class VideoAdapter extends BaseAdapter {
		ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
		/** 0 已上传的视频 1 未上传的视频 2 草稿箱的视频 */
		int videoType = 0;
		ListView listView;
	
		/**
		 * Delegates to getVideo, so a position outside the list throws an
		 * IndexOutOfBoundsException from ArrayList.get.
		 */
		public Object getItem(int position) {
			return getVideo(position);
		}

		public VideoAdapter(ArrayList<VideosBean> videos, ListView listView,int videoType) {
			this.videos = videos;
			this.listView = listView;
			this.videoType = videoType;
		}

		public int getCount() {
			return videos.size();
		}

		public VideosBean getVideo(int position) {
			return videos.get(position);
		}

		/**
		 * Ids are just positions, so they shift whenever the list is cleared or reordered.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final VideoViewHolder holder;

			// Rows are built once and their child views cached in a VideoViewHolder tag; recycled
			// rows skip the inflation and lookups.
			if (convertView == null) {
				holder = new VideoViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_video_info, listView,false);
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
				convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
				holder.videoFrame = (FrameLayout) convertView.findViewById(R.id.rl_video);
				// The video frame is made square at the full screen width; on a 720 px wide screen
				// it is 720 by 720.
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.videoFrame.getLayoutParams();
				lp.width = screenWidth;
				lp.height = screenWidth;
				holder.videoFrame.setLayoutParams(lp);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
				holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.editButton = (TextView) convertView.findViewById(R.id.tv_edit);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_record_time);

				holder.timeText = (TextView) convertView.findViewById(R.id.tv_record_time);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment);
				holder.socialText = (TextView) convertView.findViewById(R.id.tv_social);
				holder.skillText = (TextView) convertView.findViewById(R.id.tv_skill);
				holder.faceText = (TextView) convertView.findViewById(R.id.tv_face);
				convertView.setTag(holder);
			} else {
				holder = (VideoViewHolder) convertView.getTag();
			}
			final VideosBean video = (VideosBean) getItem(position);
			if(video == null) {
				return null;
			} else {
			holder.nameText.setText(video.getVideoTitle());
			holder.timeText.setText(AppUtils.formatDate(video.getCreateTime()));
			holder.socialText.setText(video.getVideoSocial() + "");
			holder.skillText.setText(video.getVideoSkill() + "");
			holder.faceText.setText(video.getVideoLooks() + "");
			String imageUrl = video.getVideoImgUrl();
			// The remote image is used only when a network is available and the URL is non-empty
			// and contains "http"; otherwise the local first-frame picture is loaded.
			if (NetworkUtil.isNetworkAvailable(MyVideosActivity.this) && imageUrl != null && !"".equals(imageUrl)
					&& imageUrl.contains("http")) {
				// The thumbnail's tag holds the last URL shown, so a recycled row already showing
				// this URL does not start the same load again.
				if (!imageUrl.equals(holder.thumbnail.getTag())) {
					imageLoader.displayImage(imageUrl, holder.thumbnail, displayOptions, imageLoadingListener);
				}
				holder.thumbnail.setTag(imageUrl);
			} else {
				String imagePath = video.getPicLocalPath();
				setLocalImage(holder.thumbnail, imagePath);
			}
			
			// A new listener is attached on every bind, so a recycled row always acts on the video
			// now shown in it.
			holder.playButton.setOnClickListener(new VideoItemClickListener(video, videoType));
			holder.editButton.setOnClickListener(new VideoItemClickListener(video, videoType));
			/** 未上传和草稿箱的视频不显示点评, 未上传的视频也不显示编辑按钮 */
			if(videoType == 1) {
				holder.commentLayout.setVisibility(View.GONE);
				holder.editButton.setVisibility(View.GONE);
			} else if(videoType == 2) {
				holder.commentLayout.setVisibility(View.GONE);
			}
			
			// This reads the activity's intent type, not the list kind; for any type other than 1,
			// comments are hidden in every list.
			if(MyVideosActivity.this.videoType != 1) {
				holder.commentLayout.setVisibility(View.GONE);
			}
			}
			return convertView;
		}
	}

	/**
	 * Holds the three page views in a fixed order. instantiateItem returns the page view itself,
	 * so isViewFromObject can compare by identity.
	 */
	final class VideoPagerAdapter extends PagerAdapter {
		ArrayList<View> views;

		public VideoPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

	}

	/**
	 * type is the list kind passed in by the adapter. Because this class is not nested in
	 * VideoAdapter, videoType here is the activity's intent type.
	 */
	private final class VideoItemClickListener implements OnClickListener {
		private VideosBean video;
		private int type = 0;

		public VideoItemClickListener(VideosBean video, int type) {
			this.video = video;
			this.type = type;
		}

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_play:
				Intent videoDetailIntent;
				// Type 1 opens VideoDetailActivity with a Bundle of ids and check state; any other
				// type opens GbwVideoDetailActivity with the full set of video fields as extras.
				if(videoType == TYPE_PERSION) {
					videoDetailIntent = new Intent(MyVideosActivity.this, VideoDetailActivity.class);
					Bundle bundle = new Bundle();  
					bundle.putLong("videoId", video.getVideoId());
					bundle.putLong("cmId", video.getCmId());
					bundle.putInt("type", videoType);
					bundle.putInt("videoCheckState", video.getVideoCheckState());
					videoDetailIntent.putExtras(bundle);
				} else {
					videoDetailIntent = new Intent(MyVideosActivity.this, GbwVideoDetailActivity.class);
					videoDetailIntent.putExtra("type", videoType);
					videoDetailIntent.putExtra("videoCmId", video.getCmId());
					videoDetailIntent.putExtra("cmName", video.getCmName());
					videoDetailIntent.putExtra("cmImageUrl", video.getCmImageUrl());
					videoDetailIntent.putExtra("videoId", video.getVideoId());
					videoDetailIntent.putExtra("videoTitle", video.getVideoTitle());
					videoDetailIntent.putExtra("videoName", video.getVideoName());
					videoDetailIntent.putExtra("videoImgUrl", video.getVideoImgUrl());
					videoDetailIntent.putExtra("videoPath", video.getVideoPath());
					videoDetailIntent.putExtra("videoSocial", video.getVideoSocial());
					videoDetailIntent.putExtra("city", video.getCity());
					videoDetailIntent.putExtra("cityName", video.getCityName());
					videoDetailIntent.putExtra("province", video.getProvince());
					videoDetailIntent.putExtra("provinceName", video.getProvinceName());
                    videoDetailIntent.putExtra("ifPublish", video.getIfPublish());
				}
					
				startActivity(videoDetailIntent);
			
				break;
			
			case R.id.tv_edit:
				// For drafts, the id comes from the picture file name: the part before the first
				// dot, for example "4217.jpg" gives "4217". With a null name or no dot, the id
				// stays empty.
				if (type == 2) {
					String videoId = "";
					String picName = video.getPicName();
					if(picName != null && picName.contains(".")) {
						String[] split = picName.split("\\.");
						videoId = split[0];
					}
					Log.e("YYYYYYYYYYYY", "--------------videoId = " + videoId + " cmId = " + ZhiPaiApplication.cmId);
					// The name-derived id is stored only when it contains
					// ZhiPaiApplication.cmId. Otherwise -1 is stored.
					if(videoId.contains(ZhiPaiApplication.cmId + "")) {
						Log.e("YYYYYYYYYYYY", "--------------Long.parseLong(videoId) = " + Long.parseLong(videoId));
						PrefsUtil.putValue(getApplicationContext(), "newVideoId",Long.valueOf(Long.parseLong(videoId)));
					} else {
						PrefsUtil.putValue(getApplicationContext(), "newVideoId",Long.valueOf(-1l));
					}
				} else {
					// Uploaded and not-uploaded videos store the bean's own id under the same
					// preference key.
					PrefsUtil.putValue(getApplicationContext(), "newVideoId",Long.valueOf(video.getVideoId()));
				}
				// Every list kind opens the same editor in "edit" mode, with the video's id, local
				// first-frame path and local video path.
				Intent intent = new Intent(MyVideosActivity.this, IssueVideoActivity.class);
				intent.putExtra("videoId", video.getVideoId());
				intent.putExtra("firstFrameImagePath", video.getPicLocalPath());
				intent.putExtra("videoLocalPath", video.getVideoLocalPath());
				intent.putExtra("type", videoType);
				intent.putExtra("mode", "edit");
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * Errors passed to this method have no effect on this screen.
	 */
	@Override
	public void onError(Throwable t, Object message) {

	}
	/**
	 * 第一页视频列表的滚动监听器
	 *
	 */
	private final class FirstListScrollListener implements OnScrollListener {
		/**
		 * Recomputed on every scroll callback. For example, first 5, visible 5, total 10 gives
		 * true, and an empty list (0 + 0 == 0) also counts as at bottom.
		 */
		boolean atBottom = false;
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			atBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				if (DEBUG)
					Log.e("bbbbbbbb", "=============================1==============================currentPageNumber1 = " + currentPage1
							+ " is_divPage1 = " + atBottom + " isStarting = " + isStarting);
				// The first list is gated by isStarting and isRefreshing rather than by
				// isPendingLoading, and onResume clears isRefreshing.
				if (isStarting || isRefreshing)
					return;
				if (DEBUG)
					Log.e("bbbbbbbb", "===========================3================================currentPageNumber1 = " + currentPage1 + " isStarting = "
							+ isStarting);
				// The pre-increment advances the shared counter before the request, so the next
				// bottom reach asks for the page after this one.
				loadUploadedVideos(++currentPage1, pageSize1);
				// Shows the loading hint for this page with the shared up and down animations.
				AnimationHelper.animateAndShow(guideLayout1, noteLayout1, loadingAnim1, upAnimation, downAnimation);
			} 
		}
	}

	/**
	 * 第2页的视频列表 的滚动监听器
	 *
	 */
	private final class SecondListScrollListener implements OnScrollListener {
		boolean atBottom = false;
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			atBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				// Returning here also skips the page increment and the hint animation, not only
				// the task that loadUnuploadedVideos would refuse anyway.
				if (isUnuploadedLoading)
					return;
				loadUnuploadedVideos(++currentPage2, pageSize2);
				AnimationHelper.animateAndShow(guideLayout2, noteLayout2, loadingAnim2, upAnimation, downAnimation);
			} 
		}
	}

	/**
	 * 第3页的视频列表 的滚动监听器
	 *
	 */
	private final class ThirdListScrollListener implements OnScrollListener {
		boolean atBottom = false;

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			atBottom = ((firstVisibleItem + visibleItemCount) == totalItemCount);
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				// Same guard as the second list: no page increment or animation while a draft load
				// is flagged.
				if (isDraftLoading)
					return;
				loadDraftVideos(++currentPage3, pageSize3);
				AnimationHelper.animateAndShow(guideLayout3, noteLayout3, loadingAnim3, upAnimation, downAnimation);
			} 
		}
	}

	/**
	 * Tab点击监听器
	 *
	 */
	public class TabClickListener implements OnClickListener {
		/**
		 * tabIndex is the pager page to show, 0 to 2, matching the order used in initPager.
		 */
		private int tabIndex = 0;

		public TabClickListener(int index) {
			super();
			this.tabIndex = index;
		}

		public void onClick(View v) {
			// When the page actually changes, the pager calls onPageSelected, which moves the
			// cursor and recolours the tabs.
			viewPager.setCurrentItem(tabIndex);
		}
	}

	/**
	 * ViewPager滑动, 页面改变监听器
	 *
	 */
	public class OnPageChangeListenerImpl implements OnPageChangeListener {
		/**
		 * These are computed once, when initPager constructs the listener. With cursorOffset 120
		 * and cursorWidth 120, tabSpacing is 480 and doubleTabSpacing is 960.
		 */
		int tabSpacing = (cursorOffset * 3) + cursorWidth;
		int doubleTabSpacing = tabSpacing * 2;

		/*
		 * 滑动动画处理
		 */
		public void onPageSelected(int position) {
			// The animation runs from the cursor position of the old currentTab to that of the new
			// page. Selecting the same page leaves animation null, and nothing moves.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currentTab == 1) {
					animation = new TranslateAnimation(tabSpacing, 0, 0, 0);
					uploadedTab.setTextColor(Color.parseColor("#292929"));
					unuploadedTab.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(doubleTabSpacing, 0, 0, 0);
					uploadedTab.setTextColor(Color.parseColor("#292929"));
					draftTab.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			case 1:
				if (currentTab == 0) {
					animation = new TranslateAnimation(cursorOffset, tabSpacing, 0, 0);
					unuploadedTab.setTextColor(Color.parseColor("#292929"));
					uploadedTab.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 2) {
					animation = new TranslateAnimation(doubleTabSpacing, tabSpacing, 0, 0);
					unuploadedTab.setTextColor(Color.parseColor("#292929"));
					draftTab.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			case 2:
				if (currentTab == 0) {
					animation = new TranslateAnimation(cursorOffset, doubleTabSpacing, 0, 0);
					draftTab.setTextColor(Color.parseColor("#292929"));
					uploadedTab.setTextColor(Color.parseColor("#8e8d8d"));
				} else if (currentTab == 1) {
					animation = new TranslateAnimation(tabSpacing, doubleTabSpacing, 0, 0);
					draftTab.setTextColor(Color.parseColor("#292929"));
					unuploadedTab.setTextColor(Color.parseColor("#8e8d8d"));
				}
				break;
			}
			/** 当前的Tab并给当前的页面赋值*/
			currentTab = position;
			// Fill-after keeps the cursor at its end position after the 300 ms slide; without it,
			// the cursor would jump back under the first tab.
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursorImage.startAnimation(animation);
			}
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * 处理提示消息的Handler
	 */
	Handler messageHandler = new UiHandler(this);

	/**
	 * 设置本地图片
	 * 
	 * @param imageView
	 * @param localImagePath
	 */
	private void setLocalImage(ImageView imageView, String localImagePath) {
		// A null path or a bitmap that fails to load leaves the image view unchanged, so a
		// recycled row keeps the picture it showed before.
		if (localImagePath != null) {
			Bitmap bitmap = BitmapLoader.loadBitmap(localImagePath);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Default for the "type" extra; it also selects VideoDetailActivity and decides whether
	 * comment rows may appear.
	 */
	private final static int TYPE_PERSION = 1;

	/*
	 * 3个视频列表数据请求相关
	 */
	/**
	 * 加载 第一个页面 我的 已经上传 的录像列表
	 */
	final void loadFirstPageVideos(int pageNumber, int pageSize) {
		// The flag is set before the task starts, so repeated calls start no second request until
		// the flag is cleared.
		if (!isPendingLoading) {
			isPendingLoading = true;
			new FirstPageVideosTask(this, pageNumber, pageSize).start();
		}
	}

	/**
	 * 加载 第二个页面 我的 未上传的录像列表
	 */
	private void loadUnuploadedVideos(int pageNumber, int pageSize) {
		// Same guard as loadFirstPageVideos, using isUnuploadedLoading, which the second list's
		// scroll listener also checks.
		if (!isUnuploadedLoading) {
			isUnuploadedLoading = true;
			new UnuploadedVideosTask(this, pageNumber, pageSize).start();
		}
	}
	/**
	 * 加载 第3个页面 的我 的录像草稿箱 的录像列表
	 */
	private void loadDraftVideos(int pageNumber, int pageSize) {
		// Same guard using isDraftLoading, which the third list's scroll listener also checks
		// before paging.
		if (!isDraftLoading) {
			isDraftLoading = true;
			new DraftVideosTask(this, pageNumber, pageSize).start();
		}
	}

	/**
	 * Stored as each row's tag in getView, so recycled rows reuse these looked-up child views.
	 */
	private class VideoViewHolder {
		FrameLayout videoFrame;
		ImageView thumbnail;
		ImageView playButton;
		TextView editButton;
		TextView nameText;
		TextView timeText;
		LinearLayout commentLayout;
		TextView socialText;
		TextView skillText;
		TextView faceText;
	}

}
