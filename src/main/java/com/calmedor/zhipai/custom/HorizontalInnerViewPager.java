package com.calmedor.zhipai.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager placed inside a vertically scrolling parent (a list or grid header): it keeps
 * horizontal drags for itself and hands mostly vertical drags back to the parent.
 */
public class HorizontalInnerViewPager extends ViewPager {
	private float downX;
	private float downY;

	public HorizontalInnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// From touch-down, the parent may not steal the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that goes more up or down than sideways belongs to the parent.
			if (Math.abs(ev.getX() - downX) < Math.abs(ev.getY() - downY)) {
				// Once given back, the parent keeps it for the rest of the gesture. Later sideways
				// movement does not reclaim it.
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		// Every event still reaches the ViewPager.
		return super.dispatchTouchEvent(ev);
	}
}
