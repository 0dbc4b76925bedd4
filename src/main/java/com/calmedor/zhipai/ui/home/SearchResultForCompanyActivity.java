package com.calmedor.zhipai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.video.VideoDetailForCompanyActivity;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 企业视频搜索结果：按关键字（职位、公司名、视频标题）、省和城市查询企业视频，分页加载；可收藏和播放。
 */
public class SearchResultForCompanyActivity extends MyActivity implements View.OnClickListener {

	// 搜索框
	private EditText searchEdit;
	// 结果列表
	private GridView videoGrid;

	CompanyAdapter adapter;

	ArrayList<CompanyInfoBean> companies = new ArrayList<CompanyInfoBean>();

	// 搜索条件
	private String keyword = "";
	int provinceId = 19, cityId = 291;
	int videoType = 1;

	private int pageNumber = 1, pageSize = 6;

	// 是否正在收藏
	boolean collecting = false;

	Handler handler = new CompanySearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);

		Bundle bundle = getIntent().getExtras();
		keyword = bundle.getString("condition", "");
		provinceId = bundle.getInt("provinceId");
		cityId = bundle.getInt("cityId");
		videoType = bundle.getInt("type", 1);

		initViews();

		searchCompanies(keyword, pageNumber, pageSize);
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setText(keyword);
		searchEdit.setOnEditorActionListener(new SearchEditorListener());

		videoGrid = (GridView) findViewById(R.id.gv_video);
		videoGrid.setEmptyView(findViewById(R.id.ll_no_data));
		adapter = new CompanyAdapter(companies);
		videoGrid.setAdapter(adapter);
		videoGrid.setOnScrollListener(new LoadMoreScrollListener());
	}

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

	private void searchCompanies(String keyword, int pageNumber, int pageSize) {
		new CompanySearchThread(this, keyword, pageNumber, pageSize).start();
	}

	/**
	 * 新的搜索从第1页开始，先清空已显示的结果。
	 */
	private final class SearchEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				keyword = searchEdit.getText().toString().trim();
				pageNumber = 1;
				companies.clear();
				adapter.notifyDataSetChanged();
				searchCompanies(keyword, pageNumber, pageSize);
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
			atBottom = totalItemCount > 0
					&& (firstVisibleItem + visibleItemCount) == totalItemCount;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				searchCompanies(keyword, ++pageNumber, pageSize);
			}
		}
	}

	final class CompanyAdapter extends BaseAdapter {
		ArrayList<CompanyInfoBean> companies;

		public CompanyAdapter(ArrayList<CompanyInfoBean> companies) {
			this.companies = companies;
		}

		@Override
		public int getCount() {
			return companies.size();
		}

		public CompanyInfoBean getCompany(int position) {
			return companies.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getCompany(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_gridview_to_list, videoGrid, false);
				holder = new ViewHolder();
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnails);
				holder.portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
				holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
				holder.collectButton = (ImageView) convertView.findViewById(R.id.iv_collect);
				holder.titleText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_company_or_person);
				holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
				// 企业视频没有点赞
				holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_praise);
				holder.praiseLayout.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			CompanyInfoBean company = getCompany(position);
			holder.titleText.setText(company.getVideoTitle());
			holder.nameText.setText(company.getCompanyName());
			holder.locationText.setText(company.getCityName());

			String imageUrl = company.getVideoImgUrl();
			if (imageUrl == null || !imageUrl.equals(holder.thumbnail.getTag())) {
				imageLoader.displayImage(imageUrl, holder.thumbnail, displayOptions,
						imageLoadingListener);
				holder.thumbnail.setTag(imageUrl);
			}
			imageLoader.displayImage(company.getCompanyLogoUrl(), holder.portrait, displayOptions,
					imageLoadingListener);

			holder.playButton.setOnClickListener(new PlayClickListener(company));
			holder.collectButton.setOnClickListener(new CollectClickListener(company));
			return convertView;
		}
	}

	private class ViewHolder {
		ImageView thumbnail, portrait, playButton, collectButton;
		TextView titleText, nameText, locationText;
		LinearLayout praiseLayout;
	}

	/**
	 * 打开企业视频详情，带上与首页企业视频格子相同的参数。
	 */
	private final class PlayClickListener implements View.OnClickListener {
		private CompanyInfoBean company;

		PlayClickListener(CompanyInfoBean company) {
			this.company = company;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(SearchResultForCompanyActivity.this,
					VideoDetailForCompanyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("videoId", company.getVideoId());
			bundle.putLong("cmId", company.getCompanyId());
			bundle.putInt("type", videoType);
			bundle.putInt("videoCheckState", company.getVideoCheckState());
			bundle.putString("videoTitle", company.getVideoTitle());
			bundle.putString("videoIntroduce", company.getVideoIntroduce());
			bundle.putInt("videoSocial", company.getVideoSocial());
			bundle.putInt("videoLooks", company.getVideoLooks());
			bundle.putInt("videoSkill", company.getVideoSkill());
			bundle.putString("cmImageUrl", company.getCompanyLogoUrl());
			bundle.putString("videoImgUrl", company.getVideoImgUrl());
			bundle.putString("videoUrl", company.getVideoPath());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 收藏企业视频；收藏进行中不再重复提交。
	 */
	private final class CollectClickListener implements View.OnClickListener {
		private CompanyInfoBean company;

		CollectClickListener(CompanyInfoBean company) {
			this.company = company;
		}

		@Override
		public void onClick(View v) {
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			} else if (!collecting) {
				collecting = true;
				CircleLoadingDialog dialog = new CircleLoadingDialog(
						SearchResultForCompanyActivity.this, "");
				dialog.startAnimation();
				new CompanyCollectThread(SearchResultForCompanyActivity.this, company, dialog)
						.start();
			}
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
		int lineNumber = e.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, params);
	}
}
