/*
 * Shows the installed version name and, each time the screen is created, starts an update check.
 * The check goes through UpdateChecker against the update endpoint URL built by ApiUrlBuilder. The
 * back row closes the screen.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.service.UpdateChecker;
import com.calmedor.zhipai.util.ApiUrlBuilder;
import com.calmedor.zhipai.util.AppUtils;

/**
 * 版本检测：显示当前版本并检查更新，有新版本时弹出更新对话框。
 */
public class VersionCheckActivity extends MyActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_check);
		TextView versionView = (TextView) findViewById(R.id.tv_version);
		versionView.setText(AppUtils.getVersionName(getApplicationContext()));
		// Called after the version view is filled, so the version is already on screen when the
		// check begins.
		checkUpdate();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void checkUpdate() {
		String updateUrl = ApiUrlBuilder.buildApiUrl(getApplicationContext(),
				"http://open.app.example/api/system/appUpdateC");
		UpdateChecker.checkUpdate(this, updateUrl, true);
	}

	@Override
	public void onError(Throwable e, Object params) {

	}
}
