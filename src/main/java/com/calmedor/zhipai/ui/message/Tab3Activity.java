/*
 * Hosts a two-page message tab. A ViewPager holds two views inflated from the same message layout,
 * and a cursor image under the tab titles slides between two positions worked out from the screen
 * width. Tab clicks only change the pager page. The page-change listener then recolours the
 * titles, shows or hides the second page's content and animates the cursor, and switchTab does the
 * same directly for a page requested by the launching intent. Each resume starts three background
 * checks, and rows on the second page open the system message, invitation and refusal screens.
 */
package com.calmedor.zhipai.ui.message;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.MessageBean;
import com.calmedor.zhipai.custom.MyActivity;

import java.util.ArrayList;

public class Tab3Activity extends MyActivity {

	private TextView tabFirst;
	private TextView tabSecond;
	private ViewPager viewPager;
	private ImageView cursor;
	/**
	 * The left margin that centres the cursor inside the first half of the screen; set in
	 * initCursor.
	 */
	private int cursorOffset = 0;
	private int cursorWidth;
	private View firstPage;
	private View secondPage;

	/**
	 * The page the cursor sits under. onPageSelected compares against it so that only a real
	 * change animates.
	 */
	private int currentPage = 0;

	/**
	 * Created while the activity is being constructed, so its messages run on that thread's
	 * looper.
	 */
	Handler handler = new Tab3MessageHandler(this);
	ListView firstListView;
	MessageListAdapter firstAdapter;

	ListView secondListView;
	MessageListAdapter secondAdapter;
	private LinearLayout firstPageContent;
	private LinearLayout secondPageContent;

	private RelativeLayout systemMessageLayout;
	private RelativeLayout positionInviteLayout;
	private RelativeLayout resumeRefuseLayout;

	ImageView systemPointView;
	ImageView positionPointView;
	ImageView resumeRefusePointView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tab_message);
		// initViews must run before initViewPager: it inflates both pages and stores the cursor
		// sizes that the page listener reads when it is created.
		initViews();
		initViewPager();
		boolean openMessage = getIntent().getBooleanExtra("message", false);
		if (openMessage) {
			// Set before switchTab, so the onPageSelected call that setCurrentItem triggers sees
			// no change and does not animate a second time.
			currentPage = 1;
			switchTab(currentPage);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, and starts three threads: system messages page
		// 1 with size 30, then position messages with approve 1 and with approve 2.
		loadSystemMessages(1, 30);
		loadPositionMessages(1, 30, 1);
		loadPositionMessages(1, 30, 2);
	}

	private void loadSystemMessages(int pageNumber, int pageSize) {
		UnreadMessageThread thread = new UnreadMessageThread(this, pageNumber, pageSize);
		thread.start();
	}

	private void loadPositionMessages(int pageNumber, int pageSize, int approve) {
		InviteCheckThread thread = new InviteCheckThread(this, approve, pageNumber, pageSize);
		thread.start();
	}

	private void initViews() {
		viewPager = (ViewPager) this.findViewById(R.id.viewPager);

		LayoutInflater inflater = this.getLayoutInflater();

		// Both pages come from the same layout, so ids such as lv and ll_message exist in each;
		// lookups must go through the page view, not the activity.
		firstPage = inflater.inflate(R.layout.message, null);
		firstPageContent = (LinearLayout) firstPage.findViewById(R.id.ll_message);
		firstListView = (ListView) firstPage.findViewById(R.id.lv);
		// The first list switches to its ll_no_data view whenever its adapter reports zero items.
		firstListView.setEmptyView(firstPage.findViewById(R.id.ll_no_data));

		secondPage = inflater.inflate(R.layout.message, null);
		secondPageContent = (LinearLayout) secondPage.findViewById(R.id.ll_message);
		systemMessageLayout = (RelativeLayout) secondPage.findViewById(R.id.rl_system_message);
		systemPointView = (ImageView) secondPage.findViewById(R.id.iv_message_system_point);
		positionInviteLayout = (RelativeLayout) secondPage.findViewById(R.id.rl_message_position);
		positionPointView = (ImageView) secondPage.findViewById(R.id.iv_message_position_point);
		resumeRefuseLayout = (RelativeLayout) secondPage.findViewById(R.id.rl_resume_refuse);
		resumeRefusePointView = (ImageView) secondPage.findViewById(R.id.iv_resume_refuse_point);
		secondListView = (ListView) secondPage.findViewById(R.id.lv);

		systemMessageLayout.setOnClickListener(new SystemMessageClickListener());
		// One listener type serves both rows and tells them apart by view id.
		positionInviteLayout.setOnClickListener(new MessageCategoryClickListener());
		resumeRefuseLayout.setOnClickListener(new MessageCategoryClickListener());

		// Runs before the pager is set up, so cursorOffset and cursorWidth are ready when
		// OnPageChangeListenerImpl captures them.
		initCursor();

		// The tab titles and cursor are in the activity layout, not in the page views, so the
		// activity's findViewById finds them.
		tabFirst = (TextView) findViewById(R.id.text1);
		tabSecond = (TextView) findViewById(R.id.text2);

		tabFirst.setOnClickListener(new TabClickListener(0));
		tabSecond.setOnClickListener(new TabClickListener(1));
	}

	public class TabClickListener implements View.OnClickListener {
		private int pageIndex = 0;

		public TabClickListener(int index) {
			this.pageIndex = index;
		}

		@Override
		public void onClick(View v) {
			// Only moves the pager; colours, content visibility and the cursor animation follow
			// from onPageSelected.
			viewPager.setCurrentItem(pageIndex);
		}
	}

	public class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
		/**
		 * Computed once, when the listener is created. An offset of 170 and a width of 200 give
		 * 170*2+200 = 540, half of a 1080 px screen.
		 */
		int pageOneX = (cursorOffset * 2) + cursorWidth;
		int pageTwoX = pageOneX * 2;

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			// Each case acts only when arriving from the other page, so reselecting the current
			// page starts no animation.
			switch (position) {
			case 0:
				if (currentPage == 1) {
					animation = new TranslateAnimation(pageOneX, 0, 0, 0);
					tabFirst.setTextColor(Color.parseColor("#292929"));
					tabSecond.setTextColor(Color.parseColor("#8e8d8d"));
					secondPageContent.setVisibility(View.GONE);
				}
				break;
			case 1:
				if (currentPage == 0) {
					animation = new TranslateAnimation(cursorOffset, pageOneX, 0, 0);
					tabSecond.setTextColor(Color.parseColor("#292929"));
					tabFirst.setTextColor(Color.parseColor("#8e8d8d"));
					secondPageContent.setVisibility(View.VISIBLE);
				}
				break;
			}
			currentPage = position;
			if (animation != null) {
				// fillAfter keeps the cursor at the end translation; without it the cursor would
				// jump back once the 300 ms run ends.
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}
	}

	/**
	 * Applies the page without comparing to currentPage. Any index other than 0 or 1 leaves the
	 * animation null and changes nothing.
	 */
	private void switchTab(int pageIndex) {
		int pageOneX = (cursorOffset * 2) + cursorWidth;
		int pageTwoX = pageOneX * 2;
		Animation animation = null;

		switch (pageIndex) {
		case 0:
			animation = new TranslateAnimation(pageOneX, 0, 0, 0);
			tabFirst.setTextColor(Color.parseColor("#292929"));
			tabSecond.setTextColor(Color.parseColor("#8e8d8d"));
			secondPageContent.setVisibility(View.GONE);
			break;
		case 1:
			animation = new TranslateAnimation(cursorOffset, pageOneX, 0, 0);
			tabSecond.setTextColor(Color.parseColor("#292929"));
			tabFirst.setTextColor(Color.parseColor("#8e8d8d"));
			secondPageContent.setVisibility(View.VISIBLE);
			break;
		}

		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			// Moving the pager raises onPageSelected, which records pageIndex as currentPage.
			viewPager.setCurrentItem(pageIndex);
		}
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);
		// The cursor width is the natural width of the tab drawable, decoded here once.
		cursorWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.tab).getWidth();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		int screenWidth = displayMetrics.widthPixels;

		// Centres the cursor in half the screen: a width of 1080 and a cursor of 200 give (540 -
		// 200) / 2 = 170.
		cursorOffset = ((screenWidth / 2 - cursorWidth) / 2);
		Matrix matrix = new Matrix();
		// The starting position is set through the image matrix; later moves are view animations
		// on top of it.
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	private void initViewPager() {
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		// The listener is created here, after initCursor, because its field initialisers read the
		// cursor sizes.
		viewPager.setOnPageChangeListener(new OnPageChangeListenerImpl());
	}

	/**
	 * Adapter over a message list and the ListView it fills. The constructor keeps the caller's
	 * list reference, so later changes to that list show after notifyDataSetChanged.
	 */
	final class MessageListAdapter extends BaseAdapter {
		ArrayList<MessageBean> messages;
		ListView listView;
		int approveState = 0;

		public MessageListAdapter(ArrayList<MessageBean> messages, ListView listView, int state) {
			this.messages = messages;
			this.listView = listView;
			this.approveState = state;
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return getMessage(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they shift when items are inserted or removed.
			return position;
		}

		public MessageBean getMessage(int position) {
			return this.messages.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// Each new row gets a sixth of the list's current height, so a 1200 px list gives
				// 200 px rows. Recycled rows keep the height they were created with.
				int heightOfList = listView.getHeight() / 6;
				// Inflated with the list as parent but not attached, and its layout params are
				// replaced on the next line.
				convertView = LayoutInflater.from(Tab3Activity.this.getApplicationContext()).inflate(R.layout.item_message, listView, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightOfList));

				holder.portraitView = (ImageView) convertView.findViewById(R.id.iv_portrait);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.hrView = (TextView) convertView.findViewById(R.id.tv_hr);
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_message_item);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (holder == null) {
				return null;
			}
			MessageBean msg = this.getMessage(position);
			holder.nameView.setText(msg.getMessageName());
			holder.contentView.setText(msg.getMessageContent());
			// A new listener on every bind keeps a recycled row tied to the message it shows now.
			holder.itemLayout.setOnClickListener(new MessageItemClickListener(msg));
			imageLoader.displayImage(msg.getMessageLogoUrl(), holder.portraitView, displayOptions, imageLoadingListener);
			return convertView;
		}

	}

	/**
	 * Holds a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView portraitView;
		TextView nameView;
		TextView hrView;
		TextView dateView;
		TextView contentView;
		RelativeLayout itemLayout;
	}

	/** 跳转到系统消息按钮点击事件实现类。 */
	private final class SystemMessageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Tab3Activity.this, SystemMessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/** 跳转到应聘邀请或简历被拒按钮点击事件实现类。 */
	private final class MessageCategoryClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Ids other than the two category rows fall through with no action.
			switch (v.getId()) {
			case R.id.rl_message_position:
				startActivity(new Intent(Tab3Activity.this, PostionInviteActivity.class));
				break;
			case R.id.rl_resume_refuse:
				startActivity(new Intent(Tab3Activity.this, PostionRefuseActivity.class));
				break;
			default:
				break;
			}
		}
	}

	/** 跳转到应聘聊天界面按钮点击事件实现类。 */
	private final class MessageItemClickListener implements View.OnClickListener {
		MessageBean message;

		public MessageItemClickListener(MessageBean message) {
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Tab3Activity.this, ChatActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Serves the two prebuilt page views. instantiateItem returns the view itself, which is why
	 * isViewFromObject compares by identity.
	 */
	private final class ViewPagerAdapter extends PagerAdapter {
		ArrayList<View> pageViews;

		public ViewPagerAdapter(ArrayList<View> views) {
			this.pageViews = views;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Removing and re-adding the same stored views lets the pager drop a page and restore it
		 * without inflating it again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	@Override
	public void onError(Throwable e, Object requestInfo) {

	}

}
