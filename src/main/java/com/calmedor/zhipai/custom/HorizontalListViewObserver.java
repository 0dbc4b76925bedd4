/*
 * Passes adapter data-set events to a HorizontalListView. A change sets dataChanged under the
 * list's lock, and an invalidation resets the list. In both cases the list then redraws and lays
 * itself out again.
 */
package com.calmedor.zhipai.custom;

import android.database.DataSetObserver;

class HorizontalListViewObserver extends DataSetObserver {
	HorizontalListViewObserver(HorizontalListView listView) {
		super();
		this.listView = listView;
	}
	
	final HorizontalListView listView;
	
	@Override
	public void onChanged() {
		synchronized (listView) {
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
