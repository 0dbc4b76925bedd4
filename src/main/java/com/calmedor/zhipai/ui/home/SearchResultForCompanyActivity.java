package com.calmedor.zhipai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.CompanyInfoBean;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;
import com.calmedor.zhipai.ui.video.VideoDetailForCompanyActivity;

import java.util.ArrayList;

/**
 * 企业视频搜索结果：按关键字（职位、公司名、视频标题）、省和城市查询企业视频，分页加载；可收藏和播放。
 */
public class SearchResultForCompanyActivity extends BaseSearchResultActivity {

	CompanyAdapter adapter;

	/**
	 * Backing list for the adapter; clearResults empties it for a new search.
	 */
	ArrayList<CompanyInfoBean> companies = new ArrayList<CompanyInfoBean>();

	Handler handler = new CompanySearchResultHandler(this);

	@Override
	BaseAdapter createAdapter() {
		adapter = new CompanyAdapter(companies);
		return adapter;
	}

	@Override
	void clearResults() {
		companies.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	void search(String keyword, int pageNumber, int pageSize) {
		new CompanySearchThread(this, keyword, pageNumber, pageSize).start();
	}

	final class CompanyAdapter extends ResultAdapter<CompanyInfoBean> {

		public CompanyAdapter(ArrayList<CompanyInfoBean> companies) {
			super(companies);
		}

		public CompanyInfoBean getCompany(int position) {
			return getItem(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CompanyViewHolder holder;
			if (convertView == null) {
				holder = new CompanyViewHolder();
				convertView = inflateItem(holder);
				// 企业视频没有点赞
				holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_praise);
				// Hidden only on inflate; recycled cells stay hidden because this adapter only
				// shows company cells.
				holder.praiseLayout.setVisibility(View.GONE);
			} else {
				holder = (CompanyViewHolder) convertView.getTag();
			}

			CompanyInfoBean company = getCompany(position);
			holder.titleText.setText(company.getVideoTitle());
			holder.nameText.setText(company.getCompanyName());
			holder.locationText.setText(company.getCityName());

			// The company logo takes the portrait slot.
			displayImages(holder, company.getVideoImgUrl(), company.getCompanyLogoUrl());

			// New listeners on each bind, so a recycled cell acts on the company now at its
			// position.
			holder.playButton.setOnClickListener(new PlayClickListener(company));
			holder.collectButton.setOnClickListener(new CompanyCollectClickListener(company));
			return convertView;
		}
	}

	private static class CompanyViewHolder extends ViewHolder {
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
			// The detail screen gets the company id under "cmId" and the logo under "cmImageUrl",
			// the same keys personal videos use.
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
			// Company videos always pass videoPath as videoUrl.
			bundle.putString("videoUrl", company.getVideoPath());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 收藏企业视频。
	 */
	private final class CompanyCollectClickListener extends CollectClickListener {
		private CompanyInfoBean company;

		CompanyCollectClickListener(CompanyInfoBean company) {
			this.company = company;
		}

		@Override
		void collect(CircleLoadingDialog dialog) {
			// The dialog goes to the thread, which closes it when the collect ends.
			new CompanyCollectThread(SearchResultForCompanyActivity.this, company, dialog)
					.start();
		}
	}
}
