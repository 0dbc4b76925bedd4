/*
 * Screen that shows three guide pages in a ViewPager. initViews inflates the three layouts once,
 * and initPager hands those same view objects to GuidePagerAdapter. Swiping therefore attaches and
 * detaches prebuilt views rather than inflating new ones. initViews must run before initPager,
 * because the page list is built from the fields it fills.
 */
package com.calmedor.zhipai.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;

import java.util.ArrayList;

public class ClassifyActivity extends MyActivity {
	private ViewPager viewPager;
	private View guideView1;
	private View guideView2;
	private View guideView3;
    private ImageView animImageView1; //in guide1.xml
    private ImageView animImageView2; //in guide2.xml
    private ImageView animImageView3; //in guide3.xml

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation);
        initViews();
        initPager();
	}

    private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		LayoutInflater inflater = getLayoutInflater();
		guideView1 = inflater.inflate(R.layout.guide1, null);
        animImageView1 = (ImageView) guideView1.findViewById(R.id.iv_anim1);
		guideView2 = inflater.inflate(R.layout.guide2, null);
        animImageView2 = (ImageView) guideView2.findViewById(R.id.iv_anim2);
		guideView3 = inflater.inflate(R.layout.guide3, null);
        animImageView3 = (ImageView) guideView3.findViewById(R.id.iv_anim3);
	}

    private void  initPager() {
		ArrayList<View> guideViews = new ArrayList<View>();
        guideViews.add(guideView1);
		guideViews.add(guideView2);
		guideViews.add(guideView3);		
		viewPager.setAdapter(new GuidePagerAdapter(guideViews));
	}

    /**
     * Each page view is its own key: instantiateItem returns the view it adds, and
     * isViewFromObject matches by identity.
     */
    private final class GuidePagerAdapter extends PagerAdapter {
		ArrayList<View> pages;

		/**
		 * Keeps the list itself, so the pages stay in the order initPager added them.
		 */
		public GuidePagerAdapter(ArrayList<View> guideViews) {
			pages = guideViews;
		}

		@Override
		public int getCount() {
			// Three pages, from the list built in initPager.
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == obj;
		}
				
		/**
		* Destroy a Item
		*/
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		/**
		* Instantiate a Item
		*/
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			// Returning the view makes it the key that destroyItem and isViewFromObject later
			// receive.
			return pages.get(position);
		}
	}

	@Override
	public void onError(Throwable error, Object obj) {
	}
}
