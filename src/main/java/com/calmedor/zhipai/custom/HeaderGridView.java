/*
 * Whenever headers exist, setAdapter wraps the given adapter in HeaderViewGridAdapter. The wrapper
 * reports each header as a row of numColumns cells placed ahead of the wrapped items. onMeasure
 * passes the grid's current column count to the wrapper, because all of its position arithmetic
 * depends on that count. The header list is shared by reference between the grid and the wrapper,
 * so a header added later shows up once observers are notified. Each header sits in a
 * FullWidthFixedViewLayout, and clipping stays off so the header can draw past its own cell.
 */
package com.calmedor.zhipai.custom;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * A GridView that can show header views above its items, each header spanning the full width.
 * Headers must be added before setAdapter. A header takes one whole row: its first cell holds the
 * header, the other cells of that row are invisible placeholders of the same height.
 */
public class HeaderGridView extends GridView {

	/**
	 * The item data is returned for the header's first cell, and isSelectable decides whether that
	 * cell is enabled.
	 */
	private static class FixedViewInfo {
		ViewGroup viewContainer;
		Object data;
		boolean isSelectable;
	}

	private ArrayList<FixedViewInfo> headerViewInfos = new ArrayList<FixedViewInfo>();

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This calls super directly because the override below ignores every request, so this call
		// is the only place clipping is set, and it sets it to false.
		super.setClipChildren(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Once super has measured, getNumColumns holds the measured count. setNumColumns notifies
		// only when the count actually changes, so repeated measures do not trigger repeated
		// notifies.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewGridAdapter) {
			((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	public void setClipChildren(boolean clipChildren) {
		// Headers are wider than one cell, so children are never clipped.
	}

	/**
	 * Adds a full-width header above the items.
	 * 
	 * @param v the header view
	 * @param data the item returned for the header's position
	 * @param isSelectable whether the header can be selected
	 */
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		ListAdapter adapter = getAdapter();
		// A plain adapter installed while there were no headers is never wrapped, so adding a
		// header then throws. With the wrapper installed, the header joins the shared list and
		// observers are notified.
		if (adapter != null && !(adapter instanceof HeaderViewGridAdapter)) {
			throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
		}
		FixedViewInfo info = new FixedViewInfo();
		FrameLayout container = new FullWidthFixedViewLayout(getContext());
		container.addView(v);
		info.viewContainer = container;
		info.data = data;
		info.isSelectable = isSelectable;
		headerViewInfos.add(info);
		if (adapter != null) {
			((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headerViewInfos.size() > 0) {
			HeaderViewGridAdapter headerAdapter = new HeaderViewGridAdapter(headerViewInfos, adapter);
			int numColumns = getNumColumns();
			// A count of 1 or less is skipped. The wrapper then keeps its default of 1 until
			// onMeasure supplies the measured count.
			if (numColumns > 1) {
				headerAdapter.setNumColumns(numColumns);
			}
			super.setAdapter(headerAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}

	/** Measures its header at the grid's full inner width. */
	private class FullWidthFixedViewLayout extends FrameLayout {
		FullWidthFixedViewLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The width ignores the cell width offered by the grid and uses the grid's measured
			// width minus its padding, keeping the offered mode. The height is measured as
			// offered.
			int targetWidth = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.getMode(widthMeasureSpec));
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Puts the header rows in front of the wrapped adapter's items. */
	private static class HeaderViewGridAdapter implements WrapperListAdapter {
		private final DataSetObservable dataSetObservable = new DataSetObservable();
		private final ListAdapter adapter;
		private final ArrayList<FixedViewInfo> headerViewInfos;
		private int numColumns = 1;

		HeaderViewGridAdapter(ArrayList<FixedViewInfo> headerViewInfos, ListAdapter adapter) {
			this.adapter = adapter;
			this.headerViewInfos = headerViewInfos;
		}

		int getHeadersCount() {
			return headerViewInfos.size();
		}

		void setNumColumns(int columns) {
			if (columns >= 1 && numColumns != columns) {
				numColumns = columns;
				notifyDataSetChanged();
			}
		}

		@Override
		public boolean isEmpty() {
			return (adapter == null || adapter.isEmpty()) && getHeadersCount() == 0;
		}

		@Override
		public int getCount() {
			// Each header uses a whole row of cells. For example, 2 headers in a 3-column grid
			// make 6 header cells, so with 10 items getCount returns 16.
			int headerCells = getHeadersCount() * numColumns;
			return adapter != null ? headerCells + adapter.getCount() : headerCells;
		}

		@Override
		public boolean areAllItemsEnabled() {
			if (adapter == null) {
				return true;
			}
			for (FixedViewInfo info : headerViewInfos) {
				if (!info.isSelectable) {
					return false;
				}
			}
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			int headerCells = getHeadersCount() * numColumns;
			if (position < headerCells) {
				// Only the first cell of a header row can be enabled. With 3 columns, position 3
				// is header 1's cell and position 4 is a placeholder, which is never enabled.
				return position % numColumns == 0 && headerViewInfos.get(position / numColumns).isSelectable;
			}
			int adjPosition = position - headerCells;
			if (adapter != null && adjPosition < adapter.getCount()) {
				return adapter.isEnabled(adjPosition);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public Object getItem(int position) {
			int headerCells = getHeadersCount() * numColumns;
			if (position < headerCells) {
				if (position % numColumns == 0) {
					return headerViewInfos.get(position / numColumns).data;
				}
				return null;
			}
			int adjPosition = position - headerCells;
			if (adapter != null && adjPosition < adapter.getCount()) {
				return adapter.getItem(adjPosition);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public long getItemId(int position) {
			int headerCells = getHeadersCount() * numColumns;
			if (adapter != null && position >= headerCells) {
				int adjPosition = position - headerCells;
				if (adjPosition < adapter.getCount()) {
					return adapter.getItemId(adjPosition);
				}
			}
			return -1;
		}

		@Override
		public boolean hasStableIds() {
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int headerCells = getHeadersCount() * numColumns;
			if (position < headerCells) {
				// The same container is returned for a header every time. Each placeholder copies
				// the container's current height so the row lines up; that height is 0 until the
				// header has been laid out.
				View headerContainer = headerViewInfos.get(position / numColumns).viewContainer;
				if (position % numColumns == 0) {
					return headerContainer;
				}
				if (convertView == null) {
					convertView = new View(parent.getContext());
				}
				convertView.setVisibility(View.INVISIBLE);
				convertView.setMinimumHeight(headerContainer.getHeight());
				return convertView;
			}
			int adjPosition = position - headerCells;
			if (adapter != null && adjPosition < adapter.getCount()) {
				return adapter.getView(adjPosition, convertView, parent);
			}
			throw new ArrayIndexOutOfBoundsException(position);
		}

		@Override
		public int getItemViewType(int position) {
			int headerCells = getHeadersCount() * numColumns;
			if (position < headerCells && position % numColumns != 0) {
				// The placeholders next to a header get a type of their own.
				return adapter != null ? adapter.getViewTypeCount() : 1;
			}
			if (adapter != null && position >= headerCells) {
				int adjPosition = position - headerCells;
				if (adjPosition < adapter.getCount()) {
					return adapter.getItemViewType(adjPosition);
				}
			}
			// Header cells use the list's header/footer type, which keeps them out of view
			// recycling.
			return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
		}

		@Override
		public int getViewTypeCount() {
			// The one extra type is for placeholders, whose type number equals the wrapped
			// adapter's type count, the first value past its own types. With no adapter,
			// placeholders are type 1 of 2.
			return adapter != null ? adapter.getViewTypeCount() + 1 : 2;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are registered both here and on the wrapped adapter, so a change to either
			// the headers or the items reaches the grid.
			dataSetObservable.registerObserver(observer);
			if (adapter != null) {
				adapter.registerDataSetObserver(observer);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			dataSetObservable.unregisterObserver(observer);
			if (adapter != null) {
				adapter.unregisterDataSetObserver(observer);
			}
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		void notifyDataSetChanged() {
			dataSetObservable.notifyChanged();
		}
	}
}
