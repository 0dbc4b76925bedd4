package com.calmedor.zhipai.util;

import android.content.Context;

/**
 * Builds the address of a server API. The server address setting (preference "serverAddress" in
 * the save_user_login_info file, e.g. "http://127.0.0.1:8080") goes in front of the path from
 * "/api" on; with no setting the URL keeps its own host. No query string is added here: HttpUtil
 * and JsonRequestWaiter append the conditions and the signature.
 */
public class ApiUrlBuilder {

	public static String buildApiUrl(Context context, String url) {
		return onServer(context, url, url.indexOf("/api/"));
	}

	/**
	 * Builds the address of a file on one of the app's hosts (e.g. the picture host): the server
	 * address setting takes the place of the URL's scheme and host; with no setting the URL stands.
	 */
	public static String buildFileUrl(Context context, String url) {
		return onServer(context, url, url.indexOf('/', url.indexOf("://") + 3));
	}

	/** The configured server followed by url from index on; url itself with no setting or no index. */
	private static String onServer(Context context, String url, int index) {
		String server = getServerAddress(context);
		if ("".equals(server) || index < 0) {
			return url;
		}
		return server + url.substring(index);
	}

	/**
	 * The configured server without a trailing "/", or "" when none is set.
	 */
	public static String getServerAddress(Context context) {
		String server = (String) PrefsUtil.getValue(context, "serverAddress", "");
		if (server == null) {
			return "";
		}
		server = server.trim();
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server;
	}
}
