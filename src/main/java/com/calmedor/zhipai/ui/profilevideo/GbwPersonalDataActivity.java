/*
 * Shows one player's profile header above a list of that player's videos. bindHeader reads the
 * type, videoCmId, cmName, cmImageUrl, customerHotHigh and rank extras, the same keys
 * GbwHotPlayerActivity sends. onCreate binds the views, fills the header and starts a
 * FetchCmVideosThread for page 1. The videos list is shared with VideoAdapter. When the list comes
 * to rest on its last row, the next page is requested and the loading animation is shown. Each
 * row's play button opens GbwVideoDetailActivity with the video's fields copied into extras.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VideosBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

public class GbwPersonalDataActivity extends MyActivity implements View.OnClickListener,
    View.OnTouchListener {
    private static final boolean debug = false;
    
    private CircleImageView portraitView;
    private TextView nameView;
    private TextView rankView;
    private TextView playsView;
    private ListView listView;
    GbwPersonalDataActivity.VideoAdapter adapter;
    private RelativeLayout noteLayout;
    private RelativeLayout guideLayout;
    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    private Animation upAnimation;
    private Animation downAnimation;
    private boolean initialized = false;
    private boolean paused = false;
    private int page = 1;
    private int pageSizeSmall = 5;
    /**
     * This instance is handed to VideoAdapter, so it must be updated in place for the list to show
     * new rows.
     */
    ArrayList<VideosBean> videos = new ArrayList<VideosBean>();
    private boolean noMore = false;
    private String keyword = "";
    /**
     * Fixed paging values. loadSize is used for the first fetch and for every later page.
     */
    private int offset = 19;
    private int limit = 291;
    int startPage = 1;
    private int pageSize = 3;
    private boolean animating = false;
    private int firstPage = 1;
    private int loadSize = 10;
    /**
     * Static, so a single value is shared by every instance of this activity and outlives any one
     * of them.
     */
    public static int selectedIndex = -1;
    /**
     * Checked and set only by loadMoreVideos. loadVideos ignores it.
     */
    boolean loading = false;
    Handler handler = new PersonalDataHandler(this);
    int type = 2;
    /**
     * Stays -1 when the launching intent carries no videoCmId extra.
     */
    long videoCmId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbw_person_data);

        // bindHeader writes into nameView, playsView, rankView and portraitView, so initViews must
        // run first or those fields are still null.
        initViews();
        bindHeader();
       
        // The first page uses loadSize (10). Scrolling then asks for later pages of the same size.
        loadVideos(1, loadSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initViews() {
        upAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.up_move);
        downAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.down_move);
        upAnimation.setFillAfter(true);
        downAnimation.setFillAfter(true);

        listView = (ListView) findViewById(R.id.lv_video);
        listView.setEmptyView(findViewById(R.id.ll_no_data));
        adapter = new GbwPersonalDataActivity.VideoAdapter(videos, listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new VideoScrollListener());
        guideLayout = (RelativeLayout) findViewById(R.id.rl_guide);
        noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
        loadingImage = (ImageView) findViewById(R.id.iv_anim);
        loadingImage.setBackgroundResource(R.drawable.loading);
        loadingAnimation = (AnimationDrawable) loadingImage
                .getBackground();
        
        portraitView = (CircleImageView) findViewById(R.id.iv_portrait);

        nameView = (TextView) findViewById(R.id.tv_name);
        rankView = (TextView) findViewById(R.id.tv_rank);
        playsView = (TextView) findViewById(R.id.tv_plays);
    }
    
    /**
     * Missing extras fall back to defaults: type 2, videoCmId -1, customerHotHigh 0 and rank 0.
     * Absent strings are null, so the name view would be cleared.
     */
    private void bindHeader() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 2);
        videoCmId = intent.getLongExtra("videoCmId", -1);
        String cmName = intent.getStringExtra("cmName");
        String cmImageUrl = intent.getStringExtra("cmImageUrl");
        int customerHotHigh = intent.getIntExtra("customerHotHigh", 0);
        int rank = intent.getIntExtra("rank", 0);
        
        nameView.setText(cmName);
        // For example, a customerHotHigh of 250 is shown as "250人气".
        playsView.setText(customerHotHigh + "人气");
        rankView.setText(rank + "");
        imageLoader.displayImage(cmImageUrl, portraitView, displayOptions, imageLoadingListener);
    }

    /**
     * No in-flight guard: every call starts a new FetchCmVideosThread, so each idle stop at the
     * end of the list begins another fetch.
     */
    private void loadVideos(int page, int pageSize) {
        new FetchCmVideosThread(this, page, pageSize).start();
    }
    
    /**
     * loading is set before the thread starts, so further calls do nothing until loading is set
     * back to false. This class never resets it itself.
     */
    final void loadMoreVideos(int page, int pageSize) {
        if (!loading) {
            loading = true;
            new LoadLocalVideosThread(this, page, pageSize).start();
        }
    }
    
    /**
     * Passes the row index and a category string to SaveVideoInfoThread.
     */
    private void deleteVideo(int index, String type) {
        new SaveVideoInfoThread(this, index, type).start();
    }

    /**
     * Non-static inner class, so getView can reach getWindowManager, imageLoader and the display
     * options of the activity.
     */
    final class VideoAdapter extends BaseAdapter {
        /**
         * The initial empty list is replaced in the constructor by the activity's videos list.
         */
        ArrayList<VideosBean> videos = new ArrayList<VideosBean>();

        ListView listView;

        @Override
        public Object getItem(int position) {
            return getVideo(position);
        }

        public VideoAdapter(ArrayList<VideosBean> videos, ListView listView) {
            this.videos = videos;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        public VideosBean getVideo(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoViewHolder holder = null;
            // View-holder recycling: a row is inflated and sized once, then reused through its
            // tag.
            if (convertView == null) {
                holder = new VideoViewHolder();
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_gbw_video, listView, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.videoLayout = (FrameLayout) convertView.findViewById(R.id.fl_video);
                // square video frame as wide as the screen
                int width = getWindowManager().getDefaultDisplay().getWidth();
                // The cast requires fl_video's parent to be a LinearLayout. The params object is
                // changed in place; on a 1080-pixel-wide display the frame becomes 1080 by 1080.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.videoLayout.getLayoutParams();
                params.width = width;
                params.height = width;
                
                holder.thumbnailView = (ImageView) convertView
                        .findViewById(R.id.iv_video_thumbnails);
                holder.playButton = (ImageView) convertView
                        .findViewById(R.id.iv_play);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.tv_video_name);
                holder.dateView = (TextView) convertView
                        .findViewById(R.id.tv_record_date);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.tv_record_time);
                holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
                convertView.setTag(holder);
                
            } else {
                holder = (VideoViewHolder) convertView.getTag();
            }

            VideosBean video = getVideo(position);
            if (video == null) {
                return null;
            }

            holder.titleView.setText(video.getVideoTitle());
            holder.dateView.setText(AppUtils.formatDate(video
                    .getCreateTime()));
            holder.timeView.setText(AppUtils.formatTimeOfDay(video
                    .getCreateTime()));

            String url = video.getVideoImgUrl();
            // A recycled row whose thumbnail tag already equals this URL skips a reload. The URL
            // must not be null, because equals is called on it.
            if (!url.equals(holder.thumbnailView.getTag())) {
                imageLoader.displayImage(url, holder.thumbnailView, displayOptions, imageLoadingListener);
            }

            // The tag records which URL this ImageView shows, for the comparison above on the next
            // bind.
            holder.thumbnailView.setTag(url);

            // The play button and delete area share one listener class. onClick tells them apart
            // by view id.
            holder.playButton.setOnClickListener(new VideoClickListener(
                    position));
            
            holder.deleteLayout.setOnClickListener(new VideoClickListener(
                    position));
            // The delete area is hidden on every bind, so its listener can only fire if the view
            // is made visible later.
            holder.deleteLayout.setVisibility(View.GONE);
            return convertView;
        }

    }

    /**
     * Handles taps on a row's play button or delete area, remembering only the row position.
     */
    private final class VideoClickListener implements View.OnClickListener {
        private int position;

        public VideoClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play:
                    // The video is looked up by position when the tap happens, so it reflects the
                    // list contents at that moment.
                    VideosBean video = adapter
                            .getVideo(position);
                    
                    Intent intent = new Intent(GbwPersonalDataActivity.this,
                            GbwVideoDetailActivity.class);
                    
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
                    intent.putExtra("videoUrl", video.getVideoUrl());
                    intent.putExtra("videoSocial", video.getVideoSocial());
                    intent.putExtra("city", video.getCity());
                    intent.putExtra("cityName", video.getCityName());
                    intent.putExtra("province", video.getProvince());
                    intent.putExtra("provinceName", video.getProvinceName());
                    intent.putExtra("ifPublish", video.getIfPublish());
                    startActivity(intent);
                    break;

                case R.id.rl_delete:
                    // Deletion is requested with the fixed category "social".
                    deleteVideo(position, "social");
                    break;
            }
        }
    }

    private class VideoViewHolder {
        ImageView thumbnailView;

        ImageView playButton;

        TextView titleView;

        TextView dateView;

        TextView timeView;
        
        FrameLayout videoLayout;
        RelativeLayout deleteLayout;
    }

    @Override
    public void onError(Throwable e, Object data) {
        StackTraceElement elements[] = e.getStackTrace(); 
        // Frame 0 of e's stack trace is where the throwable was created, so its line number is
        // logged. A throwable with an empty stack trace would make this index fail.
        int line = elements[0].getLineNumber();
        // In a fresh exception's trace, frame 0 is onError itself, so frame 1 names the method
        // that called onError.
        String methodName = new Exception().getStackTrace()[1].getMethodName();
        DebugLog.logError(this.getApplicationContext(), line, methodName, data);
    }

    /**
     * Returns false so touch events are never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Pages through the videos only when scrolling stops with the last row visible.
     */
    private final class VideoScrollListener implements AbsListView.OnScrollListener {
        boolean scrolledToEnd = false;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // Example: with firstVisibleItem 7, visibleItemCount 3 and totalItemCount 10, 7 + 3 ==
            // 10 marks the end. An empty list gives 0 + 0 == 0 and also counts as the end.
            scrolledToEnd = (firstVisibleItem + visibleItemCount == totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrolledToEnd) {
                // Waiting for the idle state means one request per scroll gesture that settles at
                // the bottom, not one per scroll callback.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // startPage is pre-incremented, so the first request from scrolling asks for
                    // page 2 with loadSize 10.
                    loadVideos(++startPage, loadSize);
                    // The loading animation is skipped while animating is true, but the fetch
                    // above is started regardless.
                    if (!animating)
                    AnimationHelper.animateAndShow(guideLayout, noteLayout,
                            loadingAnimation, upAnimation, downAnimation);
                }
            }
        }

    }
}
