/*
 * Shows the user's resume overview: profile text and portrait, job-intent details, a keyword grid,
 * and lists of education, work and project experience. onCreate binds the views, then builds three
 * services. Each service gets this activity, the shared handler and a distinct code of 1, 2 or 3,
 * and supplies an adapter tied to its ListView and item list. Every onResume refills the profile
 * from local stores, starts the work and project experience threads, and calls load on all three
 * services, so the screen is refreshed each time it comes back to the front. The add and edit
 * icons open the matching editing screens.
 */
package com.calmedor.zhipai.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.entity.EducationEntity;
import com.calmedor.zhipai.entity.JobIntentEntity;
import com.calmedor.zhipai.entity.PersonalDataEntity;
import com.calmedor.zhipai.entity.ProjectExpEntity;
import com.calmedor.zhipai.entity.PublicParamEntity;
import com.calmedor.zhipai.entity.ResumeEntity;
import com.calmedor.zhipai.entity.WorkExpEntity;
import com.calmedor.zhipai.service.EducationService;
import com.calmedor.zhipai.service.ProjectExpService;
import com.calmedor.zhipai.service.WorkExpService;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.BitmapUtils;
import com.calmedor.zhipai.util.ErrorLogger;
import com.calmedor.zhipai.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public class ResumeManageActivity extends MyActivity implements OnClickListener {
	private final static boolean DEBUG = false;
	EducationService educationService;
	WorkExpService workExpService;
	ProjectExpService projectExpService;
	ListView educationListView;
	ListView workExpListView;
	ListView projectListView;

	/**
	 * Each list is handed as the same instance to its service's adapter in onCreate.
	 */
	ArrayList<EducationEntity> educationItems = new ArrayList<EducationEntity>();
	ArrayList<WorkExpEntity> workExpItems = new ArrayList<WorkExpEntity>();
	ArrayList<ProjectExpEntity> projectExpItems = new ArrayList<ProjectExpEntity>();

	private GridView keywordGrid;
	/**
	 * Three grid cells: the two empty strings become hidden cells, and the last one, a plus sign,
	 * opens the label screen.
	 */
	private String[] keywords = { "", "", "+" };
	private KeywordAdapter keywordAdapter;
	private TextView nameView;
	private TextView personContentView;
	private TextView workYearView;
	private TextView mobileView;
	private TextView businessView;
	private TextView functionView;
	private TextView payView;
	private TextView emailView;
	private ImageView portraitView;
	private EducationService.EducationAdapter educationAdapter;
	private WorkExpService.WorkExpAdapter workExpAdapter;
	private ProjectExpService.ProjectExpAdapter projectExpAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_manage);
		this.initViews();

		// The services take handler, a field set before onCreate runs, and the adapters take the
		// list views bound in initViews, so these calls must follow initViews.
		educationService = new EducationService(this, this.handler, 1);
		// EducationAdapter is an inner class of the service, so it is created through that service
		// instance; the other two adapters below are created the same way.
		educationAdapter = educationService.new EducationAdapter(educationListView, educationItems);
		
		workExpService = new WorkExpService(this, this.handler, 2);
		workExpAdapter = workExpService.new WorkExpAdapter(workExpListView, workExpItems);
		
		projectExpService = new ProjectExpService(this, this.handler, 3);
		projectExpAdapter = projectExpService.new ProjectExpAdapter(projectListView, projectExpItems);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profile is refilled on every resume, not only at creation.
		fillProfile();
		this.loadWorkExperience();
		this.loadProjectExperience();

		educationService.load();
		workExpService.load();
		projectExpService.load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			this.finish();
			break;

		case R.id.iv_add_education:
		// The rl_4 row and the add icon both open the same screen.
		case R.id.rl_4:
			this.startActivity(new Intent(this, EducationAddActivity.class));
			break;
		case R.id.iv_add_work_exp:
			this.startActivity(new Intent(this,
					WorkExperienceAddActivity.class));
			break;
		case R.id.iv_add_project:
			this.startActivity(new Intent(this,
					ProjectExperienceActivity.class));
			break;
		// 修改基本信息
		case R.id.iv_modify_base_info:
			this.startActivity(new Intent(this, ResumeBaseInfoctivity.class));
			break;
		// 求职意向
		case R.id.iv_job_intent:
			this.startActivity(new Intent(this, JobIntentActivity.class));
			break;
		default:

		}
	}

	private void initViews() {
		educationListView = (ListView) this.findViewById(R.id.lv_education_exp);
		workExpListView = (ListView) this.findViewById(R.id.lv_work_exp);
		projectListView = (ListView) this.findViewById(R.id.lv_project_exp);

		// 头像
		this.portraitView = (ImageView) this.findViewById(R.id.iv_portrait);
		this.workYearView = (TextView) this.findViewById(R.id.tv_work_year);
		this.mobileView = (TextView) this.findViewById(R.id.tv_mobile_phone);
		this.emailView = (TextView) this.findViewById(R.id.tv_email);
		this.nameView = (TextView) this.findViewById(R.id.tv_username);
		this.personContentView = (TextView) this
				.findViewById(R.id.tv_person_content);
		this.businessView = (TextView) this.findViewById(R.id.tv_business);
		this.functionView = (TextView) this.findViewById(R.id.tv_function);
		this.payView = (TextView) this.findViewById(R.id.tv_pay);

		keywordGrid = (GridView) this.findViewById(R.id.gv_keyword);
		keywordAdapter = new KeywordAdapter(keywords, keywordGrid);
		this.keywordGrid.setAdapter(keywordAdapter);
	}

	/**
	 * 填充简历基本信息
	 */
	final void fillProfile() {
		// The record is looked up by the application-wide user id and cast to PersonalDataEntity;
		// with no record, nothing on the screen changes, including the job-intent views below.
		PersonalDataEntity entity = (PersonalDataEntity) ZhiPaiApplication.personalDataDao
				.findById(ZhiPaiApplication.userId);
		if (entity != null) {
			String trueName = entity.getTrueName();
			String cityName = entity.getCityName();
			String eduBackground = entity.getEduBackground();
			String gzjy = entity.getJobTime();
			ResumeEntity resumeEntity = ZhiPaiApplication.resumeDao
					.findByUserId(ZhiPaiApplication.userId);
			if (resumeEntity != null) {
				this.mobileView.setText(resumeEntity.getMobilePhone());
				this.emailView.setText(resumeEntity.getEmail());
			}
			if ("".equals(trueName)) {
				trueName = "";
			}
			if ("".equals(cityName)) {
				cityName = "";
			}
			if ("".equals(eduBackground)) {
				eduBackground = "";
			}
			if ("".equals(gzjy)) {
				gzjy = "";
			}

			this.nameView.setText(trueName);
			// Joins the three values with bars; for example, a city, a degree and a work-time
			// value display as city|degree|work time, and a null value appears as the text null.
			this.personContentView.setText(cityName + "|" + eduBackground + "|" + gzjy);
			this.workYearView.setText(gzjy);
			// A portrait file at the stored local path takes priority over the remote image.
			File file = new File(ZhiPaiApplication.portraitPath);
			if (file.exists()) {
				showPortrait(ZhiPaiApplication.portraitPath);
			} else {
				String faceurl = entity.getHeadfile();
				// The remote image is used only when the network is available and the head-file
				// value contains http; the value must not be null here, because contains is called
				// on it.
				if (NetworkUtils.isNetworkAvailable(this) && faceurl.contains("http")) {
					this.reportError(new Throwable(), ""
							+ faceurl);
					// imageLoader, displayOptions and loadingListener are not declared in this
					// class, so they come from MyActivity.
					imageLoader.displayImage(faceurl, portraitView,
							displayOptions,
							loadingListener);
					this.reportError(
							new Throwable(),
							"================net====12==================portraitPaht = "
									+ ZhiPaiApplication.portraitPath);
				} else {
					this.reportError(
							new Throwable(),
							"================local======================portraitPaht = "
									+ ZhiPaiApplication.portraitPath);
					// Without a network or an http value, the local path is tried; if no bitmap
					// can be loaded, showPortrait logs a message instead of showing an image.
					showPortrait(ZhiPaiApplication.portraitPath);
				}
			}

			// This lookup sits inside the personal-data check, so the job-intent views are filled
			// only when that record also exists.
			JobIntentEntity jobIntent = ZhiPaiApplication.jobIntentDao
					.findByUserId(ZhiPaiApplication.userId);
			if (jobIntent != null) {
				// Appending an empty string turns each value into a string before it is displayed.
				this.businessView.setText(jobIntent.getWantBusiness() + "");
				this.functionView.setText(jobIntent.getWantoccupation() + "");
				int wantpost = jobIntent.getWantpost();
				// The wanted-pay code is resolved to its description in the public parameter table
				// under the WANTPOST group; an unknown code leaves the pay text unchanged.
				PublicParamEntity entity2 = ZhiPaiApplication.publicParamDao.find(
						"WANTPOST", wantpost);
				if (entity2 != null) {
					this.payView.setText(entity2.getDesc());
				}
			}
		}
	}

	private void loadWorkExperience() {
		new ResumeManageWorkExpThread(this).start();
	}

	private void loadProjectExperience() {
		new ResumeManageProjectExpThread(this).start();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ResumeManageHandler(this);

	final void showPortrait(String path) {
		Bitmap bitmap = BitmapUtils.loadBitmap(path);
		if (bitmap != null) {
			// The view is looked up again before the bitmap is set, so this does not depend on
			// portraitView having been bound earlier.
			this.portraitView = (ImageView) this.findViewById(R.id.iv_portrait);
			this.portraitView.setImageBitmap(bitmap);
		} else {
			this.reportError(new Throwable(),
					"=bitmap is null=====================showPicture");
		}
	}

	@Override
	public void reportError(Throwable t, Object msg) {
		// Logs the line where t was created and the name of the method that called reportError.
		int line = t.getStackTrace()[0].getLineNumber();
		String method = new Exception().getStackTrace()[1].getMethodName();
		ErrorLogger.log(getApplicationContext(), line, method, msg);
	}

	/**
	 * KeywordAdapter fills only nameView and itemLayout; the other fields of the holder stay null.
	 */
	class KeywordViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView tagView;
		LinearLayout contentLayout;
		RelativeLayout itemLayout;
	}

	private final class KeywordAdapter extends BaseAdapter {
		String[] keywords;
		GridView keywordGrid;

		@Override
		public Object getItem(int position) {
			return this.getKeywordAt(position);
		}

		public KeywordAdapter(String[] keywords, GridView keywordGrid) {
			this.keywords = keywords;
			this.keywordGrid = keywordGrid;
		}

		@Override
		public int getCount() {
			// The count follows the array, which gives three cells with the default keywords.
			return this.keywords.length;
		}

		public String getKeywordAt(int position) {
			return this.keywords[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KeywordViewHolder holder;
			if (convertView == null) {
				holder = new KeywordViewHolder();
				convertView = LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.item_welfare,
								this.keywordGrid, false);
				// Each cell fills its grid slot in both directions, replacing the params set
				// during inflation.
				convertView
						.setLayoutParams(new AbsListView.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));

				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_welfare_item);
				convertView.setTag(holder);
			} else {
				holder = (KeywordViewHolder) convertView.getTag();
			}

			String item = this.keywords[position];
			// An empty keyword keeps its cell but hides it, so the other cells stay in place; with
			// the default array, cells 0 and 1 are hidden.
			if (item.isEmpty())
				convertView.setVisibility(View.INVISIBLE);
			else {
				convertView.setVisibility(View.VISIBLE);
				holder.nameView.setText(item);
				// Only the last position gets the click listener; with three keywords, that is
				// position 2, the plus cell.
				if (position >= keywords.length - 1) {
					holder.itemLayout.setOnClickListener(new LabelClickListener());
				}

			}
			return convertView;
		}

	}

	private final class LabelClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(ResumeManageActivity.this, LabelActivity.class));;
		}
	}
}
