/*
 * Applies job-intent data and picker choices to the activity's views on the handler's thread,
 * keyed by message.what. Code 1 loads the offline JobIntentBean for the current cmId and fills the
 * form, resolving the pay text through the WANTPOST public parameter. Codes 100 and 200 take an
 * IdAndNameBean for business and location picks. Codes 7 and 8 take text plus an int in arg1.
 * Chosen values are cached in activity fields as well as shown.
 */
package com.calmedor.zhipai.ui.mine;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calmedor.zhipai.bean.IdAndNameBean;
import com.calmedor.zhipai.bean.PublicParamBean;
import com.calmedor.zhipai.db.JobIntentDbHelper;
import com.calmedor.zhipai.db.PublicParamDbHelper;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.PrefsUtil;

class JobIntentHandler extends Handler {
	final JobIntentActivity activity;

	JobIntentHandler(JobIntentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			String result = (String) message.obj;
			// Only non-empty text is toasted; unlike the education edit handler, nothing is passed
			// to onError.
			if (!"".equals(result) && result != null) {
				Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			// 显示离线数据
			this.activity.jobIntentBean = JobIntentDbHelper.findByCmId(ZhiPaiApplication.cmId);
			if (this.activity.jobIntentBean != null) {
				this.activity.businessView.setText(this.activity.jobIntentBean.getWantBusiness());
				this.activity.positionEdit.setText(this.activity.jobIntentBean.getWantoccupation());
				this.activity.addressView.setText(this.activity.jobIntentBean.getJobCity());
				this.activity.workStatusView.setText(this.activity.jobIntentBean.getJobstatusname());
				// Pay text is looked up by parameter name WANTPOST and the stored wantpost value;
				// with no matching row payView keeps its current text.
				PublicParamBean ppb = PublicParamDbHelper.findByNameAndValue("WANTPOST", this.activity.jobIntentBean.getWantpost());
				if (ppb != null) {
					this.activity.payView.setText(ppb.getParamDesc());
				}
			}
			break;
		case 100:
			IdAndNameBean ianb = (IdAndNameBean) message.obj;
			this.activity.secondBusinessIdCache = ianb.getTopId();
			this.activity.topFuncIdCache = ianb.getSecondId();
			this.activity.topBusinessNameCache = ianb.getTopName();
			this.activity.secondBusinessNameCache = ianb.getSecondName();
			// With a non-empty top name both names are joined by 、, so top A and second B show
			// A、B; otherwise only the second name is shown.
			if (this.activity.topBusinessNameCache != null && ! "".equals(this.activity.topBusinessNameCache)) {
				this.activity.businessView.setText(this.activity.topBusinessNameCache + "、" + this.activity.secondBusinessNameCache);
			}
			else {
				this.activity.businessView.setText(this.activity.secondBusinessNameCache);
			}
			this.activity.businessView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 7:
			// 期望薪水
			this.activity.cachedPositionText = (String)message.obj;
			this.activity.payView.setText(this.activity.cachedPositionText);
			// arg1 of the pay message is kept in lastUpdateTime, and the text is persisted under
			// expect_pay.
			this.activity.lastUpdateTime = message.arg1;
			PrefsUtil.putValue(this.activity.getApplicationContext(), "expect_pay", this.activity.cachedPositionText);
			break;
		case 200:// 期望工作地点
			IdAndNameBean addressBean = (IdAndNameBean) message.obj;
			this.activity.cityIdCache = addressBean.getTopId();
			this.activity.topBusinessIdCache = addressBean.getSecondId();
			this.activity.provinceNameCache = addressBean.getTopName();
			this.activity.cityNameCache = addressBean.getSecondName();
			// Same joining rule as case 100, with the province name first and the city name
			// second.
			if (this.activity.provinceNameCache != null && ! "".equals(this.activity.provinceNameCache) && ! "".equals("全国")) {
				this.activity.addressView.setText(this.activity.provinceNameCache + "、" + this.activity.cityNameCache);
			}
			else {
				this.activity.addressView.setText(this.activity.cityNameCache);
			}
			this.activity.addressView.setTextColor(Color.parseColor("#c8ab76"));
			break;
		case 8:// 工作性质
			// arg1 and obj are stored in the activity before the view is set; unlike cases 100 and
			// 200, the text colour is not changed.
			this.activity.provinceIdCache = message.arg1;
			this.activity.cachedAddressText = (String)message.obj;
			this.activity.workStatusView.setText(this.activity.cachedAddressText);
			break;
		default:
			break;
		}
	}
}
