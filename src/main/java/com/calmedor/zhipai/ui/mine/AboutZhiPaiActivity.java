/*
 * Shows the about screen with the app's version name, read through AppUtils, and closes it from
 * the back row.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.util.AppUtils;

/**
 * 关于指派
 */
public class AboutZhiPaiActivity extends MyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_zhipai);
		TextView versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText(AppUtils.getVersionName(getApplicationContext()));
	}

	@Override
	public void onClick(View view) {
		// Only the back row is handled; any other id is ignored.
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Throwable e, Object params) {

	}
}
