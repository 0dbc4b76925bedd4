/*
 * Login screen that checks phone and password locally and hands valid input to LoginThread. It
 * also opens registration, password reset, or the home tabs in offline mode. It writes isCloud to
 * preferences on creation and again whenever the server radio selection changes. Results from
 * screens started with request code 0 come back as what-0 messages sent to messageHandler, a
 * LoginHandler. syncLoginData loads saved login info only while cmId is 0 or -1, and starts
 * UserInfoThread only once cmId holds another value.
 */
package com.calmedor.zhipai.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.custom.ActivityExitHelper;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.util.FormValidator;
import com.calmedor.zhipai.util.NumericUtils;
import com.calmedor.zhipai.util.PrefsUtil;

/** 
 * 登录页面  
 */  
public class LoginActivity extends MyActivity implements View.OnClickListener {
	
	private static final boolean ENABLED = true;
	
	/** 密码形式(是否可视) **/
	private boolean passwordVisible = false; 
	/** 电话号码输入框,密码输入框 **/
	private EditText phoneEdit, passwordEdit;
	/** 密码形式(可视/不可视)图标 **/
	private ImageView eyeIcon;	
	/** 服务器选择(云端/本地)按钮组, 云端单选按钮, 本地单选按钮 **/
	private RadioGroup serverGroup;
	private RadioButton cloudButton, localButton; 
	/**
	 * Taken from the boolean extra "message" of the starting intent; false when the extra is
	 * absent.
	 */
	boolean fromMessage = false;
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (ENABLED) {			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.login);
			// Every creation resets the data source to cloud, whatever was chosen in an earlier
			// session.
			PrefsUtil.putValue(getApplicationContext(), "isCloud", true);
			initViews();
			fromMessage = getIntent().getBooleanExtra("message",false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 初始化控件 */
	private void initViews() {
		eyeIcon = (ImageView) findViewById(R.id.iv_eye);
		serverGroup = (RadioGroup) findViewById(R.id.rg_server);
		cloudButton = (RadioButton) findViewById(R.id.rb_cloud);
		localButton = (RadioButton) findViewById(R.id.rb_local);
		// Attaching the listener does not fire it, so the initial radio state writes nothing to
		// preferences.
		serverGroup.setOnCheckedChangeListener(new ServerSourceListener());
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
	}

	/** 服务器变革监听器 */
	private class ServerSourceListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int id) {
			if (cloudButton.getId() == id) {
				PrefsUtil.putValue(getApplicationContext(), "isCloud", true);
				onError(new Throwable(), "从云端访问数据");
			} 
			else if (localButton.getId() == id) {
				PrefsUtil.putValue(getApplicationContext(), "isCloud", false);
				onError(new Throwable(), "从本地访问数据");
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		
		switch (view.getId()) {
		/** 设置密码可视或不可视 */
		case R.id.rl_eye:
			// passwordVisible tracks the current mode, so each tap flips between plain and masked
			// text and swaps the eye icon to match.
			if (!passwordVisible) {
				passwordVisible = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eyeIcon.setBackgroundResource(R.drawable.icon_eye_white_close);
			} 
			else {
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				eyeIcon.setBackgroundResource(R.drawable.icon_eye_wihte_open);
			}
			break;

		/** 登录 */
		case R.id.btn_login:
			// Offline mode is cleared before validation, so even a rejected attempt leaves
			// isOffline false.
			ZhiPaiApplication.isOffline = false;
			String phone = phoneEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();

			// A failed check has already shown its toast inside validateInput, so nothing more is
			// done here.
			if (validateInput(phone, password)) {
				new LoginThread(this, phone, password).start();
			} 
			else {
				return;
			}
			break;

		/** 跳转注册界面 */
		case R.id.tv_register:
			intent = new Intent(this, RegisterActivity.class);
			// Both child screens use request code 0, so onActivityResult handles their results in
			// one place.
			startActivityForResult(intent, 0);
			break;
			
		/** 跳转忘记密码界面 */
		case R.id.tv_forget:
			intent = new Intent(this, ForgetPassActivity.class);
			startActivityForResult(intent, 0);
			break;
			
		/**跳过登录*/
		case R.id.ll_travl:
			// Skipping login marks the app offline; finish is not called, so this screen stays on
			// the back stack.
			ZhiPaiApplication.isOffline = true;
			Intent intent1 = new Intent(this,HomeTabhostActivity.class);
			startActivity(intent1);
			break;
			

		default:
			break;
		}
	}
		
	
	/** 覆写任务结束监听器 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back triggers the app exit helper, and the event is still passed on to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityExitHelper.exitApp(LoginActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
	

	/** 文本输入合法性判断 */
	private boolean validateInput(String phone, String password) {
		// Checks run in order and stop at the first failure, showing one toast. For example, "abc"
		// fails the six-character minimum before the digits-only and simple-password checks are
		// reached. Input arrives already trimmed.
		boolean createDataSucceed = true;
		if ("".equals(phone)) {
			createDataSucceed = false;
			Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
		} 
		else if ("".equals(password)) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} 
		else if (password.length() < 6) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
		} 
		else if (password.length() > 20) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能大于20位", Toast.LENGTH_SHORT).show();
		} 
		else if (NumericUtils.isDigitsOnly(password) || FormValidator.isSimplePassword(password)) {
			createDataSucceed = false;
			Toast.makeText(this, "密码必须字母数字组合", Toast.LENGTH_SHORT).show();
		}
		return createDataSucceed;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (data != null) {
				Message message = new Message();
				// Any other return value leaves obj null, and the what-0 message is still sent.
				if ("register_success".equals(data.getStringExtra("return"))) {
					message.obj = "注册成功";
				} 
				else if ("modify_success".equals(data.getStringExtra("return"))) {
					message.obj = "修改成功";
				}
				message.what = 0;
				messageHandler.sendMessage(message);
			}
		}
	}

	/** 必要时先加载登录信息,再启动用户信息线程 */
	final void syncLoginData() {
		// cmId of 0 or -1 is treated as unset, so saved login info is loaded first. The second
		// test runs after loading, so UserInfoThread starts only if loading produced another
		// value.
		if (ZhiPaiApplication.cmId == -1 || ZhiPaiApplication.cmId == 0) {
			AppUtils.loadLoginInfo(getApplicationContext());
		}

		if (ZhiPaiApplication.cmId != -1 && ZhiPaiApplication.cmId != 0) {
			new UserInfoThread(this).start();
		}
	}

	@Override
	public void onError(Throwable e, Object params) {
	}

}
