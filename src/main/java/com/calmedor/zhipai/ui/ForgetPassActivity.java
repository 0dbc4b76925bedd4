/*
 * Password reset screen built on the layout it shares with registration. A click on the
 * request-code button validates the phone number, disables the button, starts a countdown thread
 * and sends an SMS request on another thread. A click on submit validates all three inputs and
 * starts the reset thread. When the user is logged in, the phone field is locked and masked, and
 * both actions swap the masked text for the full login name from ZhiPaiApplication.loginCache.
 */
package com.calmedor.zhipai.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.RequestPack;
import com.calmedor.zhipai.custom.MyActivity;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.DebugLog;
import com.calmedor.zhipai.util.FormValidator;
import com.calmedor.zhipai.util.NumericUtils;
import com.calmedor.zhipai.util.PrefsUtil;

public class ForgetPassActivity extends MyActivity implements View.OnClickListener {
    private static final boolean isDebug = false;
    private ImageView eyeIcon;
    private EditText phoneInput;
    private TextView titleText;
    private Button submitButton;
    private RelativeLayout agreementLayout;
    private EditText passwordInput;
    private EditText codeInput;
    private boolean passwordVisible = false;
    TextView getCodeButton;
    /**
     * Static, so the countdown state is shared by every instance of this screen.
     */
    static boolean isCountingDown = false;

    Handler smsHandler = new ForgetPassMessageHandler(this);
    String phoneNumber = "";
    Handler submitHandler = new CountdownTextHandler(this);
    private Thread countdownThread = new Thread(new CountdownRunnable(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_or_forgetpass);
        initViews();
    }

    private void initViews() {
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        // Defaults to false when the preference is missing.
        boolean isLogin = (Boolean) PrefsUtil.getValue(getApplicationContext(), "isLogin", false);
        if (isLogin) {
            phoneInput.setEnabled(false);
            String phoneNum = ZhiPaiApplication.loginCache.getString("loginName");
            Log.e("RRRRRRRRRRRRRRRRRRRRR", "--------------------------------phoneNum = " + phoneNum);

            // 手机号中间四位用*隐藏
            char data[] = phoneNum.toCharArray();
            // Keeps the first three and last four digits, so 13800001234 shows as 138****1234;
            // indexes up to 10 are read, so the login name must have at least 11 characters.
            String accountMobile = "" + data[0];
            accountMobile = accountMobile + data[1];
            accountMobile = accountMobile + data[2];
            accountMobile = accountMobile + "****";
            accountMobile = accountMobile + data[7];
            accountMobile = accountMobile + data[8];
            accountMobile = accountMobile + data[9];
            accountMobile = accountMobile + data[10];
            phoneInput.setText(accountMobile);
        }

        titleText = (TextView) findViewById(R.id.tv_title);
        // The layout is shared with registration, so the title and button text are set here and
        // the agreement row is hidden.
        titleText.setText("找回密码");

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setText("提交");

        agreementLayout = (RelativeLayout) findViewById(R.id.rl_user_agreement);
        agreementLayout.setVisibility(View.GONE);

        passwordInput = (EditText) findViewById(R.id.et_pass);
        codeInput = (EditText) findViewById(R.id.et_verify_code);
        agreementLayout = (RelativeLayout) findViewById(R.id.rl_user_agreement);

        getCodeButton = (TextView) findViewById(R.id.tv_confirm_button);

    }

    @Override
    public void onClick(View v) {
        // All three fields are read again on every click, so validation sees the current text.
        phoneNumber = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_eye:
                // passwordVisible tracks the state, switching the field between plain text and
                // masked dots and swapping the eye icon with it.
                if (!passwordVisible) {
                    passwordVisible = true;
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeIcon.setBackgroundResource(R.drawable.icon_eye_close);
                } else {
                    passwordVisible = false;
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeIcon.setBackgroundResource(R.drawable.icon_eye_open);
                }
                break;

            case R.id.tv_confirm_button:
                // A masked number came from the locked field, so the real login name is used
                // instead.
                if (phoneNumber.contains("*")) {
                    phoneNumber = ZhiPaiApplication.loginCache.getString("loginName");
                }

                // If the stored login name itself contains an asterisk, no request is sent.
                if (phoneNumber.contains("*")) {
                    Toast.makeText(ForgetPassActivity.this, "手机号码含有*号", Toast.LENGTH_SHORT).show();
                    return;
                }

                Log.e(ForgetPassActivity.class.getSimpleName(), "================================mobile = " + phoneNumber);
                // Checks run in order: empty, shorter than 11 characters, then FormValidator's
                // phone format; the first failure shows a toast and stops.
                if (phoneNumber.equals("")) {
                    Toast.makeText(ForgetPassActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (phoneNumber.length() < 11) {
                    Toast.makeText(ForgetPassActivity.this, "电话号码不能小于11位", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!FormValidator.isValidPhone(phoneNumber)) {
                    Toast.makeText(ForgetPassActivity.this, "电话号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The button is made unclickable and the old code cleared before the countdown
                    // and the SMS request start on their own threads.
                    getCodeButton.setClickable(false);
                    codeInput.setText(null);
                    new CountdownThread(this).start();

                    RequestPack pack = new RequestPack();
                    pack.cmd = "SMS";
                    pack.mobile = phoneNumber;
                    pack.type = "1";
                    new SmsCodeRequestThread(this, pack).start();
                }
                break;

            case R.id.btn_submit:
                // Same substitution as for the code request, so validateInputs sees the full
                // number.
                if (phoneNumber.contains("*")) {
                    phoneNumber = ZhiPaiApplication.loginCache.getString("loginName");
                }

                if (validateInputs(phoneNumber, password, code)) {
                    new ForgetPassModifyThread(this, password, code).start();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when all checks pass, tested in order: phone, password and code not empty,
     * password 6 to 20 characters, and password neither digits only nor judged simple by
     * FormValidator. Only the first failure is shown; for example "12345678" passes the length
     * checks but is rejected as digits only.
     */
    private boolean validateInputs(String phoneNumber, String password, String code) {
        if (phoneNumber.equals("")) {
            Toast.makeText(ForgetPassActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.equals("")) {
            Toast.makeText(ForgetPassActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (code.equals("")) {
            Toast.makeText(ForgetPassActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() < 6) {
            Toast.makeText(ForgetPassActivity.this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() > 20) {
            Toast.makeText(ForgetPassActivity.this, "密码不能多于20位", Toast.LENGTH_SHORT).show();
            return false;
        } else if (NumericUtils.isDigitsOnly(password) || FormValidator.isSimplePassword(password)) {
            Toast.makeText(ForgetPassActivity.this, "密码必须字母数字组合", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onError(Throwable error, Object obj) {
        // The line number comes from the top frame of the error, while the method name is that of
        // the caller of onError, taken from a fresh stack trace.
        int line = error.getStackTrace()[0].getLineNumber();
        String method = new Exception().getStackTrace()[1].getMethodName();
        DebugLog.logError(getApplicationContext(), line, method, obj);
    }
}
