/*
 * Applies search results and filter choices to Tab2Activity on its looper's thread. Messages 1 and
 * 2 update the main and extra lists. Messages 50, 100, 200, 300 and 400 store a new city,
 * function, salary, experience or work type filter, relabel its view, set searching and request
 * page 1 with the current trimmed search text.
 */
package com.calmedor.zhipai.ui.job;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.bean.PositionBean;

import java.util.ArrayList;

class Tab2Handler extends Handler{


	Tab2Handler(Tab2Activity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String body = (String) msg.obj;
			if(!"".equals(body) && body != null){
				Toast.makeText(activity.getApplicationContext(), body, Toast.LENGTH_LONG).show();
			}
			break; 
		case 1:
			ArrayList<PositionBean> video = (ArrayList<PositionBean>) msg.obj;
			// searching forces a replace even when pageNumber is above 1, and it is cleared here
			// so later pages append. For example, searching true at page 3 clears the list, and
			// page 4 then appends.
			if(activity.searching || activity.pageNumber == 1){ //此时说明是搜索下第一页的数据，清空list并更新数据
				activity.searching = false;
				activity.positions.clear();
			}
			activity.positions.addAll(video); 
			activity.jobAdapter.notifyDataSetChanged();
			break;
		case 2:
			ArrayList<PositionBean> videos = (ArrayList<PositionBean>)msg.obj;
			activity.morePositions.addAll(videos);
			activity.videoAdapter.notifyDataSetChanged();
			break;
		case 50:
			//选择城市后
			IdAndNameBean cityBackInfo = (IdAndNameBean) msg.obj;
			activity.provinceId = cityBackInfo.getTopId();//province
			activity.cityId = cityBackInfo.getSecondId();//city
			activity.provinceName = cityBackInfo.getTopName();
			activity.cityName = cityBackInfo.getSecondName();
			activity.cityView.setText(activity.cityName);
			
			activity.searching = true;
			String seaByMac = activity.searchInput.getText().toString().trim();
			activity.requestPositions(seaByMac,1,activity.pageSize);
			break;
		case 100:
			IdAndNameBean backInfo = (IdAndNameBean) msg.obj;
			// functionId and functionName are static, so the choice is shared with every
			// Tab2Activity, and both query threads read functionId.
			Tab2Activity.functionId = backInfo.getSecondId();
			Tab2Activity.functionName = backInfo.getSecondName();
			
			// An empty name means no selection, so the default label is restored; the salary,
			// experience and work-type cases follow the same pattern.
			if("".equals(Tab2Activity.functionName)){
				activity.businessView.setText("职位");
			}else{
				activity.businessView.setText(Tab2Activity.functionName);
			}
			activity.searching = true;
			String keywords = activity.searchInput.getText().toString().trim();
			activity.requestPositions(keywords,1,activity.pageSize);
			break;
		case  200: 
			//薪资
			activity.salaryId = msg.arg1;
			String salary = (String) msg.obj;
			if("".equals(salary)){
				activity.salaryView.setText("薪资待遇");
			}else{
				activity.salaryView.setText(salary);
			}
			activity.searching = true;
			String sKey = activity.searchInput.getText().toString().trim();
			activity.requestPositions(sKey,1,activity.pageSize);

			break;
		case 300:
			//工作经验
			activity.workYearType = msg.arg1;
			String experience = (String) msg.obj;
			if("".equals(experience)){
				activity.experienceView.setText("工作经验");
			}else{
				activity.experienceView.setText(experience);
			}
			activity.searching = true;
			String sMac = activity.searchInput.getText().toString().trim();
			activity.requestPositions(sMac,1,activity.pageSize);

			break;
		case 400:
			//工作性质
			activity.workType = msg.arg1;
			String work = (String) msg.obj;
			if("".equals(work)){
				activity.propertyView.setText("工作性质");
			}else{
				activity.propertyView.setText(work);
			}
			activity.searching = true;
			String strKey = activity.searchInput.getText().toString().trim();
			activity.requestPositions(strKey,1,activity.pageSize);
			break;
		}
	}


	final Tab2Activity activity;
}
