package zhipai.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

/** Sign-up, log-in, SMS codes, passwords, the user's own data, the visiting card and updates. */
final class AccountApi {
	private static final SecureRandom RANDOM = new SecureRandom();
	/** A new user's text fields start empty, as the personal data screens read them. */
	private static final String[] TEXT_FIELDS = { "nickName", "trueName", "headfile", "headfilename",
			"backgroundfile", "backgroundfilename", "businessName", "functionName", "friendfile", "friendfilename",
			"signature", "hight", "fileSuffix", "curCompany", "curJob", "eduBackground", "school", "major",
			"cmKeys", "email", "jobTime", "personTag", "qrCodeUrl", "portraitFilePath", "backgroundFilePath" };

	static void register(StandInServer server) {
		Store store = server.store;
		server.route("/api/customer/sendSmsCode", r -> sendSmsCode(store, r));
		server.route("/api/customer/registerByMobile", r -> registerByMobile(store, r));
		server.route("/api/customer/login", r -> login(store, r));
		server.route("/api/customer/modifyPassword", r -> modifyPassword(store, r));
		server.route("/api/customerInfo/queryCustomerInfo", r -> {
			JSONObject customer = store.one("customers", "cmId", r.lng("cmId"));
			return customer == null ? Json.err("100004", "用户不存在") : store.publicCustomer(customer);
		});
		server.route("/api/customerInfo/saveCustomerInfo", r -> saveCustomerInfo(store, r));
		server.route("/api/customerInfo/saveCustomerInfoForActivity", r -> {
			JSONObject customer = store.one("customers", "cmId", r.lng("cmId"));
			if (customer == null) {
				return Json.err("100004", "用户不存在");
			}
			if (r.has("trueName")) {
				customer.put("trueName", r.str("trueName"));
			}
			if (r.has("headfile")) {
				customer.put("headfile", picture(store, customer.getLongValue("cmId"), r.str("headfile")));
			}
			customer.put("mobileBind", r.num("mobileBind"));
			return Json.ok("保存成功");
		});
		server.route("/api/customerInfo/saveQRCodeCardInfo", r -> saveCard(store, r));
		server.route("/api/system/appUpdateC", r -> {
			JSONObject reply = new JSONObject();
			reply.put("mobile_apk_version", store.appVersion);
			reply.put("mobile_apk", store.base + "/download/zhipai-" + store.appVersion + ".apk");
			return reply;
		});
	}

	/**
	 * The app names an uploaded picture by the picture host's address (.../<cmId>/<name>): when that
	 * file arrived on the upload port, the stand-in serves it itself.
	 */
	private static String picture(Store store, long cmId, String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (url.endsWith("/" + cmId + "/" + name) && store.uploads.containsKey(cmId + "/" + name)) {
			return store.fileUrl(cmId, name);
		}
		return url;
	}

	private static JSONObject byLoginName(Store store, String loginName) {
		for (JSONObject customer : store.table("customers")) {
			if (loginName != null && loginName.equals(customer.getString("loginName"))) {
				return customer;
			}
		}
		return null;
	}

	/** type "0": a code to register with; "1": a code for a registered phone (password). */
	private static Object sendSmsCode(Store store, Req r) {
		String mobile = r.str("mobile", "");
		if (!mobile.matches("1\\d{10}")) {
			return Json.err("100010", "手机号码格式不正确");
		}
		boolean registered = byLoginName(store, mobile) != null;
		if ("1".equals(r.str("type")) ? !registered : registered) {
			return registered ? Json.err("100011", "该手机号已注册") : Json.err("100012", "该手机号未注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		store.smsCodes.put(mobile, code);
		// Unlike a real SMS service, no text message goes to the phone: the code is only printed
		// on the server console, so a tester copies it from there into the register or password
		// screen.
		System.out.println("[stand-in] SMS to " + mobile + ": 验证码 " + code);
		return Json.ok("验证码已发送");
	}

	private static JSONObject checkCode(Store store, String mobile, String code) {
		String sent = store.smsCodes.get(mobile);
		if (sent == null || !sent.equals(code)) {
			return Json.err("100013", "验证码错误");
		}
		return null;
	}

	private static Object registerByMobile(Store store, Req r) {
		String loginName = r.str("loginName", "");
		String password = r.str("password", "");
		if (byLoginName(store, loginName) != null) {
			return Json.err("100011", "该手机号已注册");
		}
		JSONObject wrongCode = checkCode(store, loginName, r.str("smsCode"));
		if (wrongCode != null) {
			return wrongCode;
		}
		if (password.length() < 6) {
			return Json.err("100014", "密码不能少于6位");
		}
		if (r.has("passwordConfirm") && !password.equals(r.str("passwordConfirm"))) {
			return Json.err("100015", "两次输入的密码不一样");
		}
		store.smsCodes.remove(loginName);
		long now = System.currentTimeMillis();
		JSONObject customer = new JSONObject();
		for (String key : TEXT_FIELDS) {
			customer.put(key, "");
		}
		customer.put("cmId", store.newId());
		customer.put("loginName", loginName);
		customer.put("mobilephone", loginName);
		customer.put("mobileBind", 1);
		customer.put("password", password);
		customer.put("sex", 1);
		customer.put("city", r.num("city"));
		customer.put("cityName", r.str("cityName", ""));
		customer.put("province", r.num("province"));
		customer.put("provinceName", r.str("provinceName", ""));
		customer.put("terminal", r.num("terminal"));
		customer.put("createTime", now);
		customer.put("updateTime", now);
		store.table("customers").add(customer);
		JSONObject account = new JSONObject();
		account.put("accountId", customer.getLongValue("cmId"));
		account.put("cmId", customer.getLongValue("cmId"));
		account.put("accountType", 1);
		account.put("jobyuanTotal", 0);
		store.table("accounts").add(account);
		return store.publicCustomer(customer);
	}

	/** The login reply is the user's record plus loginTime; an error carries errCode/errMsg. */
	private static Object login(Store store, Req r) {
		JSONObject customer = byLoginName(store, r.str("loginName"));
		if (customer == null) {
			return Json.err("100002", "该用户不存在");
		}
		if (!customer.getString("password").equals(r.str("password"))) {
			return Json.err("100001", "用户名或密码错误");
		}
		customer.put("tokenId", r.str("tokenId", ""));
		customer.put("loginTime", System.currentTimeMillis());
		return store.publicCustomer(customer);
	}

	private static Object modifyPassword(Store store, Req r) {
		String loginName = r.str("loginName", "");
		JSONObject customer = byLoginName(store, loginName);
		if (customer == null) {
			return Json.err("100002", "该用户不存在");
		}
		JSONObject wrongCode = checkCode(store, loginName, r.str("smsCode"));
		if (wrongCode != null) {
			return wrongCode;
		}
		String password = r.str("password", "");
		if (password.length() < 6) {
			return Json.err("100014", "密码不能少于6位");
		}
		if (r.has("passwordConfirm") && !password.equals(r.str("passwordConfirm"))) {
			return Json.err("100015", "两次输入的密码不一样");
		}
		store.smsCodes.remove(loginName);
		customer.put("password", password);
		return Json.ok("密码修改成功");
	}

	/** UPLOAD_PERSONAL_DATA: the personal data page's fields. */
	private static Object saveCustomerInfo(Store store, Req r) {
		JSONObject customer = store.one("customers", "cmId", r.lng("cmId"));
		if (customer == null) {
			return Json.err("100004", "用户不存在");
		}
		Json.mergeOnly(customer, r.body, "nickName", "trueName", "sex", "hight", "birthday", "eduBackground",
				"school", "major", "curCompany", "curJob", "jobTime", "province", "provinceName", "city", "cityName",
				"isweibo", "isqq", "iswechat", "businessId", "businessName", "functionId", "functionName");
		customer.put("updateTime", System.currentTimeMillis());
		return Json.ok("保存成功");
	}

	/** The visiting card: label, QR link and the card's videos (the first one is the main one). */
	private static Object saveCard(Store store, Req r) {
		long cmId = r.lng("cmId");
		JSONObject customer = store.one("customers", "cmId", cmId);
		if (customer == null) {
			return Json.err("100004", "用户不存在");
		}
		if (r.has("personTag")) {
			customer.put("personTag", r.str("personTag"));
		}
		if (r.has("qrCodeUrl")) {
			customer.put("qrCodeUrl", r.str("qrCodeUrl"));
		}
		JSONArray ids = r.body.getJSONArray("videoIdList");
		if (ids != null) {
			List<JSONObject> videos = store.where("cmVideos", v -> v.getLongValue("cmId") == cmId);
			for (JSONObject video : videos) {
				int index = -1;
				for (int i = 0; i < ids.size(); i++) {
					if (ids.getLongValue(i) == video.getLongValue("videoId")) {
						index = i;
					}
				}
				video.put("ifQrcodeVideo", index >= 0 ? 2 : 1);
				video.put("qrcodeMainVideo", index == 0 ? 2 : 1);
				video.put("qrcodeOrder", index);
			}
		}
		return Json.ok("保存成功");
	}
}
