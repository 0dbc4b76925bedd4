/*
 * Shows the user's visiting card: a profile header read from the local database, one large square
 * area for the current video, and a three-item gallery of the other videos. onResume refreshes the
 * header and starts a background load of the first page of four videos. The gallery adapter reads
 * galleryVideos, which a gallery item click rebuilds from videoList with the chosen video left out
 * and empty placeholders added up to three. Choosing an item sets currentVideo and needPrepare;
 * the play button then sets the video URI once and starts playback, while tapping the video area
 * pauses it.
 */
package com.calmedor.zhipai.ui.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.VisitCardVideoBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.vitamio.demo.DensityUtil;

import java.util.ArrayList;

public class VisitingCardActivity extends MyActivity implements View.OnClickListener{
	CircleImageView portraitView;//头像
	TextView usernameView;//姓名
	TextView occupationView;//职业
	private TextView labelView;//职业标签
	private FrameLayout videoItemLayout;//bigItemLayout
	private VideoView videoView;//大视频
	ImageView playButton;//播放、暂停按钮
	ImageView thumbnailView;//视频对应的缩略图
	VisitCardVideoBean currentVideo;//当前视频对象
	/**
	 * Source list that a gallery click rebuilds galleryVideos from.
	 */
	ArrayList<VisitCardVideoBean> videoList = new ArrayList<VisitCardVideoBean>();//接口返回视频列表
	ArrayList<VisitCardVideoBean> galleryVideos = new ArrayList<VisitCardVideoBean>();//3个小item对应的视频列表
	TextView noVideoNoteView;
	
	public Gallery gallery = null;
	public GalleryAdapter galleryAdapter = null;
	private int selectedIndex = 1;//当前选中的视频项
	
	/**
	 * Set again each time another gallery video is chosen, so the next play tap loads the new URI
	 * instead of resuming the old one.
	 */
	boolean needPrepare = true;//第一次播放视频的标志
	Handler handler = new GalleryUpdateHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visiting_card);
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
		videoItemLayout = (FrameLayout) findViewById(R.id.fl_video_item);
		
		//将大视频的宽高设置为屏幕宽度减去边距
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoItemLayout.getLayoutParams();
		int marginWidth = DensityUtil.dpToPx(getApplicationContext(), 30);
		// Width and height get the same value, so the video area is a square; for example, a 1080
		// px screen with a 90 px margin gives 990 × 990.
		layoutParams.width = screenWidth - marginWidth;
		layoutParams.height = screenWidth - marginWidth;
		videoItemLayout.setLayoutParams(layoutParams);
		
		videoView = (VideoView) findViewById(R.id.surface_view);
		playButton = (ImageView) findViewById(R.id.iv_play);
		thumbnailView = (ImageView) findViewById(R.id.iv_video_thumbnails);
		noVideoNoteView = (TextView) findViewById(R.id.tv_no_add_video_note);
		
		//Gallery部分
		int rightMargin = DensityUtil.dpToPx(getApplicationContext(), 8);//gallery右边的间距
		gallery = (Gallery) findViewById(R.id.gallery);
		
		// Shifts the gallery by one item width plus the gap; with the numbers above, and if the
		// gap comes out as 24 px, that is 990 / 3 + 24 = 354 px.
		gallery.scrollBy((screenWidth - marginWidth)/3 + rightMargin, 0);
		galleryAdapter = new GalleryAdapter(galleryVideos);
		gallery.setAdapter(galleryAdapter);
		
		// galleryVideos is still empty here, so this selects position 0.
		selectedIndex = galleryVideos.size() / 2;
		gallery.setSelection(selectedIndex);
		
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		gallery.setOnTouchListener(new GalleryTouchListener());
	}
	
	/**
	 * 显示个人资料的姓名,签名,头像等信息
	 */
	private void setData() {
		// The profile row is looked up with ZhiPaiApplication.cmId as the key.
		PersonalDataBean mPersonalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);

		if (mPersonalDataBean == null) {
			Toast.makeText(getApplicationContext(), "请填写个人资料", Toast.LENGTH_SHORT).show();
		} else {
			imageLoader.displayImage(mPersonalDataBean.getHeadfile(), portraitView, displayOptions, imageLoadingListener);
			usernameView.setText(mPersonalDataBean.getTrueName());
			occupationView.setText(mPersonalDataBean.getFunctionName());
			
			String personTag = mPersonalDataBean.getPersonTag();
			// Stores the tag under curLabel for SaveCardThread to send as personTag; a null tag is
			// stored as an empty string.
			PrefsUtil.putValue(getApplicationContext(), "curLabel", null == personTag ? "" : personTag);
			if(!"".equals(personTag)){
				labelView.setText(personTag);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on creation, so the header and the video list are read
		// again each time the screen returns to the front.
		setData();//显示用户个人信息
		loadVideos(1, 4);//加载视频列表
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_back://返回
			finish();
			break;
		case R.id.iv_play:
			// Nothing plays until a gallery click has set currentVideo.
			if (currentVideo != null) {
				playButton.setVisibility(View.GONE);
				thumbnailView.setVisibility(View.GONE);
				
				// The URI is set only on the first tap after a video is chosen; later taps call
				// start on the same source, which resumes after a pause.
				if (needPrepare) {
					String videoPath = currentVideo.getVideoPath();
					if(!"".equals(videoPath)&&videoPath!=null){
						needPrepare = false;
						Uri uri = Uri.parse(videoPath);
						videoView.setVideoURI(uri);
						videoView.requestFocus();
					}else{
						break;
					}
				}

				videoView.getCurrentPosition();
				videoView.start();
			}
			break;
		case R.id.fl_video_item:
			// Tapping the video area pauses playback and brings back the play button; the
			// thumbnail stays hidden.
			if (currentVideo != null) {
				playButton.setVisibility(View.VISIBLE);
				videoView.pause();
			}
			break;
		case R.id.rl_edit://编辑名片
			intent = new Intent(this, VisitingCardEditActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_qr_code:
			// The QR screen needs the profile, so it is read again from the database, and the same
			// toast as in setData is shown when no profile exists.
			PersonalDataBean mPersonalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
			
			if (mPersonalDataBean == null) {
				Toast.makeText(getApplicationContext(), "请填写个人资料", Toast.LENGTH_SHORT).show();
			}else{
				Intent intentQrCode = new Intent(this, QRCodeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("headfile", mPersonalDataBean.getHeadfile());
				bundle.putString("trueName", mPersonalDataBean.getTrueName());
				bundle.putString("curJob", mPersonalDataBean.getCurJob());
				bundle.putString("qrCodeUrl", mPersonalDataBean.getQrCodeUrl());
				Log.e("&&&&&", "******mPersonalDataBean.getQrCodeUrl() = " + mPersonalDataBean.getQrCodeUrl());
				intentQrCode.putExtras(bundle);
				startActivity(intentQrCode);
				
			}
			
			break;
		default:
			break;
		}
	}
	
	private final class GalleryTouchListener implements
			View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true for ACTION_MOVE consumes drags, so the gallery cannot be scrolled by
			// swiping; down and up events are not consumed, so taps still reach the items.
			return event.getAction() == MotionEvent.ACTION_MOVE;
		}
	}
	
	/**
	 * Works on the very list passed in (galleryVideos), so changes to that list show after
	 * notifyDataSetChanged.
	 */
	final class GalleryAdapter extends BaseAdapter {
		ArrayList<VisitCardVideoBean> videos = new ArrayList<VisitCardVideoBean>();
		
		public GalleryAdapter(ArrayList<VisitCardVideoBean> videos2) {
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
			GalleryViewHolder holder;
			// Views are inflated and sized once and then reused through the holder kept in the
			// tag.
			if (convertView == null) {
				holder = new GalleryViewHolder();
				int width = gallery.getWidth();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_video_pic,null);
				convertView.setLayoutParams(new Gallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				
				//设置item的宽高
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				holder.itemLayout = (FrameLayout) convertView.findViewById(R.id.fl_item);
				Gallery.LayoutParams layoutParams = (Gallery.LayoutParams) holder.itemLayout.getLayoutParams();
				int marginWidth = DensityUtil.dpToPx(getApplicationContext(), 30);
				int rightMargin = DensityUtil.dpToPx(getApplicationContext(), 8);
				// Three items fit in the space left after the outer margin and the gap; for
				// example, 1080 - 90 - 24 = 966 gives 322 px squares.
				layoutParams.width = (screenWidth - marginWidth - rightMargin) / 3;
				layoutParams.height = (screenWidth - marginWidth - rightMargin) / 3;
				holder.itemLayout.setLayoutParams(layoutParams);
				
				holder.thumbnail = (ImageView)convertView.findViewById(R.id.iv_video_thumbnails);
				holder.playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
				convertView.setTag(holder);
			}else{
				holder = (GalleryViewHolder) convertView.getTag();
			}
			VisitCardVideoBean video = getVideo(position);
			if(video == null){//当前项为空
				return null;
			}
			String videoImgUrl = video.getVideoImgUrl();
			// A placeholder with no image URL shows no play icon but still gets a click listener,
			// which opens the add-video screen.
			if(videoImgUrl == null || "".equals(videoImgUrl)){
				holder.playIcon.setVisibility(View.GONE);
				holder.itemLayout.setOnClickListener(new GalleryItemClickListener(position));
				return convertView;
			}
			
			// The thumbnail's tag keeps the URL last loaded into it, so a reused view already
			// showing this image is not loaded again.
			if (!videoImgUrl.equals(holder.thumbnail.getTag())) {
				imageLoader.displayImage(videoImgUrl, holder.thumbnail, displayOptions, imageLoadingListener);
			}
			holder.thumbnail.setTag(videoImgUrl);
			holder.playIcon.setVisibility(View.VISIBLE);
			holder.itemLayout.setOnClickListener(new GalleryItemClickListener(position));
			
			return convertView;
		}
	}
	
	/**
	 * Keeps the position it was bound with and reads the item from the adapter at click time.
	 */
	private final class GalleryItemClickListener implements
			View.OnClickListener {
		private int position;//当前gallery的position
		
		public GalleryItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Log.e("aaaaaaaaaaaaaaaa", "-----------OnClickListenerGalleryItem-----position = " + position);
			VisitCardVideoBean curVideo = galleryAdapter.getVideo(position);
			if(curVideo != null){
				// Placeholders carry an empty image URL and open the add-video screen instead of
				// being played.
				if("".equals(curVideo.getVideoImgUrl())){
					Intent intent = new Intent(VisitingCardActivity.this, AddVideoActivity.class);
					startActivity(intent);
				}else{
					//释放原来videoView的视频资源
					if(videoView!=null){
						// Releases the old source before another video becomes current.
						videoView.stopPlayback();
					}
					
					currentVideo = curVideo;
					imageLoader.displayImage(currentVideo.getVideoImgUrl(), thumbnailView, displayOptions, imageLoadingListener);
					thumbnailView.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.VISIBLE);
					// Makes the next play tap load the newly chosen video's URI.
					needPrepare = true;
					
					//更新item视频缩略图
					if(videoList != null && videoList.size() > 0){
						galleryVideos.clear();
						
						//获取除当前视频以外的视频
						for(VisitCardVideoBean video : videoList){
							// Every video in videoList except the chosen one goes into the
							// gallery, in list order.
							if(video.getVideoId() != curVideo.getVideoId()){
								galleryVideos.add(video);
							}
						}
						
						//填充剩余视频列表
						int len = 3 - galleryVideos.size();
						// This one placeholder object fills every empty slot.
						VisitCardVideoBean tempVideo = new VisitCardVideoBean();
						for(int i = 0; i < len; i++){
							tempVideo.setVideoImgUrl("");//没有对应数据的项设置VideoImgUrl为空串
							galleryVideos.add(tempVideo);
						}
						
						galleryAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	private class GalleryViewHolder{
		FrameLayout itemLayout;
		ImageView thumbnail;
		ImageView playIcon;
	}

	@Override
	public void onError(Throwable error, Object content) {
		
	}
	
	/**
	 * Page number and page size are handed to LoadQrVideosThread, which runs on its own thread.
	 */
	private void loadVideos(int pageNum, int pageSize) {
		new LoadQrVideosThread(this, pageNum, pageSize).start();
	}
}
