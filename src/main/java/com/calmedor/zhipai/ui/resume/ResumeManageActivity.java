/*
 * Shows the resume summary screen: the personal header, job intent, keyword labels, and lists of
 * education, work and project experience. onCreate binds the views and builds one loader per list.
 * Each loader gets the shared handler, its own code from 1 to 3, and an adapter tied to its
 * ListView and backing list. Every onResume redraws the header from local tables, starts two
 * background threads for the server resume and extra data, and asks the three loaders to reload.
 * Edit buttons open the matching editor activities, and their changes appear on the next onResume.
 */
package com.calmedor.zhipai.ui.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.bean.JobIntentBean;
import com.calmedor.zhipai.bean.LabelResBean;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.bean.ResumeBean;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.db.ResumeDbHelper;
import com.calmedor.zhipai.service.EducationListLoader;
import com.calmedor.zhipai.service.ProjectExpListLoader;
import com.calmedor.zhipai.service.WorkExpListLoader;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.mine.EducationAddActivity;
import com.calmedor.zhipai.ui.mine.JobIntentActivity;
import com.calmedor.zhipai.ui.mine.LabelActivity;
import com.calmedor.zhipai.ui.mine.ProjectExperienceActivity;
import com.calmedor.zhipai.ui.mine.WorkExperienceAddActivity;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.BitmapLoader;
import com.calmedor.zhipai.util.DebugLog;

import java.io.File;
import java.util.ArrayList;

public class ResumeManageActivity extends MyActivity implements View.OnClickListener{
	
	private static final boolean DEBUG = false;
	
	private    ImageView     portraitView;
	private    TextView      workYearView;
	private    TextView      mobilePhoneView;
	private    TextView      emailView;
	private    TextView      usernameView;
	private    TextView      personContentView;
	
	private    TextView      businessView;
	private    TextView      functionView;
	private    TextView      payView;
	private    GridView      keywordGrid;
	private    LabelAdapter  labelAdapter;
	/**
	 * Backing list shared with labelAdapter. refreshBaseInfo clears and refills it in place, so
	 * the adapter keeps working on the same reference.
	 */
	private    ArrayList<LabelResBean> labelList = new ArrayList<LabelResBean>();
	
	ListView     educationListView;
	ListView     workListView;
	ListView     projectListView;
	private EducationListLoader.EducationAdapter educationAdapter;
	private WorkExpListLoader.WorkExpAdapter   workExpAdapter;
	private ProjectExpListLoader.ProjectExpAdapter projectExpAdapter;
	EducationListLoader educationService;
	WorkExpListLoader   workExpService;
	ProjectExpListLoader   projectExpService;
	/**
	 * These lists are handed to the list adapters in onCreate.
	 */
	ArrayList<EducationBean> educationList = new ArrayList<EducationBean>();
	ArrayList<WorkExpBean>   workExpList = new ArrayList<WorkExpBean>();
	ArrayList<ProjectExpBean> projectExpList = new ArrayList<ProjectExpBean>();
	
	/**
	 * The same handler instance goes to all three loaders in onCreate.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ResumeManageHandler(ResumeManageActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_manage);
		initViews();
		// initViews must run before this, because each adapter takes a ListView it finds. Each
		// adapter is created with loader.new, so it is an inner instance bound to its own loader.
		educationService = new EducationListLoader(ResumeManageActivity.this, ResumeManageActivity.this.handler, 1);
		educationAdapter = educationService.new EducationAdapter(educationListView, educationList); 
		workExpService = new WorkExpListLoader(ResumeManageActivity.this, ResumeManageActivity.this.handler, 2);
		workExpAdapter = workExpService.new WorkExpAdapter(workListView, workExpList); 
		projectExpService = new ProjectExpListLoader(ResumeManageActivity.this, ResumeManageActivity.this.handler, 3);
		projectExpAdapter = projectExpService.new ProjectExpAdapter(projectListView, projectExpList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so edits made in the editor activities appear here.
		// The local redraw happens first, then the two server fetches start in the background,
		// then the list loaders start.
		refreshBaseInfo();
		fetchResumeFromServer();
		fetchSecondaryData();
		educationService.load();
		workExpService.load();
		projectExpService.load();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_modify_base_info:
			startActivity(new Intent(ResumeManageActivity.this,ResumeBaseInfoctivity.class));
			break;
		case R.id.iv_job_intent:
			startActivity(new Intent(ResumeManageActivity.this,JobIntentActivity.class));
			break;
		case R.id.iv_add_work_exp:
			startActivity(new Intent(ResumeManageActivity.this,WorkExperienceAddActivity.class));
			break;
		// rl_4 and iv_add_education both open the education editor.
		case R.id.rl_4:
		case R.id.iv_add_education:
			startActivity(new Intent(ResumeManageActivity.this,EducationAddActivity.class));
			break;
		case R.id.iv_add_project:
			startActivity(new Intent(ResumeManageActivity.this,ProjectExperienceActivity.class));
			break;
		}
	}
	
	private void initViews(){
		educationListView = (ListView)findViewById(R.id.lv_education_exp);
		workListView      = (ListView)findViewById(R.id.lv_work_exp);
		projectListView      = (ListView)findViewById(R.id.lv_project_exp);
		portraitView      = (ImageView)findViewById(R.id.iv_portrait);
		workYearView      = (TextView)findViewById(R.id.tv_work_year);
		mobilePhoneView   = (TextView)findViewById(R.id.tv_mobile_phone);
		emailView         = (TextView)findViewById(R.id.tv_email);
		usernameView      = (TextView)findViewById(R.id.tv_username);
		personContentView = (TextView)findViewById(R.id.tv_person_content);
		businessView      = (TextView)findViewById(R.id.tv_business);
		functionView      = (TextView)findViewById(R.id.tv_function);
		payView           = (TextView)findViewById(R.id.tv_pay);
		keywordGrid       = (GridView)findViewById(R.id.gv_keyword);
		// The adapter keeps labelList itself, so later in-place changes reach the grid once
		// notifyDataSetChanged is called.
		labelAdapter = new LabelAdapter(labelList, keywordGrid);
		keywordGrid.setAdapter(labelAdapter);
	}
	
	/**
	 * Fills the header, job intent and label grid from local records keyed by
	 * ZhiPaiApplication.cmId; nothing is shown when no personal data row exists.
	 */
	final void refreshBaseInfo(){
		// cmId is boxed to Long for this lookup. When no personal data row exists, every view
		// keeps what the layout inflated.
		PersonalDataBean pd = (PersonalDataBean) PersonalDataDbHelper.findByCmId(Long.valueOf(ZhiPaiApplication.cmId));
		if(pd != null){
			String trueName = pd.getTrueName();
			String address  = pd.getCityName();
			String education = pd.getEduBackground();
			String workyear  = pd.getJobTime();
			// Phone and email come from the resume table, not from personal data. They keep their
			// old text when no resume row exists.
			ResumeBean r = ResumeDbHelper.findByCmId(ZhiPaiApplication.cmId);
			if(r != null){
				mobilePhoneView.setText(r.getMobilePhone());
				emailView.setText(r.getEmail());
			}
			// Each empty field falls back to its own placeholder. For example, an empty city and
			// education with work years X give 城市|学历|X.
			if("".equals(trueName)){
				trueName = "昵称";
			}
			if("".equals(address)){
				address = "城市";
			}
			if("".equals(education)){
				education = "学历";
			}
			if("".equals(workyear)){
				workyear = "工作年限";
			}
			usernameView.setText(trueName);
			personContentView.setText(address + "|" + education + "|" + workyear);
			workYearView.setText(workyear);
			// A portrait file on disk takes priority. Otherwise the remote head image is loaded
			// through the imageLoader, displayOptions and listener inherited from MyActivity, but
			// only when the network is up and the URL contains http. In every other case
			// showPortrait is still tried on the local path.
			if(new File(ZhiPaiApplication.portraitPath).exists()){
				showPortrait(ZhiPaiApplication.portraitPath);
			}else{
				String url = pd.getHeadfile();
				if(AppUtils.isNetworkAvailable(ResumeManageActivity.this) && url.contains("http")){
					imageLoader.displayImage(url, portraitView, displayOptions, imageLoadingListener);
				}else{
					showPortrait(ZhiPaiApplication.portraitPath);
				}
			}
			JobIntentBean jib = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
			if(jib != null){
				// Concatenating with an empty string turns whatever the getter returns into text
				// for setText.
				businessView.setText(jib.getWantBusiness()+"");
				functionView.setText(jib.getWantoccupation()+"");
				// The pay text is the description of the WANTPOST parameter whose value matches
				// the wanted post. With no match, the pay view keeps its previous text.
				PublicParamBean para  = PublicParamDbHelper.findByNameAndValue("WANTPOST", jib.getWantpost());
				if(para != null){
					payView.setText(para.getParamDesc());
				}
				
				// the trailing "+" entry opens the label editor
				String labels =  jib.getLabelName()+ ",+";
				labelList.clear();
				// The string is split, then empty pieces are dropped. For example, a,,b becomes
				// a,,b,+ and yields a, b and +, so + is always the last item.
				String[] temps = labels.split(",");
				for(int i=0;i<temps.length;i++){
					if(!"".equals(temps[i])){
						LabelResBean l = new LabelResBean();
						l.setLabelName(temps[i]);
						labelList.add(l);
					}
				}
				if(labelList.size() > 0){
					labelAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	private void fetchResumeFromServer(){
		new ResumeManageQueryThread(ResumeManageActivity.this).start();
	}
	
	private void fetchSecondaryData(){
		new ResumeExtInfoThread(ResumeManageActivity.this).start();
	}
	
	/**
	 * Decodes the file through BitmapLoader and looks up iv_portrait again before setting the
	 * image. A null bitmap is only logged.
	 */
	final void showPortrait(final String picturePath){
		Bitmap bitmap = BitmapLoader.loadBitmap(picturePath);
		if(bitmap != null){
			portraitView = (ImageView)findViewById(R.id.iv_portrait);
			portraitView.setImageBitmap(bitmap);
		}else{
			
			onError(new Throwable(), "=bitmap is null=====================showPicture");
		}
	}
	
	@Override
	public void onError(Throwable throwable, Object content) {
		// The line number is taken from frame 0 of the caller's Throwable, which records where
		// that Throwable was created. The method name is taken from frame 1 of a fresh Exception,
		// which is the method that called onError.
		int lineNumber   = throwable.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, content);
	}

	/**
	 * Feeds the keyword grid from labelList. Only the last cell, the + entry, opens the label
	 * editor.
	 */
	private final class LabelAdapter extends BaseAdapter{
		ArrayList<LabelResBean> labels;
		GridView gridView;
		@Override
		public Object getItem(int position) {
			return getLabel(position);
		}

		public LabelAdapter(ArrayList<LabelResBean> labels, GridView gridView) {
			this.labels = labels;
			this.gridView = gridView;
		}
		
		@Override
		public int getCount() {
			return labels.size();
		}
		
		public LabelResBean getLabel(int position){

			return labels.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LabelViewHolder viewHolder = null;
			// Rows are reused. A new row is inflated from item_welfare only when convertView is
			// null, and its views are cached in a LabelViewHolder set as the tag.
			if(convertView == null){
				viewHolder = new LabelViewHolder();
				LayoutInflater inflater = LayoutInflater.from(ResumeManageActivity.this.getApplicationContext());
				// With attachToRoot false the grid adds the row itself, and the grid argument only
				// supplies layout params. Those params are then replaced with MATCH_PARENT in both
				// directions.
				convertView = inflater.inflate(R.layout.item_welfare,ResumeManageActivity.this.keywordGrid, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
				
				viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
				viewHolder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_welfare_item);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (LabelViewHolder)convertView.getTag();
			}
			LabelResBean label = getLabel(position);
			if(label == null){
				convertView = null;
			}else{
				viewHolder.nameView.setText(label.getLabelName());
				// Only the last position gets the listener. With three items, a, b and +, only
				// position 2 matches.
				if(position >= labels.size() - 1){
					viewHolder.itemLayout.setOnClickListener(new OpenLabelListener());

				}
			}
			
			return convertView;
		}
	}
	
	/**
	 * Opens LabelActivity. The grid is rebuilt when onResume runs refreshBaseInfo again.
	 */
	private final class OpenLabelListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ResumeManageActivity.this, LabelActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Holds the row views found once at inflation, so reused rows skip findViewById.
	 */
	class LabelViewHolder{
		ImageView iconView;
		TextView nameView;
		TextView detailView;
		LinearLayout contentLayout;
		RelativeLayout itemLayout;
	}
}
