/*
 * Settings screen that shows the app version and opens the password, about and version check
 * screens. It builds custom-layout dialogs for clearing the cache and for exiting, whose buttons
 * hand off to separate listener classes that receive the dialog. The password screen is started
 * with request code 0, and its result returns as a what = 0 message to the toast handler.
 */
package com.calmedor.zhipai.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.ui.ForgetPassActivity;
import com.calmedor.zhipai.util.AppUtils;

public class MoreActivity extends MyActivity implements View.OnClickListener {
	private TextView versionView;
	Handler handler = new MoreToastHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		bindViews();
		showVersion();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_modify_pass://修改登录密码
			// Request code 0 is the one onActivityResult checks for.
			startActivityForResult(new Intent(
					this, ForgetPassActivity.class), 0);
			break;
		case R.id.rl_about_zhipai://关于指派
			startActivity(new Intent(this, AboutZhiPaiActivity.class));
			break;
		case R.id.rl_clean_cache:
			showCleanCacheDialog("是否清除本应用缓存的图片与其他文件");
			break;
		case R.id.rl_version_check:
			startActivity(new Intent(this, VersionCheckActivity.class));
			break;
		case R.id.btn_exit://退出按钮
			showExitDialog();
			break;
		default:
			break;
		}
	}
	
	private void bindViews() {
		versionView = (TextView) findViewById(R.id.tv_version);
	}
	
	private void showVersion() {
		String version = AppUtils.getVersionName(getApplicationContext());
		versionView.setText(version);
	}
	
	//清除缓存弹框
	private void showCleanCacheDialog(String message) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown and would overwrite an earlier setContentView.
		dialog.show();
		
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog);
		
		TextView messageView = (TextView)window.findViewById(R.id.tv_message);
		messageView.setText(message);
		
		Button ensureButton = (Button)window.findViewById(R.id.btn_ensure);//确定按钮
		ensureButton.setText("");
		// Both listeners receive the dialog so they can close it themselves.
		ensureButton.setOnClickListener(new ClearCacheClickListener(this, dialog));
		Button cancelButton = (Button)window.findViewById(R.id.btn_cancel);//取消按钮
		cancelButton.setText("");
		cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
	}
	
	//退出弹框
	private void showExitDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// Same show-then-setContentView order as the cache dialog.
		dialog.getWindow().setContentView(R.layout.dialog_exit);
		dialog.getWindow().findViewById(R.id.rl_exit_current_account).
			setOnClickListener(new LogoutClickListener(this));//退出当前账号
		//关闭应用
		dialog.getWindow().findViewById(R.id.rl_close_app).setOnClickListener(
				new CancelDialogClickListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the opened screen returns no Intent, and then no message is sent at
		// all.
		if(requestCode == 0 && data != null) {
			Message toastMessage = new Message();
			if("register_success".equals(data.getStringExtra("return"))) {
				toastMessage.obj = "";
			} else if("modify_success".equals(data.getStringExtra("return"))) {
				toastMessage.obj = "";
			}
			// If the return value matches neither string, obj stays null but the message is still
			// sent.
			toastMessage.what = 0;
			handler.sendMessage(toastMessage);
		}
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		
	}

}
