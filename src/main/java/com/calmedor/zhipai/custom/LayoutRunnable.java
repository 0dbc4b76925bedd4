/*
 * A Runnable whose only action is to request a new layout pass on the wrapped HorizontalListView.
 */
package com.calmedor.zhipai.custom;

class LayoutRunnable implements Runnable {
	LayoutRunnable(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	final HorizontalListView listView;

	@Override
	public void run() {
		listView.requestLayout();
	}

}
