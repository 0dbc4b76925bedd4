package com.calmedor.zhipai.jni;

import android.net.Uri;

import com.calmedor.zhipai.system.ZhiPaiApplication;
import com.calmedor.zhipai.util.ApiUrlBuilder;

/**
 * Address of the upload socket. It is the host of the server address setting (see ApiUrlBuilder)
 * and the port after its HTTP port; with no setting, the app's own server 192.168.1.30:8080.
 */
public class JniConfig {
	private static final String DEFAULT_IP = "192.168.1.30";
	private static final int DEFAULT_HTTP_PORT = 8080;

	public static String getIp() {
		Uri uri = serverUri();
		if (uri == null || uri.getHost() == null) {
			return DEFAULT_IP;
		}
		return uri.getHost();
	}

	public static int getPort() {
		Uri uri = serverUri();
		if (uri == null || uri.getHost() == null) {
			return DEFAULT_HTTP_PORT + 1;
		}
		// -1 means the address has no explicit port, so the scheme default is used. An http
		// address without a port therefore gives 81.
		int port = uri.getPort();
		if (port == -1) {
			port = "https".equals(uri.getScheme()) ? 443 : 80;
		}
		return port + 1;
	}

	private static Uri serverUri() {
		// Until the application context is set, the default address is used.
		if (ZhiPaiApplication.appContext == null) {
			return null;
		}
		String server = ApiUrlBuilder.getServerAddress(ZhiPaiApplication.appContext);
		if ("".equals(server)) {
			return null;
		}
		return Uri.parse(server);
	}
}
