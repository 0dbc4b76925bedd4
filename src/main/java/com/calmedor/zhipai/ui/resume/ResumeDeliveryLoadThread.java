/*
 * Loads one page of the member's resume delivery records on a background thread and hands them to
 * the activity's handler. A RequestPack with the member id and the page number and size goes
 * through ApiRequest. The response is read from the shared ZhiPaiApplication.resumeScanById object
 * only when that call returns true. The thread writes the page flags to the activity, turns each
 * list entry into a ResumeDeliveryBean, and sends the list as message 1, whose handler replaces
 * the shown records.
 */
package com.calmedor.zhipai.ui.resume;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.bean.ResumeDeliveryBean;
import com.calmedor.zhipai.network.ApiRequest;
import com.calmedor.zhipai.system.ZhiPaiApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历投递记录加载
 */
class ResumeDeliveryLoadThread extends Thread
{

	private final int pageNumber;
	private final int pageSize;
	final ResumeDeliveryRecordActivity activity;

	ResumeDeliveryLoadThread(ResumeDeliveryRecordActivity activity, int pageNumber, int pageSize)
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
		pack.cmd = "Resume_Delivery";
		pack.cmId = ZhiPaiApplication.cmId;
		pack.pageNumber = pageNumber;
		pack.pageSize = pageSize;
		// When execute returns false, no message is sent from here and the page flags stay
		// false, as the activity set them for this request.
		if (new ApiRequest().execute(activity.getApplicationContext(), pack, activity.handler))
		{
			// The response is taken from a static application field rather than from execute's
			// return value; ResumeScanHistoryLoadThread reads the same field.
			JSONObject object = ZhiPaiApplication.resumeScanById;
			// Both flags are assigned before message 1 is sent.
			activity.hasPrevPage = object.getBoolean("hasPreviousPage");
			activity.hasNextPage = object.getBoolean("hasNextPage");
			JSONArray jsonArray = object.getJSONArray("list");
			List<ResumeDeliveryBean> beans = new ArrayList<ResumeDeliveryBean>();
			// Each entry maps ten keys: five are read with getLong (the ids and createTime) and
			// five with getString.
			for (int i = 0; i < jsonArray.size(); i++)
			{
				JSONObject jobj = (JSONObject) jsonArray.get(i);

				ResumeDeliveryBean resumeDeliveryBean = new ResumeDeliveryBean();
				resumeDeliveryBean.setCmId(jobj.getLong("cmId"));
				resumeDeliveryBean.setApplyId(jobj.getLong("applyId"));
				resumeDeliveryBean.setCreateTime(jobj.getLong("createTime"));
				resumeDeliveryBean.setPositionId(jobj.getLong("positionId"));
				resumeDeliveryBean.setCompanyId(jobj.getLong("companyId"));
				resumeDeliveryBean.setApplyStatus(jobj.getString("applyStatus"));
				resumeDeliveryBean.setCity(jobj.getString("city"));
				resumeDeliveryBean.setCompanyName(jobj.getString("companyName"));
				resumeDeliveryBean.setPositionName(jobj.getString("positionName"));
				resumeDeliveryBean.setStatusName(jobj.getString("statusName"));
				beans.add(resumeDeliveryBean);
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
