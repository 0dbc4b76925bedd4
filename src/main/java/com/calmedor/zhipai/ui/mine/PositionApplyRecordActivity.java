/*
 * Shows the user's job-application records page by page in a list. onCreate binds the views and
 * queries page 1 with 5 records per page on a QueryResumeApplyThread. The adapter displays the
 * shared records list. Scrolling to the last row while hasMore is set advances pageIndex, queries
 * the next page and plays a bottom loading animation. The clear-all button opens a confirm dialog
 * whose ensure button uses PositionApplyDeleteAllListener. removeRecord deletes one record by id
 * on a DeleteResumeApplyThread, and tapping a row's company area opens PositionDetailsActivity.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.ResumeApplyBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.job.PositionDetailsActivity;
import com.calmedor.zhipai.util.AnimationHelper;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.DebugLog;

import java.util.ArrayList;

/**
 * 职位申请记录
 */
public class PositionApplyRecordActivity extends MyActivity implements View.OnClickListener{

	private static final boolean DEBUG = false;
	
	private ListView recordList;//职位申请记录列表
	private Animation upAnim;// 上移
	private Animation downAnim;// 下移
	private AnimationDrawable loadingAnim; // 底部加载图片动画文件
	private RelativeLayout rootLayout; // 根容器布局
	private RelativeLayout noteLayout; // 底部提示文本布局
	private ImageView loadingView; // 底部加载图片
	private boolean isLoading = false; 
	boolean hasMore = false;//是否有更多
	
	/**
	 * The page counter starts at 1 and only ever increases, in the scroll listener.
	 */
	int pageIndex = 1;//当前页码
	int pageSize = 5;//每页显示个数
	
	/**
	 * The adapter holds this same records list object, so changes to records appear once the
	 * adapter is notified.
	 */
	RecordAdapter adapter;
	ArrayList<ResumeApplyBean> records = new ArrayList<>();//全部申请记录列表
	ArrayList<ResumeApplyBean> pendingRecords = new ArrayList<>();
	
	/**
	 * 主线程Handler
	 */
	Handler handler = new PositionApplyRecordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_apply_record);
		initViews();
		loadPage(pageIndex,pageSize);
	}
	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.rl_back://返回键
			finish();
			break;
		case R.id.rl_clean_all:// 清空所有
			// With nothing to clear, no dialog is shown.
			if(records == null || records.size() <= 0) {
				return;
			}
			showClearDialog();
			
			break;
		}
	}
	
	private void showClearDialog(){
		//显示对话框
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(new EditText(this));
		dialog.show();
		// Touching outside is disabled, so the dialog closes only through one of its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		// Reuses the update dialog layout; its message text is replaced just below.
		window.setContentView(R.layout.dialog_update_software);//设置窗口内容
		//自定义提示语
		TextView cueMessageView = ((TextView) window.findViewById(R.id.tv_update_note));
		cueMessageView.setText("是否清空所有职位搜藏记录 ？");
		
		window.findViewById(R.id.btn_ensure).setOnClickListener(new PositionApplyDeleteAllListener(this, dialog));
		window.findViewById(R.id.btn_cancel).setOnClickListener(new PositionApplyDismissListener(this, dialog));
	}
	
	/***
	 * 初始化控件，添加监听
	 */
	private void initViews(){
		upAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_move);
		downAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_move);
		// fillAfter keeps each view where its animation ends instead of snapping back.
		upAnim.setFillAfter(true);
		downAnim.setFillAfter(true);
		
		recordList = (ListView) findViewById(R.id.lv_job);
		// The empty view shows whenever the adapter count is 0.
		recordList.setEmptyView(findViewById(R.id.ll_no_data));//设置没有数据时候显示的布局
		adapter = new RecordAdapter(records);
		recordList.setAdapter(adapter);
		recordList.setOnScrollListener(new ScrollLoadListener());//加载更多
		
		
		rootLayout = (RelativeLayout) findViewById(R.id.sub_root_lin);
		noteLayout = (RelativeLayout) findViewById(R.id.rl_note);
		loadingView = (ImageView) findViewById(R.id.iv_anim);
		loadingView.setBackgroundResource(R.drawable.loading);
		// 获得动画资源
		loadingAnim = (AnimationDrawable) loadingView
				.getBackground();
	}

	/***
	 * 删除指定id的记录
	 * @param id
	 */
	final void removeRecord(long id){
		DeleteResumeApplyThread resumeApplyThread = new DeleteResumeApplyThread(this, id);
		resumeApplyThread.start();
	}
	
	/**
	 * 查询分页，更新UI
	 */
	void loadPage(int pageIndex,int count){
		//启动获取申请记录列表线程
		QueryResumeApplyThread queryResumeApplyThread = new QueryResumeApplyThread(this, pageIndex, count);
		queryResumeApplyThread.start();
	}
	
	/*
	 * 显示错误信息和函数名
	 */
	@Override
	public void onError(Throwable throwable, Object message) {
		int line = throwable.getStackTrace()[0].getLineNumber();
		Throwable tr = new Exception();
		String method = tr.getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), line, method, message);
	}

	/*
	 * 加载更多
	 */
	private final class ScrollLoadListener implements AbsListView.OnScrollListener{
		@Override
		public void onScroll(AbsListView recordListView, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView recordListView, int scrollState) {
			// Loads more only after scrolling stops with the last row visible. For example, with
			// 10 rows, a last visible position of 9 equals count - 1 and triggers the load.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if(recordListView.getLastVisiblePosition() == recordListView.getCount() - 1) {
					onError(new Throwable(), "");
					if(hasMore){
						// The counter is advanced before the query, so the first load-more asks
						// for page 2 of size 5.
						pageIndex ++;
						loadPage(pageIndex,pageSize);
						//打开动画
						AnimationHelper.animateAndShow(rootLayout, noteLayout, loadingAnim, upAnim, downAnim);
					}
				}
			}
		}
	}
	
	/**
	 * 列表适配器
	 */
	final class RecordAdapter extends BaseAdapter {
		
		private ArrayList<ResumeApplyBean> records;

		public RecordAdapter(ArrayList<ResumeApplyBean> records) {
			this.records = records;
		}
		@Override
		public int getCount() {
			return records.size();
		}
		
		public ResumeApplyBean getRecordAt(int position) {
			// Null is returned only for an empty list. Otherwise position must be a valid index.
			return records.size() == 0 ? null : records.get(position);
		}
		
		@Override
		public Object getItem(int position) {
			return getRecordAt(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				int rowHeight = recordList.getHeight() / 6;
				holder = new ViewHolder();
				LayoutInflater layoutInflater = LayoutInflater
						.from(getApplicationContext());
				convertView = layoutInflater.inflate(R.layout.item_job,
						recordList, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				
				holder.companyLogo = (ImageView) convertView.findViewById(R.id.iv_company) ;
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);//地址
				holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.companyNameView = (TextView) convertView.findViewById(R.id.tv_company_name);
				holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary);
				holder.educationView = (TextView) convertView.findViewById(R.id.tv_education);
				holder.jobTimeView = (TextView) convertView.findViewById(R.id.tv_jobTime);
				holder.companyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_company) ;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ResumeApplyBean record = getRecordAt(position);
			// A missing record, which happens only when the list is empty, makes getView return
			// null.
			if (record == null) {
				convertView = null;
			} else {//绑定数据：职位名称，工作地点，申请时间，公司名
				holder.jobNameView.setText(record.getPositionName());//职位名称
				holder.locationView.setText(record.getCityName());//岗位工作地点
				holder.timeView.setText(AppUtils.formatDate(record.getCreateTime()));//申请时间
				holder.companyNameView.setText(record.getCompanyName());//公司名
				// The row layout is shared. An application record fills only the job name,
				// location, time and company, so the other three fields are hidden.
				holder.salaryView.setVisibility(View.GONE);
				holder.educationView.setVisibility(View.GONE);
				holder.jobTimeView.setVisibility(View.GONE);
				
				imageLoader.displayImage(record.getCompanyLogoUrl(), holder.companyLogo, displayOptions, imageLoadingListener);
				//设置一条记录项的点击事件监听器，响应点击事件跳转职位详情页面
				holder.companyLayout.setOnClickListener(new RecordClickListener(record));
			}
			return convertView;
		}
	}
	
	
	
	private class ViewHolder {
		ImageView companyLogo;
		TextView locationView;
		TextView jobNameView;
		TextView timeView;
		TextView companyNameView;
		TextView salaryView;
		TextView educationView;
		TextView jobTimeView;
		RelativeLayout companyLayout;
	}
	
	
	/**
	 * 自定义点击事件，响应点击事件跳转职位详情页面
	 */
	private final class RecordClickListener implements View.OnClickListener{
		ResumeApplyBean record;
	
		public RecordClickListener(ResumeApplyBean record) {
			this.record = record;
		}
	
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(PositionApplyRecordActivity.this, PositionDetailsActivity.class);
			Bundle bundle = new Bundle();
			// The details screen receives the position id, its name, and isHintCompanyInfo set to
			// false.
			bundle.putLong("positionId", record.getPositionId());
			bundle.putString("positionName", record.getPositionName());
			bundle.putBoolean("isHintCompanyInfo", false);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
