/*
 * Full-screen guide that pages through two inflated guide layouts with a ViewPager and a row of
 * dot indicators. It opens the login screen when v_finish is clicked. initViews inflates the
 * pages, setupPager lists them in pageViews, and setupIndicators builds one dot per page. That
 * order is required, because each step reads fields the previous one set. PageIndicatorListener
 * turns the selected page's dot green and the others white.
 */
package com.calmedor.zhipai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;

import java.util.ArrayList;

/**
 * 引导页 <br>
 */
public class NavigationActivity extends MyActivity implements View.OnClickListener {		
	
	/**分页(多页面切换器),页码指示器组,页码指示装饰布局,页码指示图标 */
	private ViewPager pager;	
	/**
	 * indicator only ends up holding the last dot made in the loop; the indicators array keeps all
	 * of them.
	 */
	private ImageView indicator, guideImage1, guideImage3;	
	private ViewGroup indicatorGroup; 
	private View guideView1, guideView3;		
	
	/**布局视图组,指示图片数组	 */
	ArrayList<View> pageViews;
	private ImageView[] indicators;		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		//设置窗口全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.navigation);		
		initViews();	
		setupPager();
		setupIndicators();
	}	

	/** 初始化布局视图 */
	private void initViews() {	
		pager = (ViewPager) findViewById(R.id.viewPager);
		indicatorGroup  = (ViewGroup) findViewById(R.id.viewGroup);
		LayoutInflater inflater = this.getLayoutInflater();
		guideView1 = inflater.inflate(R.layout.guide1, null);
		guideImage1 = (ImageView) guideView1.findViewById(R.id.iv_anim1);
		guideView3 = inflater.inflate(R.layout.guide3, null);
		guideImage3 = (ImageView) guideView3.findViewById(R.id.iv_anim3);	
	}	

	/** 页面适配器 */
	private void setupPager() {
		pageViews = new ArrayList<View>();
		pageViews.add(guideView1);
		pageViews.add(guideView3);		
		// setupIndicators later sets GuidePagerAdapter over the same pageViews list, and that
		// adapter is the one left on the pager.
		pager.setAdapter(new GuideViewPagerAdapter(pageViews));
	}	 

	/** 初始化页码指示器组 */
	private void setupIndicators() {
		// One dot per page, so the array length equals the page count, which onPageSelected relies
		// on when indexing by page position.
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicator = new ImageView(this);
			// LayoutParams and setMargins take raw pixels, so each dot is 13 by 13 pixels with 10
			// pixels on either side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(13, 13);
			params.setMargins(10, 0, 10, 0);
			indicator.setLayoutParams(params);			
			indicators[i] = indicator;			
			// The first dot starts green because the pager opens on page 0.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.circle_green_point);
			} 
			else {
				indicators[i].setBackgroundResource(R.drawable.circle_white_point);
			}
			indicatorGroup.addView(indicators[i]);
		}		
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(new PageIndicatorListener());
	}

	/** 点击事件 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		/** 跳转登陆界面 */
		case R.id.v_finish:
			Intent intent1 = new Intent(this, LoginActivity.class);
			startActivity(intent1);
			// Finishing removes the guide, so back from login does not return to it.
			finish();
			break;
		default:
			break;
		}
	}	
	
	/** 页面适配器继承类 */
	private final class GuideViewPagerAdapter extends PagerAdapter {
		ArrayList<View> views;	

		public GuideViewPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}
		
		/** 创建*/
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			// The page view itself is the key object, which isViewFromObject matches by identity.
			return views.get(position);
		}		
		
		/** 销毁 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}		
		
		/** 判断视图是否对应该对象 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}		
		
		/** 返回长度 */
		@Override
		public int getCount() {
			return views.size();
		}
	}	
	
	/** 页面适配器 */
	private final class GuidePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {	
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {							
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {		
			((ViewPager)container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {			
			((ViewPager)container).addView(pageViews.get(position));			
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state, and restoreState ignores whatever it is
			// given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}

		@Override
		public void finishUpdate(View container) {
			
		}		
	}		
	
	/** 页码指示监听器 */
	class PageIndicatorListener implements ViewPager.OnPageChangeListener {
		/** 页面滚动状态监听 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		/** 页面滚动时监听 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}		
		/** 页面被选中监听 */
		@Override
		public void onPageSelected(int selectedItem) {			
			for (int i = 0; i < indicators.length; i++) {
				// Every pass sets the selected dot green and turns each other index white, so
				// exactly one dot ends green. With two pages, selecting 1 leaves dot 1 green and
				// dot 0 white.
				indicators[selectedItem].setBackgroundResource(R.drawable.circle_green_point);
				if (selectedItem != i) {
					indicators[i].setBackgroundResource(R.drawable.circle_white_point);
				}
			}
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
	}

}
