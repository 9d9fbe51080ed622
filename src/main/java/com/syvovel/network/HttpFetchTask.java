package com.syvovel.network;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.syvovel.util2.AppHelper;
import com.syvovel.util2.NetworkException;

import java.io.IOException;

import m.a.a.a.c.a_2;
import m.a.a.a.h_2;
import m.a.a.a.j_2;
import m.a.a.a.o_2;
import m.a.a.a.s_2;

public class HttpFetchTask implements Runnable {

	Handler handler;
	int messageCode;
	AppHelper settings;
	String url;
	private static String cookieCache;
	private static String userAgentCache;

	public HttpFetchTask(Handler handler, AppHelper settings,
			String url, int messageCode) {
		this.handler = handler;
		this.messageCode = messageCode;
		this.settings = settings;
		this.url = url;
	}

	public static String getCookie(AppHelper settings) {
		if (cookieCache == null || cookieCache == "") {
			cookieCache = settings.getPreference("cookie");
		}
		return cookieCache;
	}

	private static a_2 buildRequest(String url, String cookie,
			String androidAgent) {
        a_2 httpget=new a_2(url);
		httpget.i().a(20000);

		httpget.i().f("utf-8");
		httpget.a("Host", "");
		httpget.a("Connection", "Keep-Alive");
		httpget.a("Cookie", cookie);
		httpget.a("User-Agent", androidAgent);
		return httpget;
	}

	private o_2 buildClient() {
		o_2 httpClient = new o_2();
		// 处理多个Cookie
		httpClient.d().h("compatibility");
		//重试机制
		httpClient.d().a("http.method.retry-handler", new j_2());
		// 设置请求超时和传输超时时间
		httpClient.c().a().b(20000);
		httpClient.c().a().a(20000);
		httpClient.d().g("UTF-8");
		
		return httpClient;
	}

	public static String getUserAgent(AppHelper mSettings) {
		if (userAgentCache == null || userAgentCache == "") {
			String ua1 = "";
			PackageInfo pi = mSettings.getPackageInfo2();

			ua1 += '/' + pi.versionName + '_' + pi.versionCode;
			String ua2 = "";
			ua2 += Build.VERSION.RELEASE;
			String ua3 = "/" + android.os.Build.MODEL;
			String ua4 = "/" + mSettings.getUniqueId();
			String ua5 = "";
			userAgentCache = ua5 + ua1 + "/Android" + ua2 + ua3 + ua4;
		}
		String androidAgent = "";
		androidAgent = userAgentCache;
		return androidAgent;
	}

	@Override
	public void run() {

		String cookie = getCookie(settings);
		String userAgent = getUserAgent(settings);
		a_2 httpget = null;
		// stays null unless a 200 reply is read, so the handler can tell a failure from a reply
		String content = null;
		
		int counter1 = 0;
		final int maxRetries = 3;

		do {
			try {
				o_2 httpClient = buildClient();

				httpget = buildRequest(this.url, cookie, userAgent);
				int test = httpClient.a(httpget);
				if (test != 200) {
					// a non-200 status is logged and its body is not delivered
					try {
						throw NetworkException.fromCode(test);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
					break;
				}

				h_2[] mCookies = httpClient.a().a();
				String mCookie = "";
				for (h_2 c : mCookies) {
					mCookie += c.toString() + ";";
				}

				if (settings != null && mCookie != "") {
					settings.setPreference("cookie", mCookie);
					cookieCache = mCookie;
				}
				content = httpget.t();
				break;
			} catch (s_2 e) {
				counter1++;
				if (counter1 < maxRetries) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ignore) {
					}
					continue;
				} else {
					e.printStackTrace();
					try {
						throw NetworkException.wrapGeneric(e);
					} catch (NetworkException ne) {
						ne.printStackTrace();
					}
				}
			} catch (IOException e) {
				counter1++;
				if (counter1 < maxRetries) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ignore) {
					}
					continue;
				} else {
					e.printStackTrace();
					try {
						throw NetworkException.classify(e);
					} catch (NetworkException ne) {
						ne.printStackTrace();
					}
				}
			} finally {
				// every attempt releases its connection
				if (httpget != null) httpget.v();
			}
		} while (counter1 < maxRetries);

		if (content != null && content.contains("result")) {
			content.contains("errorCode");
		}
		Message msg = new Message();
		msg.obj = content;
		msg.what = messageCode;
		handler.sendMessage(msg);
	}
}
