/*
 * Applies results posted from background work to PersonalDataActivity, writing straight into its
 * non-private views and fields. The what code picks the action: a toast, a data refresh, the
 * portrait bitmap, a save retry, or the birth date from preferences. Others set education or job
 * time text, close the save dialog after an upload, or store a two-level id and name pick. Each
 * case casts msg.obj to the type it expects.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.PrefsUtil;

class PersonalDataHandler extends Handler{

	final PersonalDataActivity activity;
	
	/**
	 * The no-argument Handler constructor takes the looper of the thread that builds it, and every
	 * case below then runs on that thread.
	 */
	PersonalDataHandler(PersonalDataActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// A null or empty string shows nothing; any other text is shown as a long toast.
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			activity.showPersonalData();
			break;
		case 3:
			activity.portraitView.setImageBitmap((Bitmap)msg.obj);
			break;
		case 5:
			// Reading "1" resets the status to "0" before startSave, so a repeated code 5 falls to
			// the failure toast unless the status is set to "1" again.
			if("1".equals(activity.profileStatus)){
				activity.profileStatus = "0";
				activity.startSave();
			}else{
				Toast.makeText(activity, "保存失败", Toast.LENGTH_LONG).show();
			}
			break;
		case 6:
			// Missing preferences give 2016-5-14; parts are not zero padded, so a stored 1990, 3
			// and 7 show as "1990-3-7".
			int year = (Integer)PrefsUtil.getValue(activity.getApplicationContext(), "year", 2016);
			int month = (Integer)PrefsUtil.getValue(activity.getApplicationContext(), "month", 5);
			int day = (Integer)PrefsUtil.getValue(activity.getApplicationContext(), "day", 14);
			activity.onError(new Throwable(), "year = "+ year+" month = "+month+" day = "+day);
			activity.birthView.setText(year +"-"+ month + "-"+day);
			break;
		case 7:
			String education = (String)msg.obj;
			activity.educationView.setText(education);
			break;
		case 8:
			String jobTime = (String)msg.obj;
			activity.jobTimeView.setText(jobTime);
			break;
		case 9:
			if(null != activity.saveTask){
				activity.saveTask.dismiss();
			}
			Toast.makeText(activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
			break;
		case 10:
			if(null != activity.saveTask){
				activity.saveTask.dismiss();
			}
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			activity.showPortrait(ZhiPaiApplication.portraitPath);
			PrefsUtil.putValue(activity.getApplicationContext(),"isUploadSuccess",0);
			break;
		case 100:
			IdAndNameBean business = (IdAndNameBean)msg.obj;
			activity.provinceId = business.getTopId();
			activity.businessId = business.getSecondId();
			activity.provinceName = business.getTopName();
			activity.businessName = business.getSecondName();
			// With a null or empty top name only the second name shows; top "A" and second "B"
			// show as "A、B".
			if(activity.provinceName == null || "".equals(activity.provinceName)){
				activity.businessView.setText(activity.businessName);
			}else{
				activity.businessView.setText(activity.provinceName + "、" + activity.businessName);
			}
			activity.businessView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 300:
			IdAndNameBean city = (IdAndNameBean)msg.obj;
			// Here the top pair fills the city fields and the second pair the function fields,
			// with the same joining rule as code 100.
			activity.cityId = city.getTopId();
			activity.functionId = city.getSecondId();
			activity.cityName = city.getTopName();
			activity.functionName = city.getSecondName();
			if(activity.cityName == null || "".equals(activity.cityName)){
				activity.workFunctionsView.setText(activity.functionName);
			}else{
				activity.workFunctionsView.setText(activity.cityName + "、" + activity.functionName);
			}
			activity.workFunctionsView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case -1:
			if(!"".equals((String)msg.obj) && (String)msg.obj != null){
				Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
			}
			if(null != activity.saveTask){
				activity.saveTask.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
