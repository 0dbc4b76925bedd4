/*
 * A ScrollView that stops intercepting touches while Tab4Activity.touchedPosition is not -1, which
 * leaves those gestures to its children.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.calmedor.zhipai.ui.mine.Tab4Activity;

public class MyScrollView extends ScrollView {
	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The static field is read on every intercept check. Scrolling returns only after the
		// field is set back to -1.
		if (Tab4Activity.touchedPosition != -1) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
