/*
 * Screen for changing the password with an SMS code. Setup masks the stored login name for display
 * when the user is logged in. The code button disables itself, starts a countdown thread and sends
 * an SMS request of type 1. The save button validates the three fields and sends a MODIFY request
 * carrying the login name, code and new password. Both threads receive the click listener, which
 * exposes this activity through its activity field.
 */
package com.calmedor.zhipai.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.NumericUtils;
import com.calmedor.zhipai.util.PrefsUtil;

public class ModifyPassActivity extends MyActivity {
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText newPassEdit;
	private EditText ensurePassEdit;
	Button codeButton;
	private Button saveButton;
	
	private boolean isLogin = false;
	
	Handler smsHandler = new ModifyPassHandler(this);
	Handler saveHandler = new VerifyCodeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pass);
		bindViews();
	}

	@Override
	public void onError(Throwable throwable, Object object) {
		
	}
	
	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		//提示电话号码
		char[] phoneNum = ZhiPaiApplication.loginCache.getString("loginName").toCharArray();
		isLogin = (Boolean) PrefsUtil.getValue(getApplicationContext(), "isLogin", false);
		if(isLogin){//判断是否已登录
			String newNum = "" + phoneNum[0] + phoneNum[1] + phoneNum[2] + "****" + phoneNum[7] +
					phoneNum[8] + phoneNum[9] + phoneNum[10];
			phoneEdit.setText(newNum);
		}else {
			phoneEdit.setText("您还没有登陆！");
		}
		codeEdit = (EditText) findViewById(R.id.et_verification_code);
		newPassEdit = (EditText) findViewById(R.id.et_new_pass);
		ensurePassEdit = (EditText) findViewById(R.id.et_ensure_pass);
		codeButton = (Button) findViewById(R.id.btn_verification_code);
		saveButton = (Button) findViewById(R.id.btn_save);
		
		// Two listener instances share the outer activity's fields and differ only by the view
		// that fires them.
		codeButton.setOnClickListener(new ClickListener());
		saveButton.setOnClickListener(new ClickListener());
	}
	
	final class ClickListener implements View.OnClickListener {
		/**
		 * Gives the threads started below a handle to the activity, since they are passed the
		 * listener itself.
		 */
		final ModifyPassActivity activity = ModifyPassActivity.this;

		private ClickListener() {}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.btn_verification_code://验证码
				if(isLogin){//判断是否已登录
					
					// The number is read unmasked from the login cache, not from the edit field,
					// which shows the masked form.
					String toPhone = ZhiPaiApplication.loginCache.getString("loginName");
					if(toPhone.equals("")) {
						Toast.makeText(ModifyPassActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
						break;
					}
					// Made unclickable before the request goes out, so a second tap sends no
					// further SMS while it stays disabled.
					codeButton.setClickable(false);
					new CountdownThread(this).start();//倒计时
					RequestPack requestPack = new RequestPack();
					requestPack.cmd = "SMS";
					requestPack.mobile = toPhone;
					requestPack.type = "1";
					new PassRequestSendThread(this, requestPack).start();
				}
				else {
					Toast.makeText(ModifyPassActivity.this, "", Toast.LENGTH_SHORT).show();
				}
				
				break;

			case R.id.btn_save://保存按钮
				String code = codeEdit.getText().toString().trim();
				String newPass = newPassEdit.getText().toString().trim();
				String ensurePass = ensurePassEdit.getText().toString().trim();
				//条件符合后，运行验证码与修改密码的线程
				if(validateInput(code, newPass, ensurePass)) {
					RequestPack requestPack = new RequestPack();
					requestPack.cmd = "MODIFY";
					requestPack.loginName = ZhiPaiApplication.loginCache.getString("loginName");
					// Code and password are read again from the fields; trimming yields the same
					// values that passed validation.
					requestPack.smsCode = codeEdit.getText().toString().trim();
					requestPack.password = newPassEdit.getText().toString().trim();
					new PassRequestResultThread(this, requestPack).start();
				}
				
				break;
			}
		}
	}
	//判断内容是否输入合法
	private boolean validateInput(String code, String newPass, String ensurePass) {
		// Checks run in order and only the first failure shows a toast. "abc12" fails the length
		// check (5 < 6), "123456" fails the digits-only check, and a confirmation mismatch also
		// clears the confirm field.
		boolean validate = true;
		if(code.equals("")) {
			validate = false;
			Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
		} else if(newPass.equals("")) {
			validate = false;
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
		} else if(ensurePass.equals("")) {
			validate = false;
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
		} else if(newPass.length() < 6) {
			validate = false;
			Toast.makeText(this, "新密码不能少于6位", Toast.LENGTH_SHORT).show();
		} else if(NumericUtils.isDigitsOnly(newPass)) {
			validate = false;
			Toast.makeText(this, "新密码不能全为数字", Toast.LENGTH_SHORT).show();
		} else if(!ensurePass.equals(newPass)) {
			validate = false;
			ensurePassEdit.setText("");
			Toast.makeText(this, "两次输入的密码不一样", Toast.LENGTH_SHORT).show();
		}
		return validate;
	}
}
