/*
 * Shows a list of companies fetched from a paged HTTP endpoint and opens a company's info screen
 * when a row is tapped. onCreate binds the adapter to the companies list, shows a one-time guide
 * dialog gated by a stored preference, and starts a background thread for page 1 with 40 entries.
 * The thread posts either an error text as message 0 or the parsed company list as message 1 to
 * SfzpHandler. The handler appends to the same list the adapter reads and notifies it on the main
 * thread.
 */
package com.calmedor.zhipai.ui.sfzp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.SfzpCompanyInfoBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.custom.MyListView;
import com.calmedor.zhipai.service.HttpUtil;
import com.calmedor.zhipai.ui.job.CompanyInfoActivity;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.PrefsUtil;
import com.calmedor.zhipai.vitamio.demo.DensityUtil;

import java.util.ArrayList;

public class SfzpActivity extends MyActivity implements View.OnClickListener
{
	/**
	 * Shared by reference with the adapter: SfzpHandler appends to this object and the adapter
	 * reads it, so replacing it with another list would leave the adapter on the old one.
	 */
	ArrayList<SfzpCompanyInfoBean> companies = new ArrayList<SfzpCompanyInfoBean>();
	private MyListView listView;
	CompanyListAdapter adapter;

	/**
	 * 初始页
	 */
	private int pageNumber = 1;

	/**
	 * 每页最多显示的记录条数
	 */
	private int pageSize = 40;

	/**
	 * The implicit no-argument Handler constructor ties it to the looper of the thread creating
	 * the activity, the main thread, so load results are applied there.
	 */
	private Handler handler = new SfzpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sfzp);
		// initListView runs before the load thread starts, so adapter is already set when message
		// 1 is handled.
		initListView();
		// The flag defaults to false, so the guide appears on first launch; showGuideDialog stores
		// true, so later launches skip it.
		if (!(Boolean) PrefsUtil.getValue(getApplicationContext(), "sfzpHomeGuide", false))
		{
			showGuideDialog();
		}
		CompanyListLoadThread companyLoadThread = new CompanyListLoadThread(pageNumber, pageSize);
		companyLoadThread.start();
	}

	@Override
	public void onError(Throwable error, Object content)
	{

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_banner:
			// The banner reopens the guide on demand, whatever the stored flag says.
			showGuideDialog();
			break;
		default:
			break;
		}
	}

	private final class CompanyListLoadThread extends Thread
	{
		int pageNumber;
		int pageSize;

		public CompanyListLoadThread(int pageNumber, int pageSize)
		{
			this.pageNumber = pageNumber;
			this.pageSize = pageSize;
		}

		@Override
		public void run()
		{
			super.run();
			StringBuilder builder = new StringBuilder();
			// With the defaults this gives "?pageNumber=1&pageSize=40".
			builder.append('?').append("pageNumber=").append(pageNumber).append("&pageSize=").append(pageSize);
			String jsonObjectStr = HttpUtil.get(ApiUrlBuilder.buildApiUrl(getApplicationContext(), "http://open.recruit-site.example/api/companyInfo/queryCompanyInfoBy12Activity"), builder.toString());
			Log.e("FFFFFFFFFFFFFFFFFFFFF", "-----------------------jsonObjectStr = " + jsonObjectStr);
			Message message = new Message();
			// Any of these replies, including a body without the substring list, yields message 0
			// with a retry notice instead of parsing.
			if (jsonObjectStr == null || "".equals(jsonObjectStr) || "{}".equals(jsonObjectStr) || jsonObjectStr.contains("errCode")
					|| !jsonObjectStr.contains("list"))
			{
				message.what = 0;
				message.obj = "网络弱，请稍后重试";
			}
			else
			{
				JSONObject sfzpObject = JSONObject.parseObject(jsonObjectStr);
				// The array is serialised back to text so that parseArray can map each element to
				// SfzpCompanyInfoBean.
				String jsonStr = sfzpObject.getJSONArray("list").toJSONString();
				ArrayList<SfzpCompanyInfoBean> list = (ArrayList<SfzpCompanyInfoBean>) JSONObject.parseArray(jsonStr, SfzpCompanyInfoBean.class);
				message.what = 1;
				message.obj = list;
			}
			// Exactly one message is sent per run, whichever branch was taken.
			handler.sendMessage(message);
		}
	}

	private void initListView()
	{
		listView = (MyListView) findViewById(R.id.lv);
		// The adapter receives the activity's own list object, not a copy.
		adapter = new CompanyListAdapter(this.companies);
		listView.setAdapter(adapter);
	}

	private void addSampleCompanies()
	{
		for (int i = 0; i < 10; i++)
		{
			SfzpCompanyInfoBean company = new SfzpCompanyInfoBean();
			company.setCompanyname("aaaaa" + i);
			companies.add(company);
		}
	}

	private void showGuideDialog()
	{
		// The flag is stored before the dialog is built, so it is also set when the guide is
		// opened from the banner.
		PrefsUtil.putValue(getApplicationContext(), "sfzpHomeGuide", true);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		EditText input = new EditText(this);
		dialog.setView(input);
		dialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// Width and height take the full display size, so the guide covers the screen.
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();

		dialog.getWindow().setAttributes(layoutParams);
		Window window = dialog.getWindow();
		// Setting the window's content after show() replaces the view the dialog built, including
		// the EditText set above; the ids below are looked up in this layout.
		window.setContentView(R.layout.dialog_for_sfzp);
		ImageView img = (ImageView) window.findViewById(R.id.iv_gbw);
		img.setBackgroundResource(R.drawable.sfzp_pop_step);
		RelativeLayout rlPopEntry = (RelativeLayout) window.findViewById(R.id.rl_pop_entry);
		// The entry area of the dialog layout is hidden, leaving the cancel area as the only
		// control, which closes the dialog.
		rlPopEntry.setVisibility(View.GONE);
		RelativeLayout rlCancel = (RelativeLayout) window.findViewById(R.id.rl_pop_cancel);
		rlCancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
	}

	final class CompanyListAdapter extends BaseAdapter
	{

		/**
		 * This empty list is replaced in the constructor by the list passed in.
		 */
		ArrayList<SfzpCompanyInfoBean> companies = new ArrayList<SfzpCompanyInfoBean>();

		public CompanyListAdapter(ArrayList<SfzpCompanyInfoBean> companies)
		{
			this.companies = companies;
		}

		@Override
		public int getCount()
		{
			return companies.size();
		}

		@Override
		public Object getItem(int position)
		{
			return getCompany(position);
		}

		public SfzpCompanyInfoBean getCompany(int position)
		{
			return companies.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Ids are positions, so an item's id changes when rows before it are added or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			CompanyViewHolder holder = null;
			// Rows are inflated once and reused; the holder stored as the tag keeps the looked-up
			// views for later binds.
			if (convertView == null)
			{
				holder = new CompanyViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_sfzp_company, listView, false);
				// Each row gets a fixed height of 60 dp, converted to pixels for this device.
				int heightInPixel = DensityUtil.dpToPx(SfzpActivity.this, 60.0F);
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightInPixel);
				convertView.setLayoutParams(layoutParams);
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company);
				convertView.setTag(holder);
			}
			else
			{
				holder = (CompanyViewHolder) convertView.getTag();
			}

			SfzpCompanyInfoBean company = getCompany(position);
			if (company == null)
				return null;
			holder.companyNameView.setText(company.getCompanyname());
			// A new listener is set on every bind, so a recycled row opens the company it now
			// shows, not the one it showed first.
			holder.itemLayout.setOnClickListener(new CompanyClickListener(company));
			return convertView;
		}
	}

	private class CompanyViewHolder
	{
		TextView companyNameView;
		RelativeLayout itemLayout;
	}

	private final class CompanyClickListener implements View.OnClickListener
	{
		SfzpCompanyInfoBean company;

		public CompanyClickListener(SfzpCompanyInfoBean company)
		{
			this.company = company;
		}

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(SfzpActivity.this, CompanyInfoActivity.class);
			intent.putExtra("companyId", company.getCompanyId());
			// videoImgUrl is sent as an empty string for launches from this screen.
			intent.putExtra("videoImgUrl", "");
			startActivity(intent);
		}
	}
}
