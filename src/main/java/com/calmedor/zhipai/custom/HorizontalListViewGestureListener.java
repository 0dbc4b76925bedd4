/*
 * Turns gestures from a GestureDetector into actions on a HorizontalListView. Down and fling
 * events are handed to the list's own methods. A scroll adds the drag distance to the list's nextX
 * and asks for a new layout. Taps and long presses are matched against the visible children in
 * screen coordinates and then fire the list's item listeners. The adapter position of a child is
 * leftViewIndex + 1 + its child index.
 */
package com.calmedor.zhipai.custom;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	HorizontalListViewGestureListener(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	final HorizontalListView listView;

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// nextX is changed while holding the list's monitor, the same lock the data-set observer
		// takes when it sets dataChanged. A positive distanceX, from dragging left, moves nextX
		// forward.
		synchronized (listView) {
			listView.nextX += (int) distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// getChildCount is read again on each pass. The loop stops at the first child whose screen
		// rectangle holds the tap.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			if (isViewUnder(e, child)) {
				if (listView.onItemClicked != null) {
					// Example of the position: with leftViewIndex 4, a tap on the second child (i
					// = 1) reports position 6 and adapter.getItemId(6).
					listView.onItemClicked.onItemClick(listView, child, listView.leftViewIndex + 1
							+ i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				if (listView.onItemSelected != null) {
					listView.onItemSelected.onItemSelected(listView, child,
							listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1
									+ i));
				}
				// Only the first child that contains the point fires, so a tap never reports two
				// items.
				break;
			}
		}
		// The tap is consumed even when it lands on no child.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = listView.getChildAt(i);
			if (isViewUnder(e, child)) {
				if (listView.onItemLongClicked != null) {
					listView.onItemLongClicked.onItemLongClick(listView, child, listView.leftViewIndex + 1
							+ i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
				}
				break;
			}
		}
	}

	/**
	 * Compares the event's raw screen coordinates with the child's on-screen bounds, so scroll
	 * offsets do not matter. Rect.contains includes left and top but excludes right and bottom: a
	 * child at screen x 100 that is 50 wide matches raw x 100 to 149.
	 */
	private boolean isViewUnder(MotionEvent e, View child) {
		Rect viewRect = new Rect();
		int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		int left = childPosition[0];
		int right = left + child.getWidth();
		int top = childPosition[1];
		int bottom = top + child.getHeight();
		viewRect.set(left, top, right, bottom);
		return viewRect.contains((int) e.getRawX(), (int) e
				.getRawY());
	}
}
