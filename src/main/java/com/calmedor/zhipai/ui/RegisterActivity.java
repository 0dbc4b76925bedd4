/*
 * Registration screen that checks phone, password and code locally and hands valid input to
 * RegisterThread. Requesting a code starts SmsCountdownThread and SmsSendThread together. A Baidu
 * LocationClient runs from creation until destroy. Its listener stores the reported city and
 * province names. cityId changes only when the city name is found in AddressDao, and provinceId
 * only when both names are found. Otherwise the ids stay 0.
 */
package com.calmedor.zhipai.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.AdBuFuBean;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.db.AddressDao;
import com.calmedor.zhipai.util.FormValidator;
import com.calmedor.zhipai.util.NumericUtils;

/**
 * 注册页面
 */
@SuppressWarnings("deprecation")
public class RegisterActivity extends MyActivity implements View.OnClickListener {
	private static final boolean ENABLED = true;

	/** 眼睛按钮,密码形式(是否可视),用户协议是否同意,验证码是否已发送 */
	private ImageView eyeIcon;
	private boolean passwordVisible = false;
	/**
	 * Static, so the value is shared by all instances and kept for the life of the process;
	 * onCreate does not reset it.
	 */
	private static boolean agreementChecked = false;
	static boolean codeSent = false;

	/** 电话号码EditText,密码EditText,验证码EditText */
	private EditText phoneEdit, passwordEdit, verifyCodeEdit;

	/** 用户协议选择图标, 提交按钮 */
	private ImageView agreementIcon;
	TextView confirmButton;

	/** 城市id和省id */
	int cityId = 0;
	int provinceId = 0;
	
	/** 城市名和省名 */
	String cityName = "";
	String provinceName = "";
	
	/** 消息处理器 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new RegisterHandler(this);

	/** 百度定位SDK开发 */
	public LocationClient locationClient = null;
	/**
	 * Created with the instance, so it already exists when onCreate registers it with the client.
	 */
	public BDLocationListener locationListener = new LocationReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		if (ENABLED) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.register_or_forgetpass);
			initViews();
			// The listener is registered and options are set before start, so the client begins in
			// battery-saving mode with bd09ll coordinates and location descriptions.
			locationClient = new LocationClient(getApplicationContext());
			locationClient.registerLocationListener(locationListener);
			setLocationOption();
			locationClient.start();
		} 
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		eyeIcon = (ImageView) findViewById(R.id.iv_eye);
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
		agreementIcon = (ImageView) findViewById(R.id.iv_select);
		confirmButton = (TextView) findViewById(R.id.tv_confirm_button);
	}

	/**
	 * 相应点击事件
	 */
	@Override
	public void onClick(View view) {
		// All three fields are read and trimmed on every click, including for buttons that ignore
		// them.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();

		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;

		// 设置密码显示形式
		case R.id.rl_eye:
			if (!passwordVisible) {
				passwordVisible = true;
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eyeIcon.setBackgroundResource(R.drawable.icon_eye_close);
			} else {
				passwordVisible = false;
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				eyeIcon.setBackgroundResource(R.drawable.icon_eye_open);
			}
			break;

		// 发送验证码
		case R.id.tv_confirm_button:
			// Checks run as empty, then shorter than 11 characters, then
			// FormValidator.isValidPhone. Only a phone passing all three starts the send.
			if(phone.equals("")){
				Toast.makeText(RegisterActivity.this, "手机号码不能为空",Toast.LENGTH_SHORT).show();
			}else{
				if(phone.length() < 11){
					Toast.makeText(RegisterActivity.this, "电话号码不能小于11位",Toast.LENGTH_SHORT).show();
				}else{
					if(!FormValidator.isValidPhone(phone)){
						Toast.makeText(RegisterActivity.this, "电话号码不正确",Toast.LENGTH_SHORT).show();
					}
					else
					{
						// The button is disabled before the threads start, and any earlier code is
						// cleared. Both threads start at once and are not joined.
						confirmButton.setClickable(false);
						verifyCodeEdit.setText(null);
						new SmsCountdownThread(this).start();
						new SmsSendThread(this, phone).start();
					}
				}
			}

			
			break;

		case R.id.rl_select:
			// 设置用户协议选择按钮图标
			if (!agreementChecked) {
				agreementChecked = true;
				agreementIcon.setImageResource(R.drawable.icon_user_agreement_selected);
			} else {
				agreementChecked = false;
				agreementIcon.setImageResource(R.drawable.icon_user_agreement);
			}
			break;

		// 查看用户协议
		case R.id.tv_select:
			Intent intent = new Intent(this, UserAgreementActivity.class);
			startActivity(intent);
			break;

		// 注册提交
		case R.id.btn_submit:
			//输入合法性检验
			if (validateInput(phone, password, verifyCode)) {
				// Reached only when validateInput showed no toast.
				new RegisterThread(this, phone, password, verifyCode).start();
			} else {
				return;
			}
			break;

		}
	}

	/**
	 * 元素合法性判断
	 */
	@SuppressWarnings("deprecation")
	private boolean validateInput(String phone, String password, String verifyCode) {
		// Checks stop at the first failure in this order: empty phone, password and code; password
		// length 6 to 20; password composition; then the agreement. For example, a valid
		// eight-letter password with an empty code fails on the code check. Phone format is not
		// checked here.
		boolean createDataSucceed = true;
		// 手机号码非空检验
		if (phone.equals("")) {
			createDataSucceed = false;
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		}

		// 密码非空检验
		else if (password.equals("")) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		}

		// 验证码非空检验
		else if (verifyCode.equals("")) {
			createDataSucceed = false;
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}

		// 密码长度检验
		else if (password.length() < 6) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
		} 
		else if (password.length() > 20) {
			createDataSucceed = false;
			Toast.makeText(this, "密码不能多于20位", Toast.LENGTH_SHORT).show();
		} 
		else if (NumericUtils.isDigitsOnly(password) || FormValidator.isSimplePassword(password)) {
			createDataSucceed = false;
			Toast.makeText(this, "密码必须字母数字组合", Toast.LENGTH_SHORT).show();
		}
		
		// 用户协议是否同意检验
		else if (!agreementChecked) {
			createDataSucceed = false;
			Toast.makeText(this, "请选择同意用户使用协议", Toast.LENGTH_SHORT).show();
		}
		return createDataSucceed;
	}


	@SuppressWarnings("deprecation")
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("bd09ll");
		option.setIsNeedLocationDescribe(true);
		locationClient.setLocOption(option);
	}

	
	/**定位监听器 class */
	public class LocationReceiver implements BDLocationListener {		
		@Override
		@SuppressWarnings("deprecation")
		public void onReceiveLocation(BDLocation location) {
			// Names are stored before any lookup, so cityName can hold a city that the address
			// table lacks.
			cityName = location.getCity();
			provinceName = location.getProvince();
			if (cityName != null && provinceName != null) {
				int length = provinceName.length();
				// Drops the province's last character before lookup, so a three-character name
				// keeps its first two. Names shorter than two characters are looked up unchanged.
				if (length >= 2) {
					provinceName = provinceName.substring(0, length - 1);
				}
				AdBuFuBean bean = AddressDao.findByName(cityName);
				if (bean != null) {
					// cityId is set even if the province lookup below fails, leaving provinceId at
					// its earlier value.
					cityId = bean.getId();
					AdBuFuBean beanP = AddressDao.findByName(provinceName);
					if (beanP != null) {
						provinceId = beanP.getId();
						Log.e("MyLocationListener", "====================curCityName = "
								+ cityName + " curProvinceName = " + provinceName);
						Log.e("MyLocationListener", "====================curCityId = " + cityId
								+ " curProvinceId = " + provinceId);
						Log.e("", "========================================================jinddu1 = "
								+ location.getLatitude() + " weidu1 = " + location.getLongitude());
					}
					
				}
				
			}
			
		}
		
	}

	@Override
	protected void onDestroy() {
		// Unregistering and stopping ends location callbacks to this activity's listener once the
		// activity is destroyed.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onError(Throwable e, Object params) {
	}

}
