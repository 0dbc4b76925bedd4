/*
 * Applies worker results to ResumeManageActivity on the handler's thread. Message 0 shows a
 * non-empty text as a toast. Messages 1, 2 and 3 reload the education, work and project entries
 * for the current cmId from the local database, refill the matching list and bind a new adapter to
 * its view. Message 4 shows a portrait from a string, and message 5 refreshes the base info.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.bean.ProjectExpBean;
import com.calmedor.zhipai.bean.WorkExpBean;
import com.calmedor.zhipai.db.EducationExpDbHelper;
import com.calmedor.zhipai.db.ProjectExpDbHelper;
import com.calmedor.zhipai.db.WorkExpDBHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;

/**
 * 事件处理器
 */
class ResumeManageHandler extends Handler
{

	final ResumeManageActivity activity;

	ResumeManageHandler(ResumeManageActivity activity)
	{
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		int what = msg.what;
		switch (what)
		{
		case 0:
			// A null text passes the equals test but fails the null test, so neither null nor an
			// empty string shows a toast.
			if (!"".equals((String) msg.obj) && (String) msg.obj != null)
			{
				Toast.makeText(activity.getApplicationContext(), (String) msg.obj, Toast.LENGTH_LONG).show();
				return;
			}

			break;
		case 1:
			ArrayList<EducationBean> tmpList2 = (ArrayList<EducationBean>) EducationExpDbHelper.findByCmId(activity.getApplicationContext(), ZhiPaiApplication.cmId);
			// When the query returns null, the shown list and its adapter stay as they were.
			if (tmpList2 != null)
			{
				activity.educationList.clear();
				activity.educationList.addAll(tmpList2);
				// The list object is kept and refilled, and a new adapter over it is bound on
				// every reload; cases 2 and 3 follow the same pattern.
				activity.educationListView.setAdapter(activity.educationService.new EducationAdapter(activity.educationListView, activity.educationList));
			}
			break;
		case 2:
			ArrayList<WorkExpBean> tmpList = (ArrayList<WorkExpBean>) WorkExpDBHelper.getListByCmId(activity.getApplicationContext(), ZhiPaiApplication.cmId);
			if (tmpList != null)
			{
				activity.workExpList.clear();
				activity.workExpList.addAll(tmpList);
				activity.workListView.setAdapter(activity.workExpService.new WorkExpAdapter(activity.workListView, activity.workExpList));
			}
			break;
		case 3:
			ArrayList<ProjectExpBean> tmpList3 = (ArrayList<ProjectExpBean>) ProjectExpDbHelper.listByCmId(activity.getApplicationContext(), ZhiPaiApplication.cmId);
			if (tmpList3 != null)
			{
				activity.projectExpList.clear();
				activity.projectExpList.addAll(tmpList3);
				activity.projectListView.setAdapter(activity.projectExpService.new ProjectExpAdapter(activity.projectListView, activity.projectExpList));
			}
			break;
		case 4:
			// obj must be a String (or null) for this message; any other type makes the cast
			// throw.
			activity.showPortrait((String) msg.obj);
			break;
		case 5:
			activity.refreshBaseInfo();
		default:
			break;
		}
	}

}
