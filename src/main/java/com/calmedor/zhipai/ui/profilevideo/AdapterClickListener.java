/*
 * Per-page click handler for the guide pager: it keeps its page's position, and a click calls
 * showHomeGuide on the adapter's activity for every position.
 */
package com.calmedor.zhipai.ui.profilevideo;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
	private final int position;

	final GbwActivity.GuidePagerAdapter adapter;
	AdapterClickListener(GbwActivity.GuidePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (position == 0) {
			adapter.activity.showHomeGuide();
		} else {
			adapter.activity.showHomeGuide();
		}
	}		
}
