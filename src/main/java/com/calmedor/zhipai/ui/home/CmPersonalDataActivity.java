package com.calmedor.zhipai.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.DebugLog;

/**
 * 视频发布人的个人资料（只读），按 cmId 从服务器取。
 */
public class CmPersonalDataActivity extends MyActivity implements View.OnClickListener {

	/**
	 * Stays -1 when the intent has no cmId.
	 */
	long cmId = -1;

	Handler handler = new PersonalDataHandler(this);

	private ImageView portraitView;
	private TextView nameView, realNameView, sexView, cityView, educationView, businessView,
			functionView, introductionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_personal_data);
		cmId = getIntent().getLongExtra("cmId", -1);
		initViews();
		// Fetched on a separate thread; showPersonalData fills the views.
		new PersonalDataFetchThread(this).start();
	}

	private void initViews() {
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		nameView = (TextView) findViewById(R.id.tv_name);
		realNameView = (TextView) findViewById(R.id.tv_real_name);
		sexView = (TextView) findViewById(R.id.tv_sex);
		cityView = (TextView) findViewById(R.id.tv_city);
		educationView = (TextView) findViewById(R.id.tv_education);
		businessView = (TextView) findViewById(R.id.tv_business);
		functionView = (TextView) findViewById(R.id.tv_function);
		introductionView = (TextView) findViewById(R.id.tv_introduction);
	}

	final void showPersonalData(PersonalDataBean data) {
		// Null data leaves every field as the layout set it.
		if (data == null) {
			return;
		}
		nameView.setText(data.getNickName());
		realNameView.setText(data.getTrueName());
		// Sex 1 is male and 2 is female; any other value leaves sexView unchanged.
		if (data.getSex() == 1) {
			sexView.setText("男");
		} else if (data.getSex() == 2) {
			sexView.setText("女");
		}
		cityView.setText(data.getCityName());
		educationView.setText(data.getEduBackground());
		businessView.setText(data.getBusinessName());
		functionView.setText(data.getFunctionName());
		introductionView.setText(data.getSignature());
		imageLoader.displayImage(data.getHeadfile(), portraitView, displayOptions,
				imageLoadingListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
		// Line of the first frame in e's stack trace, and the name of the method that called
		// onError.
		int lineNumber = e.getStackTrace()[0].getLineNumber();
		String methodName = new Exception().getStackTrace()[1].getMethodName();
		DebugLog.logError(getApplicationContext(), lineNumber, methodName, params);
	}
}
