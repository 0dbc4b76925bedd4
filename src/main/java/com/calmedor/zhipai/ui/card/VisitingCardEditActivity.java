/*
 * Lets the user edit the card's videos. On each resume it starts background loads of the first
 * four videos and of the customer info, and the list adapter draws each entry of videoList as a
 * square item. An entry with an empty video path is a placeholder that prompts adding a video; a
 * real entry can be played inline, set as the main video or deleted. Setting the main video and
 * deleting both build a new id list from the static selectedVideoIds and pass it to saveVideos,
 * which starts SaveVideoListThread unless a save is in progress. Preview mode hides the editing
 * controls and placeholders until back turns it off.
 */
package com.calmedor.zhipai.ui.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.VisitCardVideoBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.custom.MyListView;
import com.calmedor.zhipai.vitamio.demo.DensityUtil;

import java.util.ArrayList;

/**
 * 编辑名片 
 */
public class VisitingCardEditActivity extends MyActivity implements View.OnClickListener{
	CircleImageView portraitView;//头像
	TextView usernameView;//姓名
	TextView occupationView;//职业
	TextView labelView;//职业标签
	ImageView labelNoteIcon;//个人标签提示
	/**
	 * Static, so the same list is shared with SaveCardThread and kept across instances of this
	 * screen; order matters, since the main video is put first.
	 */
	public static ArrayList<Long> selectedVideoIds = new ArrayList<Long>();//已选中视频ID的列表
	
	private MyListView listView;//视频列表
	EditListAdapter listAdapter;//视频列表适配器
	
	private FrameLayout leftItemLayout;
	private FrameLayout centerItemLayout;
	private FrameLayout rightItemLayout;
	
	private FrameLayout extraItemLayout;
	
	private LinearLayout buttonBar;//按钮栏
	private RelativeLayout previewButton;//预览按钮
	private RelativeLayout labelPreviewLayout;//标签预览
	private RelativeLayout addLabelButton;//添加标签按钮

	ArrayList<VisitCardVideoBean> videoList = new ArrayList<VisitCardVideoBean>();//接口返回视频列表
	
	/**
	 * Read by getView, so every toggle is followed by notifyDataSetChanged to redraw the items.
	 */
	private boolean previewMode = false;//预览模式
	
	TextView labelPreviewText;//预览的标签文本框
	
	/**
	 * Set by saveVideos before the save thread starts; while it is true, further saves only show a
	 * toast.
	 */
	boolean saving = false;//是否正在保存

	Handler handler = new EditActivityHandler(this);//消息更新Handler
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visiting_card_edit);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		portraitView = (CircleImageView) findViewById(R.id.iv_portrait);
		usernameView = (TextView)findViewById(R.id.tv_username);
		occupationView = (TextView)findViewById(R.id.tv_occupation);
		labelView = (TextView)findViewById(R.id.tv_label);
		
		labelNoteIcon = (ImageView) findViewById(R.id.iv_label_note);
		
		listView = (MyListView) findViewById(R.id.lv);
		listAdapter = new EditListAdapter(videoList);
		listView.setAdapter(listAdapter);
		
		buttonBar = (LinearLayout) findViewById(R.id.ll_btn);
		previewButton = (RelativeLayout) findViewById(R.id.rl_preview);
		labelPreviewLayout = (RelativeLayout) findViewById(R.id.rl_label_preview);
		addLabelButton = (RelativeLayout) findViewById(R.id.rl_add_label);
		
		labelPreviewText = (TextView) findViewById(R.id.tv_label_preview);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both loads run again on every resume, so returning from the add-video or label screen
		// reads the data afresh.
		loadVideos(1, 4);
		loadCustomerInfo();
	}
	final class EditListAdapter extends BaseAdapter {
		ArrayList<VisitCardVideoBean> videos = new ArrayList<VisitCardVideoBean>();
		
		public EditListAdapter(ArrayList<VisitCardVideoBean> videos2) {
			videos = videos2;
		}
		
		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return getVideo(position);
		}
		
		public VisitCardVideoBean getVideo(int position) {
			return videos.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EditViewHolder holder;
			if (convertView == null) {
				holder = new EditViewHolder();
				// Inflated against listView without being attached to it, then sized once;
				// recycled views reuse the holder kept in the tag.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_visit_card_edit, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				
				holder.itemLayout = (FrameLayout) convertView.findViewById(R.id.fl_video_item);
				
				//设置item的宽高
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) holder.itemLayout.getLayoutParams();
				int marginWidth = DensityUtil.dpToPx(VisitingCardEditActivity.this, 30);
				layoutParams.width = screenWidth - marginWidth;
				// The item is a square as wide as the screen minus the margin, for example 1080 -
				// 90 = 990 px.
				layoutParams.height = screenWidth - marginWidth;
				holder.itemLayout.setLayoutParams(layoutParams);
				
				holder.noteLayout = (LinearLayout) convertView.findViewById(R.id.ll_note);
				holder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_video_thumbnails);
				holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.videoView = (VideoView) convertView.findViewById(R.id.videoView);
				
				holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.ll_btn);
				holder.mainVideoButton = (LinearLayout) convertView.findViewById(R.id.ll_set_mian_video);
				holder.deleteButton = (LinearLayout) convertView.findViewById(R.id.ll_delete);
				
				convertView.setTag(holder);
			} else {
				holder = (EditViewHolder) convertView.getTag();
			}
			VisitCardVideoBean video = getVideo(position);
			if(video == null){//当前项为空
				return null;
			}
			
			// An empty video path marks a placeholder: the note is shown and the play icon and
			// buttons are hidden.
			if("".equals(video.getVideoPath())){
				holder.playIcon.setVisibility(View.GONE);
				holder.noteLayout.setVisibility(View.VISIBLE);
				holder.buttonLayout.setVisibility(View.GONE);
			}else{
				holder.playIcon.setVisibility(View.VISIBLE);
				holder.thumbnail.setVisibility(View.VISIBLE);
				holder.buttonLayout.setVisibility(View.VISIBLE);
				
				holder.noteLayout.setVisibility(View.GONE);
				imageLoader.displayImage(video.getVideoImgUrl(), holder.thumbnail, displayOptions, imageLoadingListener);
				// The play icon gets a listener only for real videos.
				holder.playIcon.setOnClickListener(new EditItemClickListener(holder, video));
			}
			
			// A new listener is made for each view on every bind, so each one has its own
			// needPrepare, and a rebind starts it at true again.
			holder.itemLayout.setOnClickListener(new EditItemClickListener(holder, video));
			holder.mainVideoButton.setOnClickListener(new EditItemClickListener(holder, video));
			holder.deleteButton.setOnClickListener(new EditItemClickListener(holder, video));
			
			holder.itemLayout.setVisibility(View.VISIBLE);
			// In preview mode, notes and buttons are hidden for all items, and placeholder items
			// are hidden completely.
			if(previewMode){
				holder.noteLayout.setVisibility(View.GONE);
				holder.buttonLayout.setVisibility(View.GONE);
				if("".equals(video.getVideoPath())){
					holder.itemLayout.setVisibility(View.GONE);
				}
			}
			
			Log.e("DDDDDDDDDDDDDDDDDDDDD", "DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDdd");
			return convertView;
		}
	}
	
	private class EditViewHolder{
		FrameLayout itemLayout;
		LinearLayout noteLayout;
		ImageView thumbnail;
		ImageView playIcon;
		VideoView videoView;
		
		LinearLayout buttonLayout;
		LinearLayout mainVideoButton;
		LinearLayout deleteButton;
	}
	
	/**
	 * Bound to one item's holder and video; the clicked view's id decides whether it plays,
	 * pauses, opens the add-video screen, sets the main video or deletes.
	 */
	private final class EditItemClickListener implements View.OnClickListener {
		VisitCardVideoBean video = null;
		boolean needPrepare = true;
		EditViewHolder holder;
		
		public EditItemClickListener(EditViewHolder holder, VisitCardVideoBean video) {
			this.video = video;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.iv_play://播放、暂停按钮
				// Sets the URI only on the first play tap handled by this listener; later taps
				// resume the same source.
				if (needPrepare) {
					String videoPath = video.getVideoPath();
					if(!"".equals(videoPath)&&videoPath!=null){
						needPrepare = false;
						Uri uri = Uri.parse(videoPath);
						holder.videoView.setVideoURI(uri);
						holder.videoView.requestFocus();
					}else{
						break;
					}
				}
				
				holder.playIcon.setVisibility(View.GONE);
				holder.thumbnail.setVisibility(View.GONE);
				holder.videoView.getCurrentPosition();
				holder.videoView.start();
				break;
			case R.id.fl_video_item:
				// Clicking a placeholder opens the add-video screen; clicking a real video pauses
				// it and shows the play icon again.
				if("".equals(video.getVideoPath())){//添加视频按钮
					intent = new Intent(VisitingCardEditActivity.this, AddVideoActivity.class);
					startActivity(intent);
				}else{//点击视频区域
					holder.playIcon.setVisibility(View.VISIBLE);
					holder.videoView.pause();
				}
				break;
			case R.id.ll_set_mian_video://设为主推视频
				// The chosen id goes first and the others keep their order: with [5, 8, 9] and 9
				// chosen, the list sent is [9, 5, 8]; an id not yet selected is still put first.
				long mainVideoId = video.getVideoId();
				ArrayList<Long> selectedVideoIdsTemp = new ArrayList<Long>();
				selectedVideoIdsTemp.add(0, mainVideoId);//将主推视频放在列表首位
				for(long videoId : selectedVideoIds){
					if(videoId != mainVideoId){
						selectedVideoIdsTemp.add(videoId);
					}
				}
				// selectedVideoIds itself is not changed here; only the new list is handed to the
				// save thread.
				saveVideos(selectedVideoIdsTemp);
				break;
			case R.id.ll_delete:
				long deleteVideoId = video.getVideoId();
				ArrayList<Long> selectedVideoIdsTemp2 = new ArrayList<Long>();
				// Deleting 8 from [5, 8, 9] sends [5, 9]; an id that is not in the list leaves it
				// unchanged.
				for(long videoId : selectedVideoIds){
					if(videoId != deleteVideoId){
						selectedVideoIdsTemp2.add(videoId);
					}
				}
				saveVideos(selectedVideoIdsTemp2);
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_back://返回
			// In preview mode, back only leaves preview and restores the editing controls;
			// otherwise it closes the screen.
			if(previewMode){
				previewMode = false;
				buttonBar.setVisibility(View.VISIBLE);
				previewButton.setVisibility(View.VISIBLE);
				labelPreviewLayout.setVisibility(View.GONE);
				addLabelButton.setVisibility(View.VISIBLE);
				
				listAdapter.notifyDataSetChanged();
			}else{
				finish();
			}
			break;
		case R.id.ll_save:
			// Saves the current selection unchanged.
			saveVideos(selectedVideoIds);
			break;
		case R.id.rl_preview:
			previewMode = true;
			buttonBar.setVisibility(View.GONE);
			previewButton.setVisibility(View.GONE);
			labelPreviewLayout.setVisibility(View.VISIBLE);
			addLabelButton.setVisibility(View.GONE);
			listAdapter.notifyDataSetChanged();
			break;
			
		case R.id.rl_add_label:
			intent = new Intent(this, VisitCardLabelActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存视频列表
	 * @param videoIds 选中视频的id列表 
	 */
	private void saveVideos(ArrayList<Long> videoIds) {
		// Stops a second save thread from starting while one is running; saving is not cleared in
		// this method.
		if(saving){
			Toast.makeText(getApplicationContext(), "正在保存，请稍后", Toast.LENGTH_SHORT).show();
		}else{
			saving = true;
			new SaveVideoListThread(this, videoIds).start();
		}
	}
	
	/**
	 * 加载用户信息
	 */
	private void loadCustomerInfo() {
		new LoadCustomerInfoThread(this).start();
	}
	
	
	
	private void loadVideos(int pageNum, int pageSize) {
		new LoadEditVideosThread(this, pageNum, pageSize).start();
	}
	@Override
	public void onError(Throwable error, Object content) {
		
	}
}
