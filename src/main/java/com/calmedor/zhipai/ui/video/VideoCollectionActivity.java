/*
 * Shows the user's collected videos in a one-column grid inside a ViewPager and loads them page by
 * page on a background thread. onCreate builds the views, then the pager, then asks for page 1.
 * The page-change listener reads cursorOffset and cursorWidth in its field initializers, so
 * initViewPager must run after initViews has called initCursor. Each grid shares its backing list
 * with its adapter, and a scroll listener asks for the next page when the grid comes to rest on
 * its last row. Row buttons either open the video detail screen or start a delete thread for that
 * item.
 */
package com.calmedor.zhipai.ui.video;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideoCollectionBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 视频收藏
 */
public class VideoCollectionActivity extends MyActivity implements View.OnClickListener {
    private static final boolean DEBUG = false;

    /**
     * Fill-after keeps a view at the end position of the move; these two are handed to
     * AnimationHelper when the popular grid reaches its bottom.
     */
    private Animation upAnimation, downAnimation;

    private AnimationDrawable animationDrawable;
    private ImageView loadingImageView;// 加载动画图片
    private RelativeLayout guideLayout, noteLayout;// 加载中时的提示信息

    private RelativeLayout titleLayout;// 标题布局
    private RelativeLayout searchLayout;// 搜索栏布局

    private LinearLayout tabLayout;// 页卡布局
    private ImageView cursorImageView;// 页卡游标
    private TextView timeTabText;// 按时间排序的页卡
    private TextView popularityTabText;// 按人气排序的页卡
    private TextView thirdTabText;// 第三个位置的页卡控件

    /**
     * Set in initCursor from the tab bitmap and the screen width; read again when the page-change
     * listener is built.
     */
    private int cursorWidth;// 页卡指针宽度
    private int cursorOffset = 0;// 页卡指针偏移量
    /**
     * Holds the previously selected page so onPageSelected can pick the cursor's start position
     * before it overwrites this value.
     */
    private int currentTabIndex = 0;// 当前页卡指针index
    private ViewPager pager;// 页面集合
    private View popularJobView, businessJobView;
    private GridView popularVideoGridView, businessVideoGridView;
    VideoListAdapter popularVideoAdapter;
    VideoListAdapter businessVideoAdapter;

    // 上拉加载分页信息
    private int popularJobPageIndex = 1;
    /**
     * Both indexes start at 1 to match the first request in onCreate; the scroll listeners
     * pre-increment them, so the first load at the bottom of the list asks for page 2.
     */
    private int businessJobPageIndex = 1;
    int pageSize = 3;// 每页项目数

    /**
     * These lists are handed to the adapters by reference, so items added here show up once the
     * adapter is notified.
     */
    ArrayList<VideoCollectionBean> popularVideoList = new ArrayList<VideoCollectionBean>();
    ArrayList<VideoCollectionBean> businessVideoList = new ArrayList<VideoCollectionBean>();
    // 加载完所有列表标志
    boolean popularListLoadedAll = false;
    /**
     * Nothing in this class sets either flag to true; while a flag is false, every idle stop at
     * the bottom of its list requests another page.
     */
    private boolean businessListLoadedAll = false;

    /**
     * Built with this activity when the activity is constructed.
     */
    Handler handler = new VideoCollectionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home);
        // initViews must come first: it creates the page views and sets the cursor values that
        // initViewPager and its listener read.
        initViews();// 初始化控件
        initViewPager();
        loadVideos("popularity", 1, pageSize);
    }

    //  按钮点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:// 返回键
                finish();
                break;
            default:
                break;
        }
    }

    // 初始化控件
    private void initViews() {
        // Both animations are loaded once and reused for each bottom-of-list event.
        upAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_move);
        downAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_move);
        upAnimation.setFillAfter(true);
        downAnimation.setFillAfter(true);

        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        // The tab strip and its cursor are hidden, so only the title bar shows above the pager.
        tabLayout.setVisibility(View.GONE);

        cursorImageView = (ImageView) findViewById(R.id.iv_cursor);
        cursorImageView.setVisibility(View.GONE);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);

        titleLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        pager = (ViewPager) findViewById(R.id.viewPager);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent; the pager adapter attaches the view later in instantiateItem.
        popularJobView = inflater.inflate(R.layout.home_job, null);
        popularVideoGridView = (GridView) popularJobView.findViewById(R.id.gv1);
        // The GridView shows the no-data layout whenever the adapter count is 0, for example
        // before the first page arrives.
        popularVideoGridView.setEmptyView(popularJobView.findViewById(R.id.ll_no_data));
        popularVideoGridView.setNumColumns(1);

        // Tab index 0 marks the popular list; the adapter keeps popularVideoList itself, not a
        // copy.
        popularVideoAdapter = new VideoListAdapter(popularVideoList, popularVideoGridView, 0);
        popularVideoGridView.setAdapter(popularVideoAdapter);
        popularVideoGridView.setOnScrollListener(new PopularScrollListener());
        ImageView noDataImageView = (ImageView) popularJobView.findViewById(R.id.iv_no_data);
        TextView noDataNoteTextView1 = (TextView) popularJobView.findViewById(R.id.tv_no_data_note1);
        TextView noDataNoteTextView2 = (TextView) popularJobView.findViewById(R.id.tv_no_data_note2);

        noDataImageView.setImageResource(R.drawable.no_video_collect);
        noDataNoteTextView1.setText("暂无视频收藏");
        noDataNoteTextView2.setText("收藏美好的事物，人之常情");

        popularVideoGridView.setEmptyView(popularJobView.findViewById(R.id.ll_no_data));

        guideLayout = (RelativeLayout) popularJobView.findViewById(R.id.rl_guide);

        noteLayout = (RelativeLayout) popularJobView.findViewById(R.id.rl_note);
        loadingImageView = (ImageView) popularJobView.findViewById(R.id.iv_anim);
        loadingImageView.setBackgroundResource(R.drawable.loading);
        // The background is set from the loading resource first, so getBackground returns that
        // animation drawable for later start and stop calls.
        animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

        // This page gets its own grid, adapter, scroll listener and empty view, but initViewPager
        // does not add it to the pager.
        businessJobView = inflater.inflate(R.layout.home_business, null);
        businessVideoGridView = (GridView) businessJobView.findViewById(R.id.gv2);
        businessVideoAdapter = new VideoListAdapter(businessVideoList, businessVideoGridView, 1);
        businessVideoGridView.setAdapter(businessVideoAdapter);
        businessVideoGridView.setOnScrollListener(new BusinessScrollListener());

        ImageView businessNoDataImageView = (ImageView) businessJobView.findViewById(R.id.iv_no_data);
        TextView businessNoDataNoteTextView1 = (TextView) businessJobView.findViewById(R.id.tv_no_data_note1);
        TextView businessNoDataNoteTextView2 = (TextView) businessJobView.findViewById(R.id.tv_no_data_note2);

        businessNoDataImageView.setImageResource(R.drawable.no_video_collect);
        businessNoDataNoteTextView1.setText("暂无视频收藏");
        businessNoDataNoteTextView2.setText("收藏美好的事物，人之常情");
        businessVideoGridView.setEmptyView(businessJobView.findViewById(R.id.ll_no_data));

        // Runs before the listeners that read cursorOffset and cursorWidth are created.
        initCursor();// 初始化页卡指针位置

        timeTabText = (TextView) findViewById(R.id.tv_tab1);
        popularityTabText = (TextView) findViewById(R.id.tv_tab2);
        thirdTabText = (TextView) findViewById(R.id.tv_tab3);
        timeTabText.setText("按时间");
        popularityTabText.setText("按人气");
        thirdTabText.setVisibility(View.GONE);

        // 页卡标签点击
        timeTabText.setOnClickListener(new TabClickListener(0));
        // Each tab's index is the pager position it selects.
        popularityTabText.setOnClickListener(new TabClickListener(1));
    }

    /**
     * orderBy is not used; only the page index and size reach LoadCollectedVideosThread, which
     * also gets this activity.
     */
    final void loadVideos(String orderBy, int pageIndex, int pageSize) {
        new LoadCollectedVideosThread(this, pageIndex, pageSize).start();
    }

    // 初始化View页面
    private void initViewPager() {
        ArrayList<View> pageViews = new ArrayList<View>();
        // Only the popular page is added, so the pager adapter reports a count of 1.
        pageViews.add(popularJobView);

        VideoPagerAdapter pagerAdapter = new VideoPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        // 页卡切换监听器
        pager.setOnPageChangeListener(new OnPageChangeListenerImpl());
    }

    /**
     * 初始化页卡指针位置
     */
    private void initCursor() {
        // The bitmap is decoded only to read its width in pixels.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab).getWidth();// 获取游标图片宽度

        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕宽度
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidht = dm.widthPixels;// 获取屏幕宽度

        // Centres the cursor within the first half of the screen: for a 720 px screen and a 100 px
        // cursor, (360 - 100) / 2 = 130 px.
        cursorOffset = (screenWidht / 2 - cursorWidth) / 2;// 计算偏移量

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);// 移动至偏移量位置
        cursorImageView.setImageMatrix(matrix);
    }

    // View页面切换监听器
    public class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
        // 游标位置
        int moveTwo = cursorOffset * 2 + cursorWidth;
        /**
         * moveTwo is one half-screen step: with offset 130 and width 100 it is 130 * 2 + 100 =
         * 360, and moveThree is 720; both are fixed when the listener is built.
         */
        int moveThree = moveTwo * 2;

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // The start x of the translation depends on the previous tab; if the position equals
            // the old one or is not 0 or 1, animation stays null and the cursor does not move.
            switch (position) {
                case 0:
                    if (currentTabIndex == 1) {
                        animation = new TranslateAnimation(moveTwo, 0, 0, 0);
                        timeTabText.setTextColor(Color.parseColor("#292929"));
                        popularityTabText.setTextColor(Color.parseColor("#8e8d8d"));
                    } else if (currentTabIndex == 2) {
                        animation = new TranslateAnimation(moveThree, 0, 0, 0);
                        timeTabText.setTextColor(Color.parseColor("#8e8d8d"));
                        popularityTabText.setTextColor(Color.parseColor("#292929"));
                    }
                    break;
                case 1:
                    if (currentTabIndex == 0) {
                        animation = new TranslateAnimation(cursorOffset, moveTwo, 0, 0);
                        timeTabText.setTextColor(Color.parseColor("#8e8d8d"));
                        popularityTabText.setTextColor(Color.parseColor("#292929"));
                    } else if (currentTabIndex == 2) {
                        animation = new TranslateAnimation(moveThree, moveTwo, 0, 0);
                        timeTabText.setTextColor(Color.parseColor("#8e8d8d"));
                        popularityTabText.setTextColor(Color.parseColor("#292929"));
                    }

                    break;
                default:
                    break;
            }
            // Updated after the switch so the comparisons above see the old tab.
            currentTabIndex = position;// 页卡指针切换
            if (animation != null) {
                animation.setFillAfter(true);// True:游标图片保持在动画结束后的状态
                animation.setDuration(300);// 游标移动动画的执行时间
                cursorImageView.startAnimation(animation);
            }
        }
    }

    // 页卡标签点击监听器
    public class TabClickListener implements View.OnClickListener {
        /**
         * Page position this tab label selects.
         */
        private int tabIndex = 0;

        public TabClickListener(int tabIndex) {// 构造方法
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // When the position changes, the pager calls onPageSelected, which moves the cursor
            // and recolours the labels.
            pager.setCurrentItem(tabIndex);// 切换页卡
        }
    }

    // 处理错误消息
    @Override
    public void onError(Throwable throwable, Object message) {
        // The line number comes from the top frame of the thrown error. The method name is taken
        // from a new stack, one frame up, which is the caller of onError.
        int line = throwable.getStackTrace()[0].getLineNumber();
        String method = new Exception().getStackTrace()[1].getMethodName();
        // The debug logger gets the application context, so it does not hold this activity.
        DebugLog.logError(getApplicationContext(), line, method, message);
    }

    /**
     * 项目列表
     */
    final class VideoListAdapter extends BaseAdapter {
        /**
         * The empty list created here is replaced by the constructor argument.
         */
        ArrayList<VideoCollectionBean> items = new ArrayList<VideoCollectionBean>();
        GridView gridView;
        int tabIndex;// 0：按时间排序；1：按人气排序

        public VideoListAdapter(ArrayList<VideoCollectionBean> list, GridView gridView, int tabIndex) {
            items = list;
            this.gridView = gridView;
            this.tabIndex = tabIndex;
        }

        // 获得数据项数量
        public int getCount() {
            // Reads the shared list directly, so the count follows any change to that list.
            return items.size();
        }

        // 获得当前项
        public VideoCollectionBean getVideo(int position) {
            return (VideoCollectionBean) items.get(position);
        }

        @Override
        public Object getItem(int arg0) {
            return getVideo(arg0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern: a new row is inflated and its child views are looked
            // up once, then stored in the tag for recycled rows.
            VideoViewHolder holder = null;

            if (convertView == null) {
                holder = new VideoViewHolder();
                int halfGridWidth = gridView.getWidth() / 2;

                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_video_collect, gridView, false);
                // Rows inside a GridView need AbsListView layout params: full width, height from
                // the content.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.videoContainer = (FrameLayout) convertView.findViewById(R.id.fl_video_item);
                Display display = getWindowManager().getDefaultDisplay();
                int displayW = display.getWidth();
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) holder.videoContainer
                        .getLayoutParams();
                // Makes the video area a square as wide as the display, for example 720 x 720 px
                // on a 720 px screen.
                containerParams.width = displayW;
                containerParams.height = displayW;
                holder.videoContainer.setLayoutParams(containerParams);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
                holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_video_title);
                holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
                holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
                convertView.setTag(holder);
            } else {
                // A recycled row already carries its holder, so no lookups are repeated.
                holder = (VideoViewHolder) convertView.getTag();
            }

            VideoCollectionBean videoCollectionBean = getVideo(position);
            if (videoCollectionBean == null) {
                return null;
            }

            holder.titleText.setText(videoCollectionBean.getVideoTitle());
            holder.locationText.setText(videoCollectionBean.getCityName());
            // The thumbnail URL, the holder's ImageView, the display options and the listener are
            // passed to imageLoader, which fills the image.
            imageLoader.displayImage(videoCollectionBean.getImageUrl(), holder.thumbnail, displayOptions,
                    imageLoadingListener);

            // New listeners are set on every bind so that a recycled row acts on the bean now at
            // this position, not the one it showed before.
            holder.playButton.setOnClickListener(new VideoItemClickListener(videoCollectionBean));
            holder.deleteLayout.setOnClickListener(new VideoItemClickListener(videoCollectionBean));
            return convertView;
        }
    }

    /**
     * 视频Item点击监听器
     */
    final class VideoItemClickListener implements View.OnClickListener {
        final VideoCollectionActivity activity = VideoCollectionActivity.this;
        VideoCollectionBean video = null;

        /**
         * Each listener is tied to one bean, so play and delete act on the row that was bound.
         */
        public VideoItemClickListener(VideoCollectionBean video) {
            this.video = video;
        }

        @Override
        public void onClick(View v) {
            // One listener class serves both row buttons and tells them apart by view id.
            switch (v.getId()) {
                case R.id.iv_play:
                    Intent intent = new Intent(VideoCollectionActivity.this, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("videoId", video.getVideoId());
                    bundle.putLong("cmId", video.getCmId());
                    // Besides the two ids, the detail screen gets fixed type and check-state
                    // values.
                    bundle.putInt("type", 1);
                    bundle.putInt("videoCheckState", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case R.id.rl_delete:
                    // The thread receives this listener, which gives it both the bean to delete
                    // and the activity.
                    new DeleteVideoThread(this).start();
                    break;
                default:
                    break;
            }
        }
    }

    private final class PopularScrollListener implements AbsListView.OnScrollListener {
        boolean atBottom = false;

        public PopularScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The last row is visible when first plus visible equals the total, for example 5 + 3
            // == 8; an empty grid gives 0 + 0 == 0, which also counts as the bottom.
            atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Scroll state 0 is SCROLL_STATE_IDLE, so loading happens only once the grid stops at
            // the bottom.
            if (atBottom && scrollState == 0) {
                if (!popularListLoadedAll) {
                    // The index is pre-incremented before the call, so page 1 is followed by page
                    // 2, 3 and so on.
                    loadVideos("popularity", ++popularJobPageIndex, pageSize);
                }

                // The loading guide animates at every idle stop at the bottom, even when the list
                // is flagged as fully loaded.
                AnimationHelper.animateAndShow(guideLayout, noteLayout, animationDrawable, upAnimation,
                        downAnimation);
            }

            if (!atBottom) {

            }
        }
    }

    private final class BusinessScrollListener implements AbsListView.OnScrollListener {
        boolean atBottom = false;

        public BusinessScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Same bottom test as the popular listener, but it has its own flag and page index and
            // no loading animation.
            atBottom = (firstVisibleItem + visibleItemCount) == totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (atBottom && scrollState == 0) {
                if (!businessListLoadedAll) {
                    // Only the "popularity" order key is passed here as well. loadVideos ignores
                    // orderBy anyway and forwards only the page index and size to
                    // LoadCollectedVideosThread.
                    loadVideos("popularity", ++businessJobPageIndex, pageSize);
                }
            }

            if (!atBottom) {

            }
        }
    }

    private final class VideoPagerAdapter extends PagerAdapter {
        /**
         * The pager shows these views in list order, and the list keeps them while they are
         * detached from the pager.
         */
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
            // Works because instantiateItem returns the page view itself as its key object.
            return arg0 == arg1;
        }

        /**
         * Only detaches the view; it stays in the list and is added back when the page is
         * instantiated again.
         */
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
     * Caches a row's child views in its tag so getView does not call findViewById on recycled
     * rows.
     */
    private class VideoViewHolder {
        ImageView thumbnail;
        ImageView playButton;
        RelativeLayout deleteLayout;
        TextView titleText;
        TextView locationText;
        FrameLayout videoContainer;
    }
}
