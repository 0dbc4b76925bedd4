/*
 * Builds a dance-category home screen whose banner and pop-up images depend on the "type" extra (2
 * or 3). The screen has a grid of hot videos under a header, and the header holds a banner pager
 * with indicator dots and a horizontal strip of ranked players. onCreate reads the extras, builds
 * the views, starts background fetch threads for players and for the first video page, and shows
 * one-time guide dialogs. A floating quick-record button can be dragged directly, and it is also
 * shifted when the player strip scrolls. The isTouched flag, shared by onTouch, DragTouchListener
 * and onClick, decides whether a release on that button counts as a click. Scrolling the grid to
 * its bottom requests the next video page.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.GbwHotPlayBean;
import com.calmedor.zhipai.bean.GbwHotVideoBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.HeaderGridView;
import com.calmedor.zhipai.custom.HorizontalInnerViewPager;
import com.calmedor.zhipai.custom.HorizontalListView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.DialogHelper;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.callback.ShareGuideDialog;
import com.calmedor.zhipai.ui.video.FFmpegRecorderActivity;
import com.calmedor.zhipai.ui.video.MyVideosActivity;

import java.util.ArrayList;

/**
 * Acts as the click listener for the header buttons and the touch listener for the quick-record
 * button, so both callbacks see the same isTouched state.
 */
public class GbwActivity extends MyActivity implements View.OnClickListener,View.OnTouchListener{

	/**
	 * Static, so the value persists across instances; onCreate replaces it only for type 2 or 3,
	 * and any other type keeps whatever array was last assigned.
	 */
	static int [] bannerResIds = {R.drawable.gbw_banner};
	private RelativeLayout guideLayout;
	private RelativeLayout noteLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnim;
	private ImageView indicatorDot;
	private ViewGroup indicatorContainer;
	private ImageView[] indicatorDots;
	private ArrayList<View> guidePageViews;
	HorizontalInnerViewPager guideViewPager;
	private RelativeLayout hotPlayerEntry;
	private HorizontalListView hotPlayerList;
	private Animation upMoveAnim;
	private Animation downMoveAnim;
	private HeaderGridView gridView;
	HotVideoAdapter videoAdapter; 
	private ImageView fasterRecordButton;
	private String recordGuideText = "拍摄 国标舞参赛视频！紫禁之巅舞林高手云集，若你身怀绝技，便来争一争那“舞林盟主”吧！";
	
	public HotPlayerAdapter hotPlayerAdapter = null;
	ArrayList<GbwHotPlayBean> hotPlayers = new ArrayList<GbwHotPlayBean>();
	ArrayList<GbwHotVideoBean> hotVideos = new ArrayList<GbwHotVideoBean>();
	
	/**
	 * loadHotVideos starts a fetch only while isLoading is false; currentPage starts at 1 and is
	 * pre-incremented on each bottom scroll, so the second request asks for page 2.
	 */
	boolean isLoading = false;
	boolean isLastPage = false;
	int currentPage = 1;
	private int pageSize = 10;
	/**
	 * These defaults are overwritten in onCreate by Bundle.getInt, which returns 0 for a missing
	 * key, so 19 and 291 are not kept when the extras lack these keys.
	 */
	private int provinceId = 19;
	private int cityId = 291;
	/**
	 * Selects the banner and pop-up images (2 or 3) and is forwarded in every Intent this screen
	 * starts.
	 */
	int type = 2;		//确定是gbw，or yuong
	
	Handler dataHandler = new GbwActivityHandler(this);
	@SuppressLint("HandlerLeak")private Handler uiHandler = new GbwBannerHandler(this);
	/**
	 * Scroll offset of the player strip seen at the previous DragTouchListener event, used to
	 * compute how far the strip moved since then.
	 */
	private int lastScrollX = 0;
	private int lastScrollY = 0;
	
	/**
	 * Public and static, so the pressed state of the quick-record button can be read without a
	 * reference to this activity; 0 while pressed, -1 after release.
	 */
	public static int touchState = -1;	//0为按下；-1为松手
	int touchDownX;
	int touchDownY;
	/**
	 * Set by every touch on the record button or the player strip and cleared only by a quick tap,
	 * so a drag release does not launch the recorder.
	 */
	private boolean isTouched = false;	//控制onClick的触发与否
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gbw_home);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras is used directly, so this screen must be started with a Bundle that carries
		// provinceId, cityId and type.
		provinceId = bundle.getInt("provinceId");
		cityId = bundle.getInt("cityId");
		type = bundle.getInt("type");
		
		// The banner must be chosen before initBanner runs, because initBanner builds one page per
		// entry of bannerResIds.
		if (type == 2) {
			bannerResIds = new int[] {R.drawable.gbw_banner};
		}
		else if (type == 3) {
			bannerResIds = new int[] {R.drawable.gbw_banner_yuong};
		}
		
		initViews();
		initBanner();
		initIndicators();
		
		// Players are requested as a single page of 20 rows, while videos use pageSize (10) so
		// that they can be paged by the scroll listener.
		loadHotPlayers(1, 20);
		loadHotVideos(1,pageSize);
		// The record guide is shown whenever the stored "recordGuide" flag is still false; this
		// method does not write that flag.
		boolean hasShownRecordGuide = (Boolean) PrefsUtil.getValue(getApplicationContext(), "recordGuide", false);
		if(hasShownRecordGuide == false){
			ShareGuideDialog.show(this,recordGuideText);
		}
		// showHomeGuide writes the "gbwHomeGuide" flag itself, so this guide appears only on the
		// first visit.
		boolean hasShownHomeGuide = (Boolean) PrefsUtil.getValue(getApplicationContext(), "gbwHomeGuide", false);
		if(hasShownHomeGuide == false){
			showHomeGuide();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_search:
			DialogHelper.showSearchDialog(GbwActivity.this, 0, 0,type);
			break;
		case R.id.rl_video:
			// Recording history needs a signed-in user; offline users get a toast and no
			// navigation.
			if (ZhiPaiApplication.isOffline) {
            	Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
            }else {
            	Intent intentVideos = new Intent(this,MyVideosActivity.class);
    			intentVideos.putExtra("type", type);
    			Log.e("**&^*&^&^^^^^^^^^^^^^^*","------------UIYU((((((((((((((((**&&&&&&&&&&&&&&&"+type);
    			startActivity(intentVideos);
            }
			break;
		// A touch that ended as a drag leaves isTouched true, so the click is consumed here and
		// the flag is reset, and the next genuine tap opens the recorder.
		case R.id.iv_faster_record:
			if (isTouched) {
				isTouched = false;
			} else {
				Intent intent = new Intent(this,FFmpegRecorderActivity.class);
				intent.putExtra("type", type);
				Log.e("**&^*&^&^^^^^^^^^^^^^^*", "UIYU((((((((((((((((**&&&&&&&&&&&&&&&"+type);
				startActivity(intent);
				
			}
			break;
		default:
			break;
		}
		
	}
	
	private void initViews(){
		upMoveAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_move);
		downMoveAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_move);
		upMoveAnim.setFillAfter(true);
		downMoveAnim.setFillAfter(true);
		// The header layout is inflated once and added to the grid, so the banner, the indicators
		// and the player strip are found through topView and not through the activity.
		View topView = LayoutInflater.from(GbwActivity.this).inflate(R.layout.gbw_home_gridview_head, null, true);
		gridView = (HeaderGridView) findViewById(R.id.gv);
		gridView.addHeaderView(topView, null, false);
		
		hotPlayerEntry = (RelativeLayout) topView.findViewById(R.id.rl_hot_player);
		// Tapping the "hot player" header opens the full player list for the same type.
		hotPlayerEntry.setOnClickListener(new OpenPlayerListClickListener());
		hotPlayerList = (HorizontalListView) topView.findViewById(R.id.hlv);
		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		hotPlayerAdapter = new HotPlayerAdapter(this,hotPlayers);
		hotPlayerList.setAdapter(hotPlayerAdapter);
		// Scrolling the player strip also moves the floating record button (see
		// DragTouchListener).
		hotPlayerList.setOnTouchListener(new DragTouchListener());
		
		
		// The adapter keeps this same hotVideos list instance and does not copy it, so anything
		// added to hotVideos appears in the grid after the adapter is notified.
		videoAdapter = new HotVideoAdapter(hotVideos,gridView,0);
		gridView.setAdapter(videoAdapter);
		gridView.setOnScrollListener(new BottomScrollListener());
		
		guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
		noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
		loadingImage = (ImageView) findViewById(R.id.iv_anim);
		// The loading frames are set as the background so that getBackground can be cast to
		// AnimationDrawable, which is later passed to AnimationHelper.
		loadingImage.setBackgroundResource(R.drawable.loading);
		loadingAnim = (AnimationDrawable) loadingImage.getBackground();

		indicatorContainer = (ViewGroup)topView.findViewById(R.id.viewGroup);
		guideViewPager = (HorizontalInnerViewPager) topView.findViewById(R.id.guidePages);
		fasterRecordButton = (ImageView) findViewById(R.id.iv_faster_record);
		// Only a touch listener is set here; clicks reach onClick only if the layout binds this
		// button's id to this activity.
		fasterRecordButton.setOnTouchListener(this);
	}
	/**
	 * Each banner id becomes a LinearLayout page holding a FIT_XY ImageView that fills the page,
	 * so a single id yields a one-page pager.
	 */
	private void initBanner() {
		guidePageViews = new ArrayList<View>();
		for (int i = 0; i < bannerResIds.length; i++) {
			LinearLayout guideLayout = new LinearLayout(this);
			ActionBar.LayoutParams imageParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(bannerResIds[i]);
			guideLayout.addView(imageView, imageParams);
			guidePageViews.add(guideLayout);
		}
	}
	/**
	 * Must run after initBanner, because the dot count is taken from guidePageViews; the first dot
	 * starts green to match page 0.
	 */
	private void initIndicators() {
		indicatorDots = new ImageView[guidePageViews.size()];
		for (int i = 0; i < guidePageViews.size(); i++) {
			indicatorDot = new ImageView(this);
			// Each dot is 13x13 pixels with 10 pixel side margins, given in raw pixels and not
			// scaled by density.
			LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(13,13);
			indicatorParams.setMargins(10, 0, 10, 0);
			indicatorDot.setLayoutParams(indicatorParams);
			indicatorDots[i] = indicatorDot;
			if (i == 0) {
				indicatorDots[i].setBackgroundResource(R.drawable.circle_green_point);
			} else {
				indicatorDots[i].setBackgroundResource(R.drawable.circle_white_point);
			}
			indicatorContainer.addView(indicatorDots[i]);
		}

		guideViewPager.setAdapter(new GuidePagerAdapter());
		guideViewPager.setOnPageChangeListener(new PageChangeListener());
	}
	/**
	 * Pages are prebuilt views from guidePageViews, so this adapter only attaches and detaches
	 * them and never creates views.
	 */
	final class GuidePagerAdapter extends PagerAdapter {
		final GbwActivity activity = GbwActivity.this;

		@Override
		public int getCount() {
			return guidePageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(guidePageViews.get(position));
			
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(guidePageViews.get(position));
			// A new AdapterClickListener is attached every time a page is instantiated, replacing
			// any listener left by an earlier attach.
			guidePageViews.get(position).setOnClickListener(new AdapterClickListener(this,position));
			// The page view itself is returned as the key, which isViewFromObject matches by
			// identity.
			return guidePageViews.get(position);
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no state for this adapter across configuration
			// changes.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}

		@Override
		public void finishUpdate(View container) {
			
		}
	}
	
	final void showHomeGuide() {
		// The flag is written before the dialog is shown, so the guide is not repeated even if the
		// dialog is closed by leaving the screen.
		PrefsUtil.putValue(getApplicationContext(), "gbwHomeGuide", true);
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
	     mAlertDialog.setView(new EditText(this));
	     mAlertDialog.show();
	     Display display = this.getWindowManager().getDefaultDisplay();
	    // Window attributes are changed after show() and set to the full display width and height,
	    // so the dialog covers the screen.
	    WindowManager.LayoutParams alertLayoutParams = mAlertDialog.getWindow().getAttributes();
	   		alertLayoutParams.width  = display.getWidth();
	   		alertLayoutParams.height = display.getHeight();
	   		mAlertDialog.getWindow().setAttributes(alertLayoutParams);
	   		Window window = mAlertDialog.getWindow();
	   		// Replacing the window content with dialog_for_gbw is what makes the views below
	   		// available through window.findViewById.
	   		window.setContentView(R.layout.dialog_for_gbw);
	     
	   	ImageView imageView = (ImageView) window.findViewById(R.id.iv_gbw);
		if (type == 2) {
			imageView.setBackgroundResource(R.drawable.gbw_pop_gbw);
		}else if (type == 3) {
			imageView.setBackgroundResource(R.drawable.gbw_pop_yuong);
		}
		RelativeLayout popEntryButton = (RelativeLayout) window.findViewById(R.id.rl_pop_entry);
		// Only the cancel control stays active, and it closes this dialog through
		// DialogDismissListener.
		popEntryButton.setVisibility(View.GONE);
		RelativeLayout popCancelButton = (RelativeLayout) window.findViewById(R.id.rl_pop_cancel);
		popCancelButton.setOnClickListener(new DialogDismissListener(this, mAlertDialog));
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Marks the selected dot green and every other dot white; with three dots and position 1,
		 * dot 1 turns green and dots 0 and 2 turn white.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < indicatorDots.length; i++) {
				indicatorDots[position].setBackgroundResource(R.drawable.circle_green_point);
				if (position != i) {
					indicatorDots[i].setBackgroundResource(R.drawable.circle_white_point);
				}
			}
		}
	}
	
    /**
     * The thread receives this activity along with the page and row count, and runs off the UI
     * thread.
     */
    private void loadHotPlayers(int page,int rowsNumber){
    	GbwHotPlayFetchThread thread = new GbwHotPlayFetchThread(this,page,rowsNumber);
    	thread.start();
    }
    
	/**
	 * Skipped entirely while isLoading is true, which is how the scroll listener avoids
	 * overlapping page requests.
	 */
	private  void loadHotVideos(int page,int rowsNumber){
		if(!isLoading){
			CircleLoadingDialog loadingDialog = new CircleLoadingDialog(this, "");
    		loadingDialog.startAnimation();
			HotVideoFetchThread thread = new HotVideoFetchThread(this,page,rowsNumber,loadingDialog);
			thread.start();
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}
	/**
	 * Renders hotVideos as square grid cells sized from the grid's current width.
	 */
	final class HotVideoAdapter extends BaseAdapter{

		ArrayList<GbwHotVideoBean> videos = new ArrayList<GbwHotVideoBean>();
		GridView gridView;
		int viewMode = 0;

		public HotVideoAdapter(ArrayList<GbwHotVideoBean> videos,GridView gridView,int viewMode) {
			super();
			this.videos = videos;
			this.gridView = gridView;
			this.viewMode = viewMode;
		}
		@Override
		public int getCount() {
			return videos.size();
		}

		public GbwHotVideoBean getItemAt(int index){
			return videos.get(index);
		}
		
		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VideoViewHolder holder = null;
			// Each cell is half the grid width and square; a 720 pixel wide grid gives 360x360
			// cells, so the grid shows two columns.
			int viewWidth = gridView.getWidth()/2;
			if (convertView == null) {
				holder = new VideoViewHolder();
				
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_gbw_home, gridView,false);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
				convertView.setLayoutParams(params);
				holder.videoLayout = (FrameLayout) convertView.findViewById(R.id.fl_video_item);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.videoLayout.getLayoutParams();
				layoutParams.width = viewWidth;
				layoutParams.height = viewWidth;
				holder.videoLayout.setLayoutParams(layoutParams);
				holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
				holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.praiseText = (TextView)convertView.findViewById(R.id.tv_praise);
				holder.titleText = (TextView)convertView.findViewById(R.id.tv_video_title);
			
				convertView.setTag(holder);
			}else {
				holder = (VideoViewHolder)convertView.getTag();
			}
			GbwHotVideoBean video = getItemAt(position);
			if(video == null){
				return null;
			}
			//显示热舞视频
			
			String url = video.getVideoImgUrl();
			// The URL is stored as the thumbnail's tag, so a recycled cell that already shows this
			// URL is not reloaded.
			if (!url.equals(holder.thumbnailView.getTag())) {
				imageLoader.displayImage(url, holder.thumbnailView, displayOptions, imageLoadingListener);
				holder.thumbnailView.setTag(url);
			}
			holder.praiseText.setText(video.getVideoSocial()+"");
			holder.titleText.setText(video.getVideoTitle());
			// A new listener is bound on every getView so that a recycled cell opens the video it
			// currently shows.
			holder.playButton.setOnClickListener(new VideoClickListener(video));
			
			return convertView;
		}

	}

	/**
	 * Binds hotPlayers into the horizontal strip; the adapter keeps the list it was given.
	 */
	public class HotPlayerAdapter extends BaseAdapter{

		private ArrayList<GbwHotPlayBean> players = null;
		private Context context = null;
		
		public HotPlayerAdapter(Context context,ArrayList<GbwHotPlayBean> players) {
			this.players = players;
			this.context = context;
		}

		@Override
		public int getCount() {
			return players.size();
		}

		public GbwHotPlayBean getItemAt(int index){
			return players.get(index);
		}
		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlayerViewHolder holder = null;
			if (convertView == null) {
				holder = new PlayerViewHolder();
				convertView = View.inflate(context,R.layout.item_gbw_hottest_player, null);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_gbw_player_item);
				holder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.rl_ranks);
				holder.portraitView = (CircleImageView) convertView.findViewById(R.id.iv_portrait);
				holder.playNameText = (TextView) convertView.findViewById(R.id.tv_play_name);
				holder.rankText = (TextView) convertView.findViewById(R.id.tv_rank);
				holder.playsText = (TextView) convertView.findViewById(R.id.tv_plays);
				convertView.setTag(holder);
			}else {
				holder = (PlayerViewHolder) convertView.getTag();
			}
			
			GbwHotPlayBean player = players.get(position);	
			holder.playNameText.setText(player.getTrueName());
			holder.playsText.setText(""+player.getCustomerHotHigh());
			holder.rankText.setText("");
			// Ranks 1 to 3 get distinct medal backgrounds, and any other rank shows its number on
			// the default background; rank 7, for example, shows "7" on gbw_home_rank.
			if (player.getRank() == 1) {
				holder.rankText.setText("1");
				holder.rankLayout.setBackgroundResource(R.drawable.gbw_rank_first);
				
			}else if (player.getRank() == 2) {
				holder.rankText.setText("2");
				holder.rankLayout.setBackgroundResource(R.drawable.gbw_rank_second);
				
			}else if (player.getRank() == 3) {
				holder.rankText.setText("3");
				holder.rankLayout.setBackgroundResource(R.drawable.gbw_rank_third);
				
			}else {
				holder.rankText.setText(player.getRank()+"");
				holder.rankLayout.setBackgroundResource(R.drawable.gbw_home_rank);
			}
			imageLoader.displayImage(player.getHeadfilename(), holder.portraitView,displayOptions,imageLoadingListener);
			// The listener is rebuilt per bind so a recycled row opens the player now shown.
			holder.itemLayout.setOnClickListener(new PlayerClickListener(player,position));
			return convertView;
		}
	}
	class PlayerViewHolder{
		CircleImageView portraitView;
		TextView playNameText;
		RelativeLayout itemLayout;
		TextView rankText;
		RelativeLayout rankLayout;
		TextView playsText;
	}
	private final class OpenPlayerListClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(GbwActivity.this, GbwHotPlayerActivity.class);
			intent.putExtra("type", type);
			
			startActivity(intent);
		}
		
	}
	/**
	 * Opens the player's profile with the current type and the player's id, name, portrait URL,
	 * hot score and rank as extras.
	 */
	private final class PlayerClickListener implements android.view.View.OnClickListener{
		GbwHotPlayBean player;
		int position;
		public PlayerClickListener(GbwHotPlayBean player, int position) {
			super();
			this.player = player;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			
			Intent intent = new Intent(GbwActivity.this, GbwPersonalDataActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("videoCmId", player.getCmId());
			intent.putExtra("cmName", player.getTrueName());
			intent.putExtra("cmImageUrl",player.getHeadfilename());
			intent.putExtra("customerHotHigh", player.getCustomerHotHigh());
			intent.putExtra("rank", player.getRank());
			startActivity(intent);
		}
		
	}
	
	private class VideoViewHolder{
		FrameLayout videoLayout;
		ImageView thumbnailView;
		TextView titleText;
		TextView praiseText;
		ImageView playButton;
	}
	/**
	 * Moves the record button by the change in the strip's scroll offset since the previous event;
	 * with lastScrollX 0 and scrollX 30, the button's x grows by 30.
	 */
	private final class DragTouchListener implements android.view.View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Marks the record button as touched, so a click arriving after this scroll is
			// consumed in onClick.
			isTouched = true;
			int scrollX = hotPlayerList.getScrollX();
			int scrollY = hotPlayerList.getScrollY();
			int dx = Math.abs(scrollX-lastScrollX);
			int dy = Math.abs(scrollY-lastScrollY);
			
			
			int x = (int)fasterRecordButton.getX();
			int y = (int)fasterRecordButton.getY();
			if(scrollX>lastScrollX){
				x += dx;
			}else if(scrollX<lastScrollX){
				x -= dx;
			}
			if(scrollY > lastScrollY){
				y += dy;
			}else if(scrollY < lastScrollY){
				y -= dy;
			}
			
			lastScrollX = scrollX;
			lastScrollY = scrollY;
			
			int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
			int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
			
			// Only the upper bounds are clamped to the display size; a position that goes below
			// zero is applied unchanged.
			if(x > windowWidth){
				x = windowWidth;
			}
			if(y > windowHeight){
				y = windowHeight;
			}
			
			fasterRecordButton.setX(x);
			fasterRecordButton.setY(y);
			// Returning false leaves the event to the strip, so its own scrolling still works.
			return false;
		}
		
	}
	/**
	 * Opens the video detail screen and passes every field the bean holds, so that screen can
	 * render without fetching the video again.
	 */
	private final class VideoClickListener implements android.view.View.OnClickListener{
		GbwHotVideoBean video = null; 
		public VideoClickListener(GbwHotVideoBean video) {
			this.video = video;
		}
		
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(GbwActivity.this, GbwVideoDetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("videoCmId", video.getCmId());
			intent.putExtra("cmName", video.getCmName());
			intent.putExtra("cmImageUrl", video.getCmImageUrl());
			intent.putExtra("videoId", video.getVideoId());
			intent.putExtra("videoCheckState", video.getVideoCheckState());
			intent.putExtra("videoTitle", video.getVideoTitle());
			intent.putExtra("videoName", video.getVideoName());
			intent.putExtra("videoImgUrl", video.getVideoImgUrl());
			intent.putExtra("videoPath", video.getVideoPath());
			intent.putExtra("videoSocial", video.getVideoSocial());
			intent.putExtra("city", video.getCity());
			intent.putExtra("cityName", video.getCityName());
			intent.putExtra("province", video.getProvince());
			intent.putExtra("provinceName", video.getProvinceName());
			intent.putExtra("ifPublish",video.getIfPublish());
			
			startActivity(intent);
		}
		
	}
	/**
	 * Loads the next page once scrolling stops with the last item visible.
	 */
	private final class BottomScrollListener implements AbsListView.OnScrollListener{
		boolean atBottom = false;
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// True when the visible window reaches the end; for example, first item 8 plus 6
			// visible equals 14 total.
			atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Acting only in the idle state triggers at most one request per fling that ends at
			// the bottom, instead of one per scroll callback.
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// These onError calls do nothing, because onError is overridden below with an
				// empty body.
				onError(new Throwable(),"1---tab1_isLastPage = " + isLastPage);
				if (!isLastPage ) {
					onError(new Throwable(),"2---tab1_isLastPage = " + isLastPage);
					loadHotVideos(++currentPage, pageSize);
				}
				// Runs on every idle stop at the bottom, including on the last page, so the guide
				// and note animation plays even when no request is made.
				AnimationHelper.animateAndShow(guideLayout, noteLayout, loadingAnim, upMoveAnim, downMoveAnim);
			}
			
		}
	}
	
	@Override
	public void onError(Throwable tag, Object message) {
		
	}

	/**
	 * Drags the quick-record button and decides whether its release counts as a click.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event sets the flag first; only a quick release clears it again.
		isTouched = true;//按下和滚动触发不了onClick
		//初始坐标
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchState = 0;
			touchDownTime = System.currentTimeMillis();
			touchDownX = (int)event.getRawX();
			touchDownY = (int)event.getRawY(); 
			break;
		case MotionEvent.ACTION_UP:
			touchUpTime = System.currentTimeMillis();
			// A press shorter than 200 ms counts as a tap; a longer press, even without movement,
			// keeps isTouched set, so onClick swallows it.
			if (touchUpTime  - touchDownTime < 200) {
				isTouched = false;//保证快捷录制按钮的click功能正常
			}
			touchState = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			
			// The offset is measured from the previous event and not from the first press, because
			// the reference point is reset after each move; going from 100 to 130 and then to 140
			// shifts the button by 30 and then by 10.
			int diffX = (int) event.getRawX() - touchDownX;
			int diffY = (int) event.getRawY() - touchDownY;
			v.layout( v.getLeft() + diffX, v.getTop() + diffY, v.getRight() + diffX, v.getBottom() + diffY);
			touchDownX = (int)event.getRawX();
			touchDownY = (int)event.getRawY(); 
			break;
		default:
			break;
		}
		// Returning false lets the view's own touch handling run, which is what makes onClick fire
		// on release.
		return false;
	}
	/**
	 * Press and release times read by onTouch to tell a tap from a long press.
	 */
	long touchDownTime = 0;
	long touchUpTime = 0;
}
