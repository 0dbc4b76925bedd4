/*
 * A GridView that measures its height against a very large AT_MOST limit, so it reports the full
 * height of all its rows rather than a scrolled window. Its public measuring flag turns true at
 * each measure pass and false again when layout starts.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public boolean measuring = false;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The flag is cleared before the superclass lays out the children, so anything that runs
		// during layout sees false.
		measuring = false;
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuring = true;
		// 以极大的AT_MOST高度测量，使全部内容展开显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// A MeasureSpec keeps its mode in the top two bits, which leaves 30 bits for the size.
		// That is why the limit above is shifted right by two. The width spec passes through
		// unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
}
