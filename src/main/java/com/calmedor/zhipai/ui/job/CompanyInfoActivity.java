/*
 * Shows a company's profile page: its name, scale, business, website, summary and logo, a square
 * video area with play and pause, and a paged list of positions under a second tab. onCreate reads
 * the company id and thumbnail URL from the intent, builds the views and then starts background
 * threads for the company details and the first page of positions. Those threads report back to
 * this activity, for example through showCompanyInfo and the static positions list that the
 * adapter shares. Playback is tracked by a polling thread that posts progress to progressHandler
 * while the playing flag is set. Drags near the left or right screen edge change brightness or
 * volume.
 */
package com.calmedor.zhipai.ui.job;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.custom.MyListView;
import com.calmedor.zhipai.service.VideoPlayer;
import com.calmedor.zhipai.util.AppUtils;

import java.util.ArrayList;

public class CompanyInfoActivity extends MyActivity implements View.OnClickListener {
	SeekBar seekBar;
	ImageView playButton;
	VideoView videoView;
	private TextView companyNameView;
	private TextView scaleView;
	private TextView businessView;
	private TextView websiteView;
	private TextView summaryView;
	private LinearLayout homepageLayout;
	private LinearLayout allJobLayout;
	private TextView homepageTab, allJobTab;
	private View homepageIndicator, allJobIndicator;
	private MyListView jobListView;
	PositionAdapter positionAdapter;
	/**
	 * Each initViews call replaces this with a new empty list and hands that same list object to
	 * PositionAdapter, so whatever is added to this field is what the list view shows.
	 */
	public static ArrayList<PositionBean> positions = null;
	/**
	 * Receives message 0, queued 500 ms after each finger lift; any pending one is removed first,
	 * so only the latest lift is acted on.
	 */
	private Handler messageHandler = new HideLoadingHandler(this);

	private ImageView companyIcon;
	ImageView thumbnailView;
	private FrameLayout videoContainer;

	/**
	 * Stays -1 when the intent has no companyId extra.
	 */
	long companyId = -1;
	private SurfaceHolder mSurfaceHolder;
	private VideoPlayer loadService;
	private AudioManager audioManager;

	private ImageView operationBar;
	private ImageView operationIcon;
	private GestureDetector gestureDetector;
	private int maxVolume;
	/**
	 * A value of -1 means the start level of the current drag has not been captured yet; ACTION_UP
	 * resets both fields so each drag measures from its own start.
	 */
	private int initialVolume = -1;
	private float initialBrightness = -1;
	View operationView;

	private String videoUrl = null;
	/**
	 * True from the moment a page request starts; while set, the scroll listener asks for no
	 * further page.
	 */
	boolean loading = false;
	/**
	 * Starts at 1 to match the first page requested in onCreate; the scroll listener raises it
	 * before each later request.
	 */
	private int pageIndex = 1;
	private int pageSize = 7;
	int maxProgress = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_info);
		Intent intent = getIntent();
		companyId = intent.getLongExtra("companyId", -1);
		videoImgUrl = intent.getStringExtra("videoImgUrl");
		Log.e("mmmmmmmmmm", "========onCreate=======================videoImgUrl = "
				+ videoImgUrl);
		// Views must exist before the loader threads start, because their results are written into
		// these views and into the adapter's list.
		initViews();
		loadCompanyInfo();
		loadJobPage(1, pageSize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing playing ends PlaybackProgressThread's loop at its next check, within about one
		// 250 ms sleep.
		active = false;
		playing = false;
	}

	private void initViews() {
		companyNameView = (TextView) findViewById(R.id.tv_companyname);
		scaleView = (TextView) findViewById(R.id.tv_companycale);
		businessView = (TextView) findViewById(R.id.tv_business);
		websiteView = (TextView) findViewById(R.id.tv_website);
		summaryView = (TextView) findViewById(R.id.tv_company_summary);

		homepageLayout = (LinearLayout) findViewById(R.id.ll_homepage);
		allJobLayout = (LinearLayout) findViewById(R.id.ll_all_job);
		homepageTab = (TextView) findViewById(R.id.tv_homepage);
		allJobTab = (TextView) findViewById(R.id.tv_all_job);

		homepageIndicator = findViewById(R.id.v_tab1);
		allJobIndicator = findViewById(R.id.v_tab2);

		jobListView = (MyListView) findViewById(R.id.lv_all_job);
		positions = new ArrayList<PositionBean>();
		positionAdapter = new PositionAdapter(positions);
		jobListView.setAdapter(positionAdapter);
		jobListView.setOnScrollListener(new LoadMoreScrollListener());

		playButton = (ImageView) findViewById(R.id.iv_play);

		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		thumbnailView.setVisibility(View.VISIBLE);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		companyIcon = (ImageView) findViewById(R.id.iv_company_icon);
		videoContainer = (FrameLayout) findViewById(R.id.fl_video);

		// The video container is made square and as wide as the screen, e.g. a 1080 px wide
		// display gives a 1080 by 1080 area.
		int width = getWindowManager().getDefaultDisplay().getWidth();

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer
				.getLayoutParams();
		lp.width = width;
		lp.height = width;
		videoContainer.setLayoutParams(lp);

		videoView = (VideoView) findViewById(R.id.surface_view);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
	}

	void showCompanyInfo(final CompanyInfoBean info) {
		companyNameView.setText(info.getCompanyName());
		scaleView.setText(info.getScalename());
		businessView.setText(info.getBusinessName());
		websiteView.setText(info.getWebsiteUrl());
		summaryView.setText(info.getVideoIntroduce());
		imageLoader.displayImage(info.getCompanyLogoUrl(),
				companyIcon, displayOptions, imageLoadingListener);
		Log.e("mmmmmmmmmm",
				"===============================videoImgUrl = " + videoImgUrl
						+ "mCompanyInfoEntity.getVideoImgUrl() = "
						+ info.getVideoImgUrl());
		// Uses the id from the loaded details rather than the intent extra, and asks
		// VideoFetchThread for page 1 with a page size of 1.
		loadCompanyPositions(info.getCompanyId(), 1, 1);
	}

	private void loadCompanyPositions(long companyId, int pageIndex, int pageSize) {
		new VideoFetchThread(this, companyId, pageIndex, pageSize).start();
	}
	
	/**
	 * Shared by every progress thread; each near-end stop uses one count, so after ten such stops
	 * the loop no longer ends early and runs until progress reaches the duration.
	 */
	private int endCountdown = 10;// 视频结束前倒计时帧数
	private class PlaybackProgressThread extends Thread {
		@Override
		public void run() {
			// getDuration returns -1 while the duration is unknown; the loop then keeps re-reading
			// it in place of sending progress.
			int max = videoView.getDuration();
			int progress = videoView.getCurrentPosition();
			onError(new Throwable(), "\n\n\n================================================================\n\n");
			while (playing) {
				progress = videoView.getCurrentPosition();
				// Progress message: what 4, arg1 the position and arg2 the duration in
				// milliseconds, handled by progressHandler.
				Message msg = new Message();
				msg.what = 4;
				msg.arg1 = progress;
				msg.arg2 = max;
				// Within 30 ms of the end the thread reports the full duration as the position and
				// stops, e.g. duration 60000 and position 59980 differ by 20, so 60000 is sent and
				// playing is cleared.
				if (max != -1 && (max - progress) <= 30 && playing) {
					if ((endCountdown--) > 0) {
						playing = false;
						msg.arg1 = max;
						progressHandler.sendMessage(msg);
						break;
					}
				}
				if (max != -1) {
					progressHandler.sendMessage(msg);
				} else {
					max = videoView.getDuration();
				}
				onError(new Throwable(), "isPlayflag = " + playing + " max = "
						+ max + " progress = " + progress);
				// Also stops once the position has reached the duration.
				if (max != -1 && progress >= max) {
					onError(new Throwable(), "=======break==========isPlayflag = "
							+ playing + " max = " + max + " progress = "
							+ progress);
					break;
				}
				try {
					// Polling every 250 ms gives about four progress updates per second.
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			onError(new Throwable(), "stop play progress");
		}
	}

	private void startPlayback() {
		int progress = videoView.getCurrentPosition();
		videoView.start();
		// The playing flag keeps repeated calls from starting a second progress thread while one
		// is running.
		if (!playing) {
			playing = true;
			// 启动监听播放进度线程
			playbackThread = new PlaybackProgressThread();
			playbackThread.start();
		}
	}

	int seekOffset = 0;

	/**
	 * Must run before any volume drag, since adjustVolume reads audioManager and maxVolume; until
	 * the gesture detector exists, onTouchEvent passes no drags on.
	 */
	void initVideo(final String videoURL) {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		Uri uri = Uri.parse(videoURL);
		videoView.setVideoURI(uri);
		videoView.requestFocus();
		gestureDetector = new GestureDetector(this,
				new VolumeBrightnessGestureListener());
	}

	PlaybackProgressThread playbackThread = null;

	boolean playing = false;

	private void loadJobPage(int pageIndex, int pageSize) {
		loading = true; // PositionFetchThread clears it once the page has answered
		new PositionFetchThread(this, pageIndex, pageSize).start();
	}

	private void loadCompanyInfo() {
		new CompanyInfoLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Tapping the video area pauses it and shows the play button; playing stays true, so the
		// progress thread keeps polling.
		case R.id.fl_video:
			playButton.setVisibility(View.VISIBLE);
			videoView.pause();
			break;
		case R.id.iv_play:
			// When paused is set it is cleared and a new progress thread is started before
			// startPlayback resumes the video.
			if (paused) {
				paused = false;
				playbackThread = new PlaybackProgressThread();
				playbackThread.start();
			}
			playButton.setVisibility(View.GONE);
			thumbnailView.setVisibility(View.GONE);
			startPlayback();
			break;
		// Selected tab text is dark and the other grey, the selected tab's indicator is shown, and
		// both layouts animate before their visibility is swapped.
		case R.id.rl_homepage:
			homepageTab.setTextColor(Color.parseColor("#292929"));
			allJobTab.setTextColor(Color.parseColor("#8e8d8d"));
			homepageIndicator.setVisibility(View.VISIBLE);
			allJobIndicator.setVisibility(View.GONE);
			// 设置动画效果
			Animation animation1 = AnimationUtils.loadAnimation(this,
					R.anim.left_in);
			homepageLayout.startAnimation(animation1);
			Animation aniamtion3 = AnimationUtils.loadAnimation(this,
					R.anim.right_out);
			allJobLayout.startAnimation(aniamtion3);

			homepageLayout.setVisibility(View.VISIBLE);
			allJobLayout.setVisibility(View.GONE);
			break;
		case R.id.rl_all_job:
			homepageTab.setTextColor(Color.parseColor("#8e8d8d"));
			allJobTab.setTextColor(Color.parseColor("#292929"));
			homepageIndicator.setVisibility(View.GONE);
			allJobIndicator.setVisibility(View.VISIBLE);
			// 设置动画效果
			Animation animation2 = AnimationUtils.loadAnimation(this,
					R.anim.left_out);
			homepageLayout.startAnimation(animation2);

			Animation aniamtion4 = AnimationUtils.loadAnimation(this,
					R.anim.right_in);
			allJobLayout.startAnimation(aniamtion4);

			homepageLayout.setVisibility(View.GONE);
			allJobLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	private final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleIndex,
				int visibleCount, int totalCount) {
			// True when the last item is on screen, e.g. first index 3 with 4 visible rows and 7
			// items gives 7 == 7.
			atBottom = (firstVisibleIndex + visibleCount) == totalCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Paging happens only when scrolling comes to rest at the bottom and no page is in
			// flight.
			if (atBottom && scrollState == SCROLL_STATE_IDLE) {
				if (!loading) {
					// pageIndex is raised before the call, so each idle stop at the bottom asks
					// for the page after the last one requested. onCreate asks for the first
					// page with the same page size.
					loadJobPage(++pageIndex, pageSize);
				}
			} else if (!atBottom) {

			}
		}
	}

	/**
	 * Every touch that reaches the activity is consumed. Drags go to the volume and brightness
	 * gesture; lifting the finger clears the gesture's start levels and hides the overlay 500 ms
	 * later.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		// ACTION_MASK strips the pointer-index bits so the action can be compared with ACTION_UP.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			initialVolume = -1;
			initialBrightness = -1;
			messageHandler.removeMessages(0);
			messageHandler.sendEmptyMessageDelayed(0, 500);
		}
		return true;
	}

	boolean paused = false;

	/**
	 * Volume is the level at drag start plus the drag fraction times the maximum, clamped to
	 * 0..max; e.g. max 15, start 5 and a drag up 40% of the height give 5 + 6 = 11, and the bar
	 * gets 11/15 of the full width.
	 */
	private void adjustVolume(float percent) {
		if (initialVolume == -1) {
			initialVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (initialVolume < 0) {
				initialVolume = 0;
			}
			operationIcon.setImageResource(R.drawable.video_volumn_bg);
			operationView.setVisibility(View.VISIBLE);
		}
		int value = (int) (percent * maxVolume) + initialVolume;
		if (value > maxVolume) {
			value = maxVolume;
		} else if (value < 0) {
			value = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
		ViewGroup.LayoutParams lp = operationBar.getLayoutParams();
		lp.width = findViewById(R.id.operation_full).getLayoutParams().width
				* value / maxVolume;
		operationBar.setLayoutParams(lp);
	}

	private void adjustBrightness(float percent) {
		// A negative screenBrightness means the window follows the system setting, so the first
		// call of a drag reads a usable start level or falls back to 0.5.
		if (initialBrightness < 0) {
			initialBrightness = getWindow().getAttributes().screenBrightness;
			if (initialBrightness <= 0) {
				initialBrightness = 0.5f;
			}
			if (initialBrightness < 0.01f) {
				initialBrightness = 0.01f;
			}
			operationIcon.setImageResource(R.drawable.video_brightness_bg);
			operationView.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// The drag fraction is added directly and clamped to 0.01..1.0, e.g. start 0.5 and a drag
		// up 30% give 0.8, and the bar gets 80% of the full width.
		lpa.screenBrightness = initialBrightness + percent;
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lpa);

		ViewGroup.LayoutParams lp = operationBar.getLayoutParams();
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		operationBar.setLayoutParams(lp);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private class VolumeBrightnessGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent,
				float distanceX, float distanceY) {
			onError(new Throwable(),
					"========================================================");
			// The start point is in view coordinates and the current point in raw screen
			// coordinates; dragging upward makes originY - moveY positive and raises the level.
			float originX = firstEvent.getX();
			float originY = firstEvent.getY();
			int moveY = (int) secondEvent.getRawY();
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();

			// Only drags starting in the outer fifths count, e.g. on a 1000 px wide display x
			// above 800 changes volume, x below 200 changes brightness, and the middle is ignored.
			if (originX > windowWidth * 4.0 / 5.0) {
				adjustVolume((originY - moveY) / windowHeight);
			} else if (originX < (windowWidth / 5.0)) {
				adjustBrightness((originY - moveY) / windowHeight);
			}
			return true;
		}

	}

	/**
	 * Receives the what 4 progress messages posted by PlaybackProgressThread.
	 */
	Handler progressHandler = new CompanyInfoHandler(this);
	String videoImgUrl = null; // 缩略图地址

	/**
	 * Once the media is prepared, playbackRunnable runs on a new thread.
	 */
	private final class VideoPreparedListener implements
			MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer preparedp) {
			new Thread(playbackRunnable).start();
		}
	}

	/**
	 * Captures one row's id and name so the details screen opens for that position, with
	 * isHintCompanyInfo set to true.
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
			Intent intent = new Intent(CompanyInfoActivity.this,
					PositionDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("positionId", this.positionId);
			bundle.putString("positionName", this.positionName);
			bundle.putBoolean("isHintCompanyInfo", true);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	/**
	 * Empty body, so the diagnostic onError calls in the progress and gesture code have no effect
	 * here.
	 */
	@Override
	public void onError(Throwable t, Object msg) {
	}

	int retryCount = 0;

	boolean active = false;

	final class PositionAdapter extends BaseAdapter {
		private ArrayList<PositionBean> positions;

		public PositionAdapter(ArrayList<PositionBean> positions) {
			this.positions = positions;
		}

		@Override
		public int getCount() {
			return positions.size();
		}

		@Override
		public Object getItem(int position) {
			return getPositionAt(position);
		}

		/**
		 * Returns null only when the list is empty; an index outside a non-empty list makes
		 * ArrayList throw IndexOutOfBoundsException.
		 */
		public PositionBean getPositionAt(int position) {
			if (positions.size() == 0) {
				return null;
			}
			return positions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View v = null;
			// A row is inflated and its holder built only when there is no recycled view; recycled
			// rows reuse the holder kept in their tag.
			if (convertView == null) {
				int height = jobListView.getHeight() / 5;
				holder = new ViewHolder();
				v = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_all_job, jobListView, false);
				v.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				holder.titleView = (TextView) v.findViewById(R.id.tv_job);
				holder.dateView = (TextView) v.findViewById(R.id.tv_date);
				holder.infoView = (TextView) v.findViewById(R.id.tv_job_info);
				holder.salaryView = (TextView) v.findViewById(R.id.tv_salary);
				holder.itemLayout = (LinearLayout) v
						.findViewById(R.id.ll_job_item);
				v.setTag(holder);
			} else {
				v = convertView;
				holder = (ViewHolder) v.getTag();
			}
			PositionBean position2 = getPositionAt(position);
			// Reached when the list is empty, in which case no row view is returned.
			if (position2 == null) {
				return null;
			}
			holder.titleView.setText(position2.getPositionName());
			holder.dateView.setText(AppUtils.formatDate(position2
					.getCreateTime()));
			// Info line is city, education and work years joined by single spaces.
			StringBuilder sb = new StringBuilder();
			sb.append(position2.getCityName()).append(" ");
			sb.append(position2.getEducationDes()).append(" ");
			sb.append(position2.getWorkYearDes());
			holder.infoView.setText(sb.toString());
			holder.salaryView.setText(position2.getSalaryName());
			// A new listener on each bind makes a recycled row open the position it now shows.
			holder.itemLayout.setOnClickListener(new PositionClickListener(position2.getPositionName(), position2.getPositionId()));
			return v;
		}

	}

	/**
	 * Caches the row's child views so getView skips findViewById for recycled rows.
	 */
	private class ViewHolder {
		TextView titleView;
		TextView dateView;
		TextView infoView;
		TextView salaryView;
		LinearLayout itemLayout;
	}
	
	/**
	 * Built with this activity and started by VideoPreparedListener on its own thread.
	 */
	private final Runnable playbackRunnable = new VideoProgressRunnable(this);
}
