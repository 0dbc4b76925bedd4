/*
 * Holds the search flow shared by the result screens: onCreate reads keyword, province, city and
 * type from the intent and requests page 1, the search box clears and restarts at page 1, and the
 * scroll listener asks for the next page when scrolling stops at the bottom. Subclasses supply the
 * adapter, the clearing and the search itself, which receives the page to fetch. The item
 * inflater, image display and collect click guard are helpers for the subclass adapters.
 */
package com.calmedor.zhipai.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 视频搜索结果（个人、企业）的公共部分：按关键字、省和城市查询，分页加载，滚动到底部加载下一页；
 * 结果格子的公共视图和收藏。各结果页只写自己的查询、格子内容和播放。
 */
public abstract class BaseSearchResultActivity extends MyActivity implements View.OnClickListener {

	// 搜索框
	private EditText searchEdit;
	// 结果列表
	private GridView videoGrid;

	// 搜索条件
	private String keyword = "";
	/**
	 * These starting values are overwritten in onCreate: getInt without a default gives 0 when
	 * provinceId or cityId is missing from the extras.
	 */
	int provinceId = 19, cityId = 291;
	int videoType = 1;

	/**
	 * pageNumber is the last page requested; it only grows while scrolling and a new search resets
	 * it to 1.
	 */
	private int pageNumber = 1, pageSize = 6;

	// 是否正在收藏
	boolean collecting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);

		// The start intent must carry extras; a missing keyword falls back to "" and a missing
		// type to 1.
		Bundle bundle = getIntent().getExtras();
		keyword = bundle.getString("condition", "");
		provinceId = bundle.getInt("provinceId");
		cityId = bundle.getInt("cityId");
		videoType = bundle.getInt("type", 1);

		initViews();

		// The first page loads once the views are ready, using the keyword from the intent.
		search(keyword, pageNumber, pageSize);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setText(keyword);
		searchEdit.setOnEditorActionListener(new SearchEditorListener());

		videoGrid = (GridView) findViewById(R.id.gv_video);
		videoGrid.setEmptyView(findViewById(R.id.ll_no_data));
		videoGrid.setAdapter(createAdapter());
		videoGrid.setOnScrollListener(new LoadMoreScrollListener());
	}

	/**
	 * 建立结果列表的适配器。
	 */
	abstract BaseAdapter createAdapter();

	/**
	 * 清空已显示的结果。
	 */
	abstract void clearResults();

	/**
	 * 查询一页结果。
	 */
	abstract void search(String keyword, int pageNumber, int pageSize);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cancel:
			finish();
			break;
		case R.id.iv_delete:
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * 新的搜索从第1页开始，先清空已显示的结果。
	 */
	private final class SearchEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// The trimmed box text becomes the keyword for this and every later page.
				keyword = searchEdit.getText().toString().trim();
				pageNumber = 1;
				// Clearing first keeps old results from staying above the new page 1.
				clearResults();
				search(keyword, pageNumber, pageSize);
				return true;
			}
			return false;
		}
	}

	/**
	 * 滚动停在列表底部时加载下一页。
	 */
	private final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
		boolean atBottom = false;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Recomputed on every scroll callback; true when the last item is on screen, never for
			// an empty list.
			atBottom = totalItemCount > 0
					&& (firstVisibleItem + visibleItemCount) == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loads only when scrolling comes to rest at the bottom; pageNumber is incremented
			// before the call, so from page 1 it requests page 2.
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				search(keyword, ++pageNumber, pageSize);
			}
		}
	}

	/**
	 * 结果列表的适配器：一页页追加到同一个列表。
	 */
	abstract class ResultAdapter<T> extends BaseAdapter {
		ArrayList<T> results;

		ResultAdapter(ArrayList<T> results) {
			this.results = results;
		}

		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public T getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}
	}

	/**
	 * 结果格子共有的视图。
	 */
	static class ViewHolder {
		ImageView thumbnail, portrait, playButton, collectButton;
		TextView titleText, nameText, locationText;
	}

	/**
	 * 加载一个结果格子，找出共有的视图放进 holder。
	 */
	View inflateItem(ViewHolder holder) {
		// Passing videoGrid with attachToRoot false lets the layout take the grid's params without
		// being added to it; the holder is stored as the view's tag for reuse.
		View convertView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.item_gridview_to_list, videoGrid, false);
		holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
		holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
		holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
		holder.collectButton = (ImageView) convertView.findViewById(R.id.iv_collect);
		holder.titleText = (TextView) convertView.findViewById(R.id.tv_name);
		holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_company_or_person);
		holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * 显示缩略图（地址没变就不重新加载）和头像。
	 */
	void displayImages(ViewHolder holder, String imageUrl, String portraitUrl) {
		// Recycled cells keep the last URL in the thumbnail tag, so the same URL is not loaded
		// again; a null URL always goes to the loader.
		if (imageUrl == null || !imageUrl.equals(holder.thumbnail.getTag())) {
			imageLoader.displayImage(imageUrl, holder.thumbnail, displayOptions,
					imageLoadingListener);
			holder.thumbnail.setTag(imageUrl);
		}
		// The portrait is requested on every bind.
		imageLoader.displayImage(portraitUrl, holder.portrait, displayOptions,
				imageLoadingListener);
	}

	/**
	 * 收藏；收藏进行中不再重复提交。
	 */
	abstract class CollectClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Offline users only get a login hint.
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else if (!collecting) {
				// collecting is set here and nothing in this class clears it; collect's completion
				// must set it back to false or later clicks are ignored.
				collecting = true;
				CircleLoadingDialog dialog = new CircleLoadingDialog(BaseSearchResultActivity.this, "");
				dialog.startAnimation();
				collect(dialog);
			}
		}

		/**
		 * 开始收藏线程，完成后关闭 dialog。
		 */
		abstract void collect(CircleLoadingDialog dialog);
	}

	@Override
	public void onError(Throwable e, Object params) {
		// Line number of the top frame of the thrown error.
		int lineNumber = e.getStackTrace()[0].getLineNumber();
		// Frame 1 of a fresh stack is the method that called onError; it is logged with that line
		// and params.
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, params);
	}
}
