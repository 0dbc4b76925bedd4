/*
 * Loads one page of the records of who viewed the member's resume, on a background thread. It
 * sends the member id and the page number and size through ApiRequest. Only when that call returns
 * true does it read the shared ZhiPaiApplication.resumeScanById object, set the activity's
 * hasPrevious and hasMore flags, and convert each list entry into a ResumeHistoryBean. The beans
 * go to the activity's handler as message 1, which replaces the shown histories.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.ResumeHistoryBean;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历查看历史记录加载
 */
class ResumeScanHistoryLoadThread extends Thread
{

	private final int pageNumber;
	private final int pageSize;
	final ResumeScanHistoryActivity activity;

	ResumeScanHistoryLoadThread(ResumeScanHistoryActivity activity, int pageNumber, int pageSize)
	{
		this.activity = activity;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run()
	{
		RequestPack pack = new RequestPack();
		pack.cmd = "Resume_History";
		pack.cmId = ZhiPaiApplication.cmId;
		pack.pageNumber = pageNumber;
		pack.pageSize = pageSize;
		// When execute returns false, no message is sent from here and hasPrevious and hasMore
		// stay false, as the activity set them for this request.
		if (new ApiRequest().execute(activity.getApplicationContext(), pack, activity.handler))
		{
			// This is the same static response field the delivery loader reads; here it is read
			// only after execute returned true in this thread.
			JSONObject object = ZhiPaiApplication.resumeScanById;
			activity.hasPrevious = object.getBoolean("hasPreviousPage");
			activity.hasMore = object.getBoolean("hasNextPage");
			JSONArray jsonArray = object.getJSONArray("list");
			List<ResumeHistoryBean> beans = new ArrayList<ResumeHistoryBean>();
			for (int i = 0; i < jsonArray.size(); i++)
			{
				JSONObject jobj = (JSONObject) jsonArray.get(i);

				ResumeHistoryBean resumeHistoryBean = new ResumeHistoryBean();
				resumeHistoryBean.setCmId(jobj.getLong("cmId"));
				resumeHistoryBean.setCmName(jobj.getString("cmName"));
				resumeHistoryBean.setCompanyHr(jobj.getString("companyHr"));
				// companyId uses getIntValue, which gives a primitive int and yields 0 when the
				// key is absent or null; the other numeric fields are read as Long.
				resumeHistoryBean.setCompanyId(jobj.getIntValue("companyId"));
				resumeHistoryBean.setCompanyName(jobj.getString("companyName"));
				resumeHistoryBean.setCreateTime(jobj.getLong("createTime"));
				resumeHistoryBean.setImageId(jobj.getLong("imageId"));
				resumeHistoryBean.setScanId(jobj.getLong("scanId"));

				beans.add(resumeHistoryBean);
			}
			Message msg = new Message();
			msg.what = 1;
			// obj is a new list made for this message; the handler copies its entries into the
			// activity's list.
			msg.obj = beans;
			activity.handler.sendMessage(msg);
		} else
		{
			return;
		}
	}
}
