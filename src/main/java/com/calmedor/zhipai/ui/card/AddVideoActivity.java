/*
 * Lists the user's videos for the visiting card and lets the user preview and pick them. onCreate
 * builds the list over the shared videos list and starts AddVideoQueryThread for the first page.
 * The done button starts SaveCardThread, guarded by isSaving. Which videos are chosen lives in the
 * static VisitingCardEditActivity.selectedVideoIds list. Row binding reads that list and the
 * select button changes it, so choices outlive this screen. Each row shows a square frame as wide
 * as the display, with a thumbnail and a play button over an inline VideoView.
 */
package com.calmedor.zhipai.ui.card;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VisitCardVideoBean;
import com.calmedor.zhipai.custom.MyActivity;

import java.util.ArrayList;

public class AddVideoActivity extends MyActivity implements View.OnClickListener{

    private ListView listView;
    VideoAdapter adapter;
    /**
     * The adapter keeps this same list instance, so adding to it and notifying the adapter updates
     * the rows.
     */
    ArrayList<VisitCardVideoBean> videos = new ArrayList<VisitCardVideoBean>();
    /**
     * While true, loadVideos starts no query thread.
     */
    boolean isLoading = false;
    /**
     * saveVideos sets this flag and refuses another save while it stays true.
     */
    boolean isSaving = false;
    private int pageIndex = 1;
    private int pageSize = 6;

    Handler handler = new AddVideoHandler(this);
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.visiting_card_add_video);

        // Views and adapter exist before the query thread starts, so results have a list to land
        // in.
        initViews();
        // Requests page 1 with a page size of 10 passed as a literal, not the pageSize field.
        loadVideos(pageIndex , 10);
    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_back:
            finish();
            break;
        // Back leaves without saving. Done starts the save.
        case R.id.rl_done:
            saveVideos();
            break;
        }
    }

    private void initViews() {
    	listView = (ListView) findViewById(R.id.lv);
        adapter = new VideoAdapter(videos);
        listView.setAdapter(adapter);
    }

    private void saveVideos() {
        if (isSaving) {
            Toast.makeText(getApplicationContext(), "正在保存，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the thread starts, so a second tap on done during a save only shows the wait
        // toast.
        isSaving = true;
        new SaveCardThread(this).start();
    }

    /**
     * The page and size go unchanged to AddVideoQueryThread. Nothing starts while isLoading is
     * true.
     */
    private void loadVideos(int page , int pageSize) {
        if (!isLoading)
            new AddVideoQueryThread(this, page , pageSize).start();
    }

	@Override
	public void onError(Throwable arg0, Object arg1) {
		
	}

    /**
     * Adapter over the activity's videos list. The constructor replaces the field's initial empty
     * list with the list it is given.
     */
    final class VideoAdapter extends BaseAdapter {
		
		ArrayList<VisitCardVideoBean> videos = new ArrayList<VisitCardVideoBean>();

		@Override
		public Object getItem(int position) {
			return getVideo(position);
		}
		
		public VideoAdapter(ArrayList<VisitCardVideoBean>videos){
			this.videos = videos;
		}

		@Override
		public int getCount() {
			return videos.size();
		}
		
		/**
		 * Throws IndexOutOfBoundsException for a position outside the list.
		 */
		public VisitCardVideoBean getVideo(int pos) {
			return (VisitCardVideoBean)videos.get(pos);
		}

		@Override
		public long getItemId(int arg0) {
			// The position doubles as the row id.
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    VideoViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its holder is stored in the
            // view's tag so later binds skip the lookups.
            if (convertView == null) {
                holder = new VideoViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflating against listView without attaching lets the layout's params resolve.
                // The next step then replaces them with list params.
                convertView = inflater.inflate(R.layout.item_visit_card_add_video, listView, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.videoContainer = (FrameLayout) convertView.findViewById(R.id.fl_video_item);
                // The video frame is made square at full display width, e.g. a 1080-pixel-wide
                // display gives a 1080 by 1080 frame. The cast below needs the frame's parent in
                // the row layout to be a LinearLayout.
                int widthOfWindow = getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.videoContainer.getLayoutParams(); 
                params.width = widthOfWindow;
                params.height = widthOfWindow;
                holder.videoContainer.setLayoutParams(params);
                
                holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
                holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_video_title);
                holder.videoView = (VideoView) convertView.findViewById(R.id.videoView);
                holder.selectButton = (ImageView) convertView.findViewById(R.id.iv_select);
                
                convertView.setTag(holder);
            } else {
                holder = (VideoViewHolder) convertView.getTag();
            }
            VisitCardVideoBean video = getVideo(position);
            
            if (video == null) 
                return null;
            
            holder.titleView.setText(video.getVideoTitle());
            // A recycled row may still be playing another video. Playback is stopped and the
            // thumbnail and play button are shown again before the new item is bound.
            holder.videoView.stopPlayback();
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.VISIBLE);
            imageLoader.displayImage(video.getVideoImgUrl(), holder.thumbnailView, displayOptions, imageLoadingListener);
            
            // A value of 2 marks a video that starts selected; the icon is chosen from
            // selectedVideoIds, which the select button toggles.
            if (VisitingCardEditActivity.selectedVideoIds.contains(video.getVideoId())) {
                holder.selectButton.setImageResource(R.drawable.visit_card_select);
            } else {
                holder.selectButton.setImageResource(R.drawable.visit_card_no_select);
            }
            
            // Each bind creates fresh listeners, so firstPlay starts true again whenever a row is
            // rebound, even for the same video.
            holder.playButton.setOnClickListener(new VideoItemClickListener(holder, video));
            holder.videoContainer.setOnClickListener(new VideoItemClickListener(holder, video));
            holder.selectButton.setOnClickListener(new VideoItemClickListener(holder, video));
            
            return convertView;
		}
	}
	
	/**
	 * Views of one row, found once when the row is inflated and reused through its tag.
	 */
	private class VideoViewHolder {
	    FrameLayout videoContainer;
	    ImageView thumbnailView;
        ImageView playButton;
        ImageView selectButton;
	    TextView titleView;
	    VideoView videoView;
	}
	
	/**
	 * Handles play, pause and select for one bound row, choosing the action by the clicked view's
	 * id.
	 */
	private final class VideoItemClickListener implements View.OnClickListener {
		
		VideoViewHolder holder;
		VisitCardVideoBean video = null;
		/**
		 * True until the video URI has been set on this row's VideoView. After that, play taps
		 * just resume.
		 */
		boolean firstPlay = true;
		
		public VideoItemClickListener(VideoViewHolder holder, VisitCardVideoBean video) {
		    this.video = video;
		    this.holder = holder;
		}

		@SuppressWarnings("deprecation")
        @Override
		public void onClick(View v) {
			
			switch(v.getId()) {
			case R.id.iv_play:
			    // The URI is set only on the first play tap that has a path. An empty or null path
			    // leaves the row untouched and firstPlay unchanged.
			    if (firstPlay) {
                    String uriPath = video.getVideoPath();
                    if ("".equals(uriPath) || uriPath == null) {
                        break;
                    }
                    firstPlay = false;
                    Uri uri = Uri.parse(uriPath);
                    holder.videoView.setVideoURI(uri);
                    holder.videoView.requestFocus();
                }
                // Hiding the thumbnail and button reveals the VideoView. start() resumes from the
                // paused position once the URI is set.
                holder.playButton.setVisibility(View.GONE);
                holder.thumbnailView.setVisibility(View.GONE);
                int position = holder.videoView.getCurrentPosition();
                holder.videoView.start();
			    break;
			// A tap on the frame pauses and brings back the play button. The thumbnail stays
			// hidden, so the paused frame remains visible.
			case R.id.fl_video_item:
			    holder.playButton.setVisibility(View.VISIBLE);
                holder.videoView.pause();
			    break;
			case R.id.iv_select:
                long videoId = video.getVideoId();
                // Both branches behave the same. A selected id is removed and shows the unselected
                // icon, and an unselected id is added and shows the selected icon.
                if (video.getIfQrcodeVideo() == 2) {
                    if (VisitingCardEditActivity.selectedVideoIds.contains(videoId)) {
                        int length = VisitingCardEditActivity.selectedVideoIds.size();
                        // The first entry equal to the id is removed by index, so only one copy
                        // goes if the list holds duplicates.
                        for (int i = 0; i < length; i++) {
                            if (videoId == VisitingCardEditActivity.selectedVideoIds.get(i)) {
                                VisitingCardEditActivity.selectedVideoIds.remove(i);
                                break;
                            }
                        }
                        holder.selectButton.setImageResource(R.drawable.visit_card_no_select);
                    } else {
                        holder.selectButton.setImageResource(R.drawable.visit_card_select);
                        VisitingCardEditActivity.selectedVideoIds.add(videoId);
                    }
                } else {
                    if (!VisitingCardEditActivity.selectedVideoIds.contains(videoId)) {
                        holder.selectButton.setImageResource(R.drawable.visit_card_select);
                        VisitingCardEditActivity.selectedVideoIds.add(videoId);
                    } else {
                        holder.selectButton.setImageResource(R.drawable.visit_card_no_select);
                        int length = VisitingCardEditActivity.selectedVideoIds.size();
                        for (int i = 0; i < length; i++) {
                            if (videoId == VisitingCardEditActivity.selectedVideoIds.get(i)) {
                                VisitingCardEditActivity.selectedVideoIds.remove(i);
                                break;
                            }
                        }
                    }
                }
			    break;
			}
		}
	}
}
