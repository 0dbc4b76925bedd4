/*
 * Drives the account screens under Robolectric against the in-process server from StandInTestBase.
 * The tests cover login and its refusals, browsing without an account, registration, the agreement
 * screen, password reset, notification clicks and leaving the app with a double back press.
 * Screens are chained with follow(), which builds the activity another one started, and server
 * replies are awaited with idleUntil(). returnResult() hands a finished screen's result back to
 * its caller so that the caller's reaction can be checked. The server's records, such as the SMS
 * codes it issued and its customers, are read back to check what the app sent.
 */
package com.calmedor.zhipai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.calmedor.zhipai.R;
import com.calmedor.zhipai.StandInTestBase;
import com.calmedor.zhipai.bean.PersonalDataBean;
import com.calmedor.zhipai.db.PersonalDataDbHelper;
import com.calmedor.zhipai.db.ConfigDao;
import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.ui.message.Tab3Activity;
import com.calmedor.zhipai.util.PrefsUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The account jobs, from the login screen that LaunchActivity leads to. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StandInTestBase {
	/**
	 * This is not the PHONE that StandInTestBase logs in with, so registering it creates a new
	 * customer.
	 */
	private static final String NEW_PHONE = "13900139000";

	/**
	 * RegisterActivity keeps the agreement tick in a static field, which a new process starts
	 * unticked; the tests share one process.
	 */
	@Before
	public void untickTheAgreementAsANewProcessHasIt() throws Exception {
		// setAccessible lets the write succeed whatever the field's access, and the target is null
		// because the field is static.
		Field ticked = RegisterActivity.class.getDeclaredField("agreementChecked");
		ticked.setAccessible(true);
		ticked.setBoolean(null, false);
	}

	@Test
	public void logInStoresTheReplyWithItsLoginTimeFillsThePersonalDataAndOpensTheHomeTabs() {
		logInToHome();
		JSONObject stored = PrefsUtil.getJsonObject(context, "loginJson");
		// The login reply is stored with a loginTime added to it, and the in-memory login cache
		// holds the same value.
		assertTrue(stored.getLongValue("loginTime") > 0);
		assertEquals(stored.getLongValue("loginTime"), ZhiPaiApplication.loginCache.getLongValue("loginTime"));
		PersonalDataBean personal = (PersonalDataBean) PersonalDataDbHelper.findByCmId(CM_ID);
		assertEquals(server.customer(CM_ID).getString("trueName"), personal.getTrueName());
		// the push stand-in's device token went with the login
		assertFalse(ZhiPaiApplication.pushToken.isEmpty());
		// The device token from push registration is sent with the login and becomes the
		// customer's tokenId on the server.
		assertEquals(ZhiPaiApplication.pushToken, server.customer(CM_ID).getString("tokenId"));
	}

	@Test
	public void aWrongPasswordShowsTheStandInsMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_phone_num, PHONE);
		type(login, R.id.et_pass, "zhipai999");
		click(login, R.id.btn_login);
		// The toast text comes from the server's reply, so the test waits for it instead of a
		// fixed time.
		idleUntil(() -> "用户名或密码错误".equals(lastToast()));
		assertFalse((Boolean) PrefsUtil.getValue(context, "isLogin", false));
	}

	@Test
	public void anEmptyPhoneIsRefusedByTheLoginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		// No waiting is needed, because the empty phone is refused on the device before any
		// request.
		assertEquals("电话号码不能为空", lastToast());
	}

	@Test
	public void browsingWithoutAnAccountOpensTheHomeTabsOffline() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.ll_travl);
		follow(login, HomeTabhostActivity.class);
		assertTrue(ZhiPaiApplication.isOffline);
		// Browsing does not finish the login screen, which stays open beneath the home tabs.
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithTheSmsCodeAndTheLocatedCityThenLoginShowsSuccess() {
		fillAddressTableAndLocateIn("广州市", "广东省");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		type(register, R.id.et_phone_num, NEW_PHONE);
		click(register, R.id.tv_confirm_button);
		// The code request is asynchronous, so the test waits for its toast before reading the
		// code the server issued for this phone.
		idleUntil(() -> "验证码已发送".equals(lastToast()));
		type(register, R.id.et_verify_code, server.smsCode(NEW_PHONE));
		type(register, R.id.et_pass, "abc12345");
		click(register, R.id.rl_select);
		click(register, R.id.btn_submit);
		idleUntil(register::isFinishing);
		// The success toast is shown by login once it receives the register result, so that result
		// is handed back first.
		returnResult(register, login);
		assertEquals("注册成功", lastToast());
		JSONObject customer = findCustomer(NEW_PHONE);
		// The city and province sent with the registration are the address-table ids of the
		// located 广州市 and 广东省.
		assertEquals(289, customer.getIntValue("city"));
		assertEquals("广州市", customer.getString("cityName"));
		assertEquals(19, customer.getIntValue("province"));
	}

	@Test
	public void registerRefusesABadPhoneAnAlreadyRegisteredPhoneAndAWrongCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		type(register, R.id.et_phone_num, "1380013");
		click(register, R.id.tv_confirm_button);
		// A number of seven digits is refused on the device at once, with no request made.
		assertEquals("电话号码不能小于11位", lastToast());

		type(register, R.id.et_phone_num, PHONE);
		click(register, R.id.tv_confirm_button);
		idleUntil(() -> "该手机号已注册".equals(lastToast()));

		type(register, R.id.et_phone_num, NEW_PHONE);
		click(register, R.id.tv_confirm_button);
		idleUntil(() -> server.smsCode(NEW_PHONE) != null);
		// The chosen code always differs from the one issued: 111111 when the issued code is
		// 000000, otherwise 000000.
		String wrong = server.smsCode(NEW_PHONE).equals("000000") ? "111111" : "000000";
		type(register, R.id.et_verify_code, wrong);
		type(register, R.id.et_pass, "abc12345");
		click(register, R.id.rl_select);
		click(register, R.id.btn_submit);
		idleUntil(() -> "验证码错误".equals(lastToast()));
		assertFalse(register.isFinishing());
		// A refused code must create no customer for the new phone.
		assertNull(findCustomer(NEW_PHONE));
	}

	@Test
	public void theUserAgreementOpensFromRegister() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		click(register, R.id.tv_select);
		UserAgreementActivity agreement = follow(register, UserAgreementActivity.class);
		click(agreement, R.id.rl_back);
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void aForgottenPasswordIsResetBySmsThenOnlyTheNewOneLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_forget);
		ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
		type(forget, R.id.et_phone_num, PHONE);
		click(forget, R.id.tv_confirm_button);
		idleUntil(() -> server.smsCode(PHONE) != null);
		type(forget, R.id.et_verify_code, server.smsCode(PHONE));
		type(forget, R.id.et_pass, "newpass88");
		click(forget, R.id.btn_submit);
		idleUntil(forget::isFinishing);
		returnResult(forget, login);
		assertEquals("修改成功", lastToast());

		// After the reset, the old PASSWORD fails and only the new password sets isLogin.
		type(login, R.id.et_phone_num, PHONE);
		type(login, R.id.et_pass, PASSWORD);
		click(login, R.id.btn_login);
		idleUntil(() -> "用户名或密码错误".equals(lastToast()));
		type(login, R.id.et_pass, "newpass88");
		click(login, R.id.btn_login);
		idleUntil(() -> (Boolean) PrefsUtil.getValue(context, "isLogin", false));
	}

	@Test
	public void aPushClickOpensLoginWhenLoggedOutAndTheMessagesTabWhenLoggedIn() {
		PushAgent pushAgent = PushAgent.getInstance(context);
		// The first click comes while logged out and must start LoginActivity; the one after
		// logging in must start the home tabs.
		pushAgent.clickNotification(new UMessage("{}"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

		logInToHome();
		pushAgent.clickNotification(new UMessage("{}"));
		intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeTabhostActivity.class.getName(), intent.getComponent().getClassName());
		home = Robolectric.buildActivity(HomeTabhostActivity.class, intent).setup().get();
		// The intent from the click selects tab 2, whose content intent is the messages screen
		// with its message extra set to true.
		assertEquals(2, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
		Intent messages = tabIntent(home, "2");
		assertEquals(Tab3Activity.class.getName(), messages.getComponent().getClassName());
		assertTrue(messages.getBooleanExtra("message", false));
	}

	@Test
	public void aDoubleBackPressOnTheHomeTabsLeavesTheApp() {
		LoginActivity login = logIn();
		home = follow(login, HomeTabhostActivity.class);
		// The first back press only warns with a toast; the second finishes home and also the
		// login screen it came from.
		pressBack(home);
		assertEquals("再按一次退出", lastToast());
		assertFalse(home.isFinishing());
		pressBack(home);
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
	}

	private static void pressBack(Activity activity) {
		// Down and up are both sent, as in a real key press, and the idle then runs whatever the
		// press posted.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the finished screen's result to the one that started it, as the system does. */
	private static void returnResult(Activity finished, Activity caller) {
		// Takes the intent the caller started for a result and delivers the finished screen's
		// result code and data to it; the idle then runs the caller's reaction, such as its toast.
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject findCustomer(String loginName) {
		// Looks for new customers among ids 900001 to 900009 and returns null when none has this
		// loginName.
		for (long id = 900001; id < 900010; id++) {
			JSONObject customer = server.customer(id);
			if (customer != null && loginName.equals(customer.getString("loginName"))) {
				return customer;
			}
		}
		return null;
	}

	/**
	 * The app's start fills the address table (DBService); the location stand-in then
	 * reports the given city.
	 */
	private void fillAddressTableAndLocateIn(String city, String province) {
		runDbService();
		// The address entry counts as cached only once the table is filled; the two preferences
		// are then read as the located city and province.
		idleUntil(() -> ConfigDao.isCached("address"));
		PrefsUtil.putValue(context, "locationCity", city);
		PrefsUtil.putValue(context, "locationProvince", province);
	}
}
