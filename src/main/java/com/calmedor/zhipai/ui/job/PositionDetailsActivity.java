/*
 * Shows one job posting's details and lets the user collect the job or send a resume for it.
 * onCreate reads the position id, name, video image URL and a company-hiding flag from the
 * launching intent, sets up the views, then starts PositionDetailsLoadThread with this activity.
 * bindPosition fills the text views, company logo and welfare grid from a PositionBean. The
 * collect and send-resume actions share the sendingResume flag and loadingDialog as a busy guard,
 * and resetSending releases both.
 */
package com.calmedor.zhipai.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.PositionBean;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.callback.CircleLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************************************************
 * Description: 岗位明细
 ******************************************************************/
public class PositionDetailsActivity extends MyActivity implements
		View.OnClickListener {

	/** 岗位福利列表 */
	private GridView welfareGrid;
	private WelfareAdapter adapter;
	
	/** 岗位名称 */
	private TextView positionView;
	/** 岗位薪资 */
	private TextView salaryView;
	/** 岗位地点 */
	private TextView addressView;
	/** 岗位工作经验 */
	private TextView workYearView;
	/** 岗位学历 */
	private TextView educationView;
	/** 工作类型 */
	private TextView workTypeView;
	/** 岗位招聘人数 */
	private TextView recruitingNumbersView;
	/** 企业名称 */
	private TextView companyNameView;
	/** 岗位描述 */
	private TextView positionDesView;
	/** 岗位对人要求中的年龄 */
	private TextView qualificationAgeView;
	/** 岗位对人要求中的工作经验 */
	private TextView qualificationWorkYearView;
	/** 岗位对人要求中的学历 */
	private TextView qualificationEducationView;
	/** 岗位地址 */
	private TextView workAddressView;
	/** 企业规模 */
	private TextView scaleView;
	/** 企业产业 */
	private TextView businessView;
	/** 企业网站 */
	private TextView websiteView;
	private View companyInfoDivider;
	private RelativeLayout companyInfoLayout;
	private ImageView companyLogoView;

	/**
	 * Rows for the welfare grid, each a map holding one trimmed label under the key "value".
	 * bindPosition clears and refills it, and a SimpleAdapter binds that key.
	 */
	private ArrayList<HashMap<String, String>> welfareList = new ArrayList<HashMap<String, String>>();

	/**
	 * Stays -1 until onCreate reads the extra; Bundle.getLong gives 0 if the extra is absent.
	 */
	long positionId = -1;
	String positionName = "";
	/**
	 * When true, initViews hides the company info block and its divider; it defaults to false when
	 * the extra is missing.
	 */
	private boolean isHintCompanyInfo = false;
	
	/**
	 * Set by bindPosition and passed to CompanyInfoActivity on an ll_company click, so a click
	 * before binding sends -1.
	 */
	long companyId = -1;
	String companyName = "";
	
	/**
	 * Busy guard shared by collect and send-resume: set to true when either starts, cleared only
	 * by resetSending. While it is true, taps on either button are ignored.
	 */
	boolean sendingResume = false;
	PositionBean position = null;

	CircleLoadingDialog loadingDialog = null;
	private String videoImgUrl = null;

	Handler handler = new PositionDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_details);

		Bundle bundle = getIntent().getExtras();
		positionId = bundle.getLong("positionId");
		positionName = bundle.getString("positionName");
		videoImgUrl = bundle.getString("videoImgUrl");
		isHintCompanyInfo = bundle.getBoolean("isHintCompanyInfo", false);

		// Must run before loadPositionDetail so the view fields are assigned before bindPosition
		// writes to them.
		initViews();

		loadPositionDetail();
	}

	/**
	 * 初始化基本视图
	 */
	private void initViews() {

		//岗位福利
		welfareGrid = (GridView) findViewById(R.id.gv_welfare);

		//岗位名称、岗位薪资、岗位地点、岗位工作经验、岗位学历、工作类型、岗位招聘人数、企业名称、岗位描述、岗位对人要求-年龄、岗位对人要求-工作经验、
		//岗位对人要求-学历、岗位地址、企业规模、企业产业、企业网址
		positionView = (TextView) findViewById(R.id.tv_position);
		salaryView = (TextView) findViewById(R.id.tv_salary);
		addressView = (TextView) findViewById(R.id.tv_address);
		workYearView = (TextView) findViewById(R.id.tv_workyear);
		educationView = (TextView) findViewById(R.id.tv_education);
		workTypeView = (TextView) findViewById(R.id.tv_worktype);
		recruitingNumbersView = (TextView) findViewById(R.id.tv_recruiting_numbers);
		companyNameView = (TextView) findViewById(R.id.tv_companyname);
		positionDesView = (TextView) findViewById(R.id.tv_position_des);
		qualificationAgeView = (TextView) findViewById(R.id.tv_qualification_age);
		qualificationWorkYearView = (TextView) findViewById(R.id.tv_qualification_workyear);
		qualificationEducationView = (TextView) findViewById(R.id.tv_qualification_education);
		workAddressView = (TextView) findViewById(R.id.tv_workaddress);
		scaleView = (TextView) findViewById(R.id.tv_scale);
		businessView = (TextView) findViewById(R.id.tv_business);
		websiteView = (TextView) findViewById(R.id.tv_website);
		companyInfoDivider = findViewById(R.id.v_company_info);
		companyInfoLayout = (RelativeLayout) findViewById(R.id.rl_company_info);
		// Visibility is set in both branches, so the layout file's default is always overridden.
		if(isHintCompanyInfo) {
			companyInfoLayout.setVisibility(View.GONE);
			companyInfoDivider.setVisibility(View.GONE);
		}
		else {
			companyInfoLayout.setVisibility(View.VISIBLE);
			companyInfoDivider.setVisibility(View.VISIBLE);
		}
		
		companyLogoView = (ImageView)findViewById(R.id.iv_company);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_collect:
			// Offline, only a toast is shown. Online, a new collect starts only if no collect or
			// send is already running.
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
			} else {
				if (!sendingResume) {
					collectPosition();
				}
			}
			break;
		case R.id.rl_send_resume:
			if (ZhiPaiApplication.isOffline) {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
			} else {
				if (!sendingResume) {
					// The dialog and flag are set before any work, so a second tap is ignored.
					// With no local job intent record, JobIntentCheckThread runs through
					// createResume; otherwise the resume is sent directly.
					loadingDialog = new CircleLoadingDialog(this, "");
					loadingDialog.startAnimation();
					sendingResume = true;
					JobIntentBean jobIntentBean = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
					if(jobIntentBean == null) {
						createResume();
					}
					else {
						sendResume();
					}
				}
			}
			break;
		case R.id.ll_company: {
			Intent intent = new Intent(this,CompanyInfoActivity.class);
			intent.putExtra("companyId", companyId);
			intent.putExtra("videoImgUrl", videoImgUrl);
			startActivity(intent);
			break;
		}
		}
	}

	/**
	 * Copies the company id and name for the company click, then writes each field of the bean
	 * into its view.
	 */
	final void bindPosition(PositionBean bean) {
		companyId = bean.getCompanyId();
		companyName = bean.getCompanyName();

		// 岗位名称、岗位薪资、岗位地点、岗位工作经验、岗位学历、岗位工作类型、岗位招聘人数、企业名称、岗位描述
		positionView.setText(bean.getPositionName());

		salaryView.setText(bean.getSalaryName());
		addressView.setText(bean.getWorkAddress());
		workYearView.setText(bean.getWorkYearDes());
		educationView.setText(bean.getEducationDes());
		
		// The numeric work type is resolved by scanning the WORK_TYPE public parameters for a
		// matching value. If none matches, the view keeps its previous text.
		List<PublicParamBean> list = PublicParamDbHelper.findByName("WORK_TYPE");
		for(PublicParamBean param : list) {
			if(param.getParamValue() == bean.getWorkType()) {
				workTypeView.setText(param.getParamDesc());
				break;
			}
		}
		
		// Appending "" turns the count into a String for setText.
		recruitingNumbersView.setText(bean.getPersonNum() + "");
		companyNameView.setText(bean.getCompanyName());
		positionDesView.setText(bean.getPositionDes());

		// 岗位要求-工作经验、岗位要求-学历、工作地址、企业规模、所在行业、网站
		qualificationWorkYearView.setText(bean.getWorkYearDes() + "");

		qualificationEducationView.setText(bean.getEducationDes() + "");
		workAddressView.setText(bean.getWorkAddress());
		scaleView.setText(bean.getScalename());
		businessView.setText(bean.getBusinessName());
		websiteView.setText(bean.getWebsiteUrl());
		
		// 企业logo
		imageLoader.displayImage(bean.getCompanyLogoUrl(), companyLogoView, displayOptions, imageLoadingListener);

		// Labels are comma separated and each is trimmed. For example, "A, B," splits into "A" and
		// " B", because split drops trailing empty strings, giving rows "A" and "B". An empty
		// string yields one empty row.
		String labels = bean.getPositionLabelDes();
		String tmps[] = labels.split(",");
		int len = tmps.length;
		welfareList.clear();
		for (int i = 0; i < len; i++) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("value", tmps[i].trim());
			welfareList.add(map);
		}

		// Each row's "value" entry is shown in tv_name of item_welfare. This replaces any adapter
		// set by an earlier bind.
		SimpleAdapter adapter = new SimpleAdapter(this, welfareList, R.layout.item_welfare,
				new String[] { "value" }, new int[] { R.id.tv_name });
		welfareGrid.setAdapter(adapter);
	}

	private void loadPositionDetail() {
		// Loading runs on a worker thread that receives this activity, keeping the work off the UI
		// thread.
		PositionDetailsLoadThread loadThread = new PositionDetailsLoadThread(this);
		loadThread.start();
	}

	/**
	 * 发送简历
	 */
	final void sendResume() {
		// Sending needs both a personal data record and a job intent for the current cmId. If
		// either is missing, a toast is shown and resetSending releases the guard and dialog.
		// Otherwise ResumeApplyThread receives both beans.
		PersonalDataBean personalDataBean = (PersonalDataBean) PersonalDataDbHelper.findByCmId(ZhiPaiApplication.cmId);
		if (personalDataBean == null) {
			Toast.makeText(getApplicationContext(), "请完善个人资料", Toast.LENGTH_LONG).show();
			resetSending();
		} else {
			JobIntentBean intentBean = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
			if(intentBean == null) {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
				resetSending();
			}
			else {
				ResumeApplyThread resumeApplyThread = new ResumeApplyThread(this,intentBean,personalDataBean);
				resumeApplyThread.start();
			}
		}
	}

	private void createResume() {
		JobIntentCheckThread jobIntentCheckThread = new JobIntentCheckThread(this);
		jobIntentCheckThread.start();
	}

	/**
	 * The only place that clears sendingResume. The dialog is dismissed only if one was created.
	 */
	final void resetSending() {
		sendingResume = false;

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	private void collectPosition() {

		// Uses the same dialog and busy flag as sending a resume, so collecting and sending block
		// each other.
		loadingDialog = new CircleLoadingDialog(PositionDetailsActivity.this, "");
		loadingDialog.startAnimation();
		sendingResume = true;

		PositionCollectThread positionCollectThread = new PositionCollectThread(this);
		positionCollectThread.start();
	}

	@Override
	public void onError(Throwable t, Object p) {

	}
	
	/**
	 * List adapter over plain strings that reuses row views by storing a WelfareHolder in each
	 * row's tag.
	 */
	private final class WelfareAdapter extends BaseAdapter {

		ArrayList<String> items;

		public WelfareAdapter(ArrayList<String> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public String getText(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getText(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WelfareHolder holder ;
			if (convertView == null) {
				holder = new WelfareHolder();
				// The row is inflated against welfareGrid without attaching it, and its params are
				// replaced with AbsListView.LayoutParams, the type GridView children use, so the
				// row fills its cell.
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_welfare,
						welfareGrid, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			}
			else {
				// A recycled row already carries its holder, so the tv_name lookup is skipped.
				holder = (WelfareHolder) convertView.getTag();
			}
			 
			String item = getText(position);
			holder.nameView.setText(item);
			
			return convertView;
		}
	}

	/**
	 * Caches a row's child views; getView fills only nameView.
	 */
	class WelfareHolder {
		LinearLayout contentLayout;
		ImageView logoView;
		TextView nameView;
		TextView tagView;
	}
}
