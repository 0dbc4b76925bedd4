/*
 * Shows a popularity leaderboard: three fixed header slots for the top three players and a
 * scrolling list for everyone ranked after them. onCreate reads the type extra, binds the views
 * and asks for page 1 through loadPlayers, which starts a HotPlayerFetchThread unless loading is
 * true. topPlayers feeds refreshTopThree and the header click cases, and players feeds
 * PlayerAdapter. Dragging the ScrollView to its bottom requests the next page and plays the
 * loading animation. Tapping a header slot or a list row opens GbwPersonalDataActivity with the
 * same set of extras, including that player's 1-based overall rank.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.GbwHotPlayBean;
import com.calmedor.zhipai.custom.CircleImageView;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.custom.MyListView;
import com.calmedor.zhipai.util.AnimationHelper;

import java.util.ArrayList;

public class GbwHotPlayerActivity extends MyActivity implements View.OnClickListener{

    private CircleImageView secondPortrait;
    private CircleImageView firstPortrait;
    private CircleImageView thirdPortrait;
    private TextView secondName;
    private TextView firstName;
    private TextView thirdName;
    private TextView secondPlays;
    private TextView firstPlays; 
    private TextView thirdPlays;
    private MyListView listView;
    private RelativeLayout noteLayout;
    private ScrollView scrollView;
    private LinearLayout guideLayout;
    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    private Animation upAnimation;
    private Animation downAnimation;
    /**
     * Built in initViews around the same players list object, so rows reflect whatever that list
     * holds when the list view next asks the adapter.
     */
    public GbwHotPlayerActivity.PlayerAdapter adapter = null;

    /**
     * Holds the top three in rank order: index 0 is rank 1, index 2 is rank 3. refreshTopThree and
     * the header click cases read only these three indices.
     */
    ArrayList<GbwHotPlayBean> topPlayers = new ArrayList<GbwHotPlayBean>();

    /**
     * Players ranked fourth and below. This exact list instance is passed to PlayerAdapter, so it
     * must be changed in place and never reassigned.
     */
    ArrayList<GbwHotPlayBean> players = new ArrayList<GbwHotPlayBean>();
    /**
     * While true, loadPlayers starts no new fetch thread.
     */
    boolean loading = false;
    boolean finished = false;
    /**
     * Starts at 1 to match the page onCreate requests. The bottom-of-scroll handler pre-increments
     * it, so the first scroll-triggered load asks for page 2.
     */
    int page = 1;
    private int pageSize = 10;
    Handler handler = new HotPlayerHandler(this);
    
    /**
     * Defaults to 2 and is overwritten from the launching intent. It is forwarded unchanged in
     * every intent this screen starts.
     */
    int type = 2;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gbw_hot_player);
        type = getIntent().getIntExtra("type", 2);

        // The views and adapter must exist before any results are shown, so binding happens before
        // the first fetch is started.
        initViews();

        loadPlayers(1, pageSize);
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
		switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
                
            case R.id.rl_second:
                // The second slot reads index 1, so at least two top players are needed. With
                // fewer, the tap is ignored instead of throwing IndexOutOfBoundsException.
                if (topPlayers == null || topPlayers.size() < 2) {
                    return;
                }
                intent = new Intent(this, GbwPersonalDataActivity.class);
                GbwHotPlayBean bean = topPlayers.get(1);
                intent.putExtra("type", type);
                intent.putExtra("videoCmId", bean.getCmId());
                intent.putExtra("cmName", bean.getTrueName());
                intent.putExtra("cmImageUrl", bean.getHeadfilename());
                intent.putExtra("customerHotHigh", bean.getCustomerHotHigh());
                // The rank is fixed by the slot position and is not read from the bean, unlike the
                // list rows, which compute it from their position.
                intent.putExtra("rank", 2);
                startActivity(intent);
                break;

            case R.id.rl_first:
                // The first slot needs at least one entry. An empty topPlayers list makes the tap
                // do nothing.
                if (topPlayers == null || topPlayers.size() < 1) {
                    return;
                }
                intent = new Intent(this, GbwPersonalDataActivity.class);
                bean = topPlayers.get(0);
                intent.putExtra("type", type);
                intent.putExtra("videoCmId", bean.getCmId());
                intent.putExtra("cmName", bean.getTrueName());
                intent.putExtra("cmImageUrl", bean.getHeadfilename());
                intent.putExtra("customerHotHigh", bean.getCustomerHotHigh());
                intent.putExtra("rank", 1);
                startActivity(intent);
                break;
                
            case R.id.rl_third:
                // The third slot reads index 2, so all three top entries must be present.
                if (topPlayers == null || topPlayers.size() < 3) {
                    return;
                }
                intent = new Intent(this, GbwPersonalDataActivity.class);
                bean = topPlayers.get(2);
                intent.putExtra("type", type);
                intent.putExtra("videoCmId", bean.getCmId());
                intent.putExtra("cmName", bean.getTrueName());
                intent.putExtra("cmImageUrl", bean.getHeadfilename());
                intent.putExtra("customerHotHigh", bean.getCustomerHotHigh());
                intent.putExtra("rank", 3);
                startActivity(intent);
                break;

			default:
				break;
		}
	}

    private void initViews() {

        upAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.up_move);
        downAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.down_move);
        // Fill-after keeps each animated view at its end position once the animation stops,
        // instead of letting it snap back.
        upAnimation.setFillAfter(true);
        downAnimation.setFillAfter(true);

        secondPortrait = (CircleImageView) findViewById(R.id.iv_portrait_second);
        firstPortrait = (CircleImageView) findViewById(R.id.iv_portrait_first);
        thirdPortrait = (CircleImageView) findViewById(R.id.iv_portrait_third);

        secondName = (TextView) findViewById(R.id.tv_name_second);
        firstName = (TextView) findViewById(R.id.tv_name_first);
        thirdName = (TextView) findViewById(R.id.tv_name_third);

        secondPlays = (TextView) findViewById(R.id.tv_plays_second);
        firstPlays = (TextView) findViewById(R.id.tv_plays_first);
        thirdPlays = (TextView) findViewById(R.id.tv_plays_third);

        listView = (MyListView) findViewById(R.id.lv_gbw_player);
        adapter = new GbwHotPlayerActivity.PlayerAdapter(
                this, players);
        listView.setAdapter(adapter);
        // The ll_no_data view is shown in place of the list whenever players is empty.
        listView.setEmptyView(findViewById(R.id.ll_no_data));
        scrollView = (ScrollView) findViewById(R.id.scv_guide);
        // Paging is driven by touch moves on the outer ScrollView, not by the list's own scroll
        // events.
        scrollView.setOnTouchListener(new PlayerTouchListener());
        
        guideLayout = (LinearLayout) findViewById(R.id.rl_guide);
        noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
        loadingImage = (ImageView) findViewById(R.id.iv_anim);
        // The loading drawable must be an animation resource; otherwise the cast on the next line
        // throws ClassCastException.
        loadingImage.setBackgroundResource(R.drawable.loading);
        loadingAnimation = (AnimationDrawable) loadingImage
                .getBackground();
    }
    
    /**
     * Non-static inner class, so getView can use the activity's listView, imageLoader and display
     * options. Its players field shadows the activity's field but refers to the same list.
     */
    public class PlayerAdapter extends BaseAdapter {
		private ArrayList<GbwHotPlayBean> players = null;
		private Context context = null;
		@Override
		public Object getItem(int position) {
			return getPlayer(position);
		}
		public PlayerAdapter(Context context, ArrayList<GbwHotPlayBean> players) {
			this.players = players;
			this.context = context;
		}

		@Override
		public int getCount() {
			return players.size();
		}

		public GbwHotPlayBean getPlayer(int position) {
			return players.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlayerViewHolder holder = null;
			// Standard view-holder recycling: a row is inflated and its child views are looked up
			// once, then reused through the tag on later calls.
			if (convertView == null) {
				holder = new PlayerViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_gbw_hot_player, listView, false);
				// The inflated root's params are replaced with AbsListView params so each row
				// fills the list width and wraps its height.
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_player_item);
				holder.rankView = (TextView) convertView.findViewById(R.id.tv_rank);
				holder.portraitView = (CircleImageView) convertView
						.findViewById(R.id.iv_player_portrait);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_player_name);
				holder.playsView = (TextView) convertView
						.findViewById(R.id.tv_plays);
				convertView.setTag(holder);
			} else {
				holder = (PlayerViewHolder) convertView.getTag();
			}

			GbwHotPlayBean bean = players.get(position);
			holder.nameView.setText(bean.getTrueName());
			// the list continues after the top three
			holder.rankView.setText(bean.getRank() + 3 + "");
			holder.playsView.setText(bean.getCustomerHotHigh() + "人气");

			imageLoader.displayImage(bean.getHeadfilename(), holder.portraitView, displayOptions, imageLoadingListener);
			// A fresh listener is attached on every bind, so a recycled row opens the player it
			// currently shows, not the one it was first built for.
			holder.itemLayout.setOnClickListener(new PlayerItemClickListener(bean, position));
			return convertView;
		}
	}
	
	/**
	 * Opens the profile of one list row. Its rank is derived from the row position rather than
	 * from the bean.
	 */
	private final class PlayerItemClickListener implements View.OnClickListener {
	    GbwHotPlayBean player;
        int position;
        public PlayerItemClickListener(GbwHotPlayBean player, int position) {
            this.player = player;
            this.position  = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GbwHotPlayerActivity.this, GbwPersonalDataActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("videoCmId", player.getCmId());
            intent.putExtra("cmName", player.getTrueName());
            intent.putExtra("cmImageUrl", player.getHeadfilename());
            intent.putExtra("customerHotHigh", player.getCustomerHotHigh());
            // List rows start after the three header slots. Position 0 becomes rank 0 + 1 + 3 = 4,
            // and position 5 becomes rank 9.
            intent.putExtra("rank", position + 1 + 3);
            startActivity(intent);
        }
    }
    
    class PlayerViewHolder {
        ImageView portraitView; 
        TextView nameView;
        TextView rankView;
        TextView playsView;
		RelativeLayout itemLayout;
    }
    
    /**
     * Copies up to three entries from topPlayers into the header. It returns early when the list
     * is null or empty, leaving the header untouched.
     */
    final void refreshTopThree() {
        if (topPlayers == null || topPlayers.size() <= 0) {
            return;
        }
        
        // Each slot is filled only if its index exists. With two entries, the first and second
        // slots update while the third keeps its previous text and image.
        if (1 <= topPlayers.size()) {
            GbwHotPlayBean bean = topPlayers.get(0);
            // The header shows getNickName, whereas the click extras and the list rows use
            // getTrueName.
            firstName.setText(bean.getNickName());
            firstPlays.setText(bean.getCustomerHotHigh() + "");
            imageLoader.displayImage(bean.getHeadfilename(), firstPortrait, displayOptions, imageLoadingListener);
        }
        
        if (2 <= topPlayers.size()) {
            GbwHotPlayBean bean = topPlayers.get(1);
            secondName.setText(bean.getNickName());
            secondPlays.setText(bean.getCustomerHotHigh() + "");
            imageLoader.displayImage(bean.getHeadfilename(), secondPortrait, displayOptions, imageLoadingListener);
        }
        
        if (3 <= topPlayers.size()) {
            GbwHotPlayBean bean = topPlayers.get(2);
            thirdName.setText(bean.getNickName());
            thirdPlays.setText(bean.getCustomerHotHigh() + "");
            imageLoader.displayImage(bean.getHeadfilename(), thirdPortrait, displayOptions, imageLoadingListener);
        }
    }
    
    /**
     * Starts the next page load when the user drags the ScrollView to its bottom edge.
     */
    private final class PlayerTouchListener implements View.OnTouchListener {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Example bottom test: with content 1500 px tall, a viewport 1000 px tall and
                // scrollY 500, 1500 <= 1000 + 500 holds. A scrollY of 0 never counts, so content
                // shorter than the screen does not trigger paging.
                case MotionEvent.ACTION_MOVE:
                    // 是否到了滚动到了底部
                    if (v.getScrollY() > 0 
                            && scrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight() + v.getScrollY()) {
                        // Every move event at the bottom increments page before loadPlayers checks
                        // loading, so the page counter advances even when no fetch is started.
                        loadPlayers(++page, pageSize);
                        AnimationHelper.animateAndShow(scrollView, noteLayout, 
                                loadingAnimation, upAnimation, downAnimation);
                        // Returning false leaves the event unconsumed so the ScrollView still
                        // performs its normal scrolling.
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }
    
    /**
     * The parameters shadow the page and pageSize fields. The thread receives exactly the values
     * passed in.
     */
    private void loadPlayers(int page, int pageSize) {
        if (!loading) {
            new HotPlayerFetchThread(this, page, pageSize).start();
        }
    }
    
    @Override
    public void onError(Throwable e, Object data) {
        
    }
}
