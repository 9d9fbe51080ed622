/*
 * Runs one HTTP GET off the main thread and posts the outcome to a Handler. run builds a fresh
 * HttpClient and GetMethod for each attempt and sends the cached cookie and user agent. It retries
 * transport failures up to three attempts in total, pausing one second between them. On a 200
 * reply it saves the reply's cookies to preferences and to the static cache before reading the
 * body. The posted Message carries messageCode, with obj set to the body, or left null after a
 * non-200 status or a final failure; the two static caches are filled lazily and shared by every
 * task.
 */
package com.syvovel.network;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.syvovel.util2.AppHelper;
import com.syvovel.util2.NetworkException;

import java.io.IOException;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpFetchTask implements Runnable {

	Handler handler;
	int messageCode;
	AppHelper settings;
	String url;
	/**
	 * Shared by all tasks; run replaces it after a 200 reply that set cookies, so later tasks send
	 * the newest cookies without rereading preferences.
	 */
	private static String cookieCache;
	private static String userAgentCache;

	public HttpFetchTask(Handler handler, AppHelper settings,
			String url, int messageCode) {
		this.handler = handler;
		this.messageCode = messageCode;
		this.settings = settings;
		this.url = url;
	}

	/**
	 * Falls back to the stored "cookie" preference only while the cache is unset; after that, only
	 * run changes the value.
	 */
	public static String getCookie(AppHelper settings) {
		if (cookieCache == null || cookieCache == "") {
			cookieCache = settings.getPreference("cookie");
		}
		return cookieCache;
	}

	/**
	 * The 20-second socket timeout here applies to this request and repeats the one set on the
	 * client's connection manager.
	 */
	private static GetMethod buildRequest(String url, String cookie,
			String androidAgent) {
        GetMethod httpget=new GetMethod(url);
		httpget.getParams().setSoTimeout(20000);

		httpget.getParams().setContentCharset("utf-8");
		httpget.setRequestHeader("Host", "");
		httpget.setRequestHeader("Connection", "Keep-Alive");
		httpget.setRequestHeader("Cookie", cookie);
		httpget.setRequestHeader("User-Agent", androidAgent);
		return httpget;
	}

	/**
	 * A new client per attempt means its cookie state holds only the cookies received during that
	 * attempt.
	 */
	private HttpClient buildClient() {
		HttpClient httpClient = new HttpClient();
		// 处理多个Cookie
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		//重试机制
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 设置请求超时和传输超时时间
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(20000);
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(20000);
		httpClient.getParams().setCredentialCharset("UTF-8");
		
		return httpClient;
	}

	/**
	 * Built once per process. Example: versionName 2.1, versionCode 5, release 4.4, model M and
	 * unique id U give "/2.1_5/Android4.4/M/U".
	 */
	public static String getUserAgent(AppHelper settings) {
		if (userAgentCache == null || userAgentCache == "") {
			PackageInfo pi = settings.getPackageInfo();

			String ua1 = "/" + pi.versionName + '_' + pi.versionCode;
			String ua2 = Build.VERSION.RELEASE;
			String ua3 = "/" + Build.MODEL;
			String ua4 = "/" + settings.getUniqueId();
			userAgentCache = ua1 + "/Android" + ua2 + ua3 + ua4;
		}
		return userAgentCache;
	}

	@Override
	public void run() {

		String cookie = getCookie(settings);
		String userAgent = getUserAgent(settings);
		GetMethod httpget = null;
		// stays null unless a 200 reply is read, so the handler can tell a failure from a reply
		String content = null;
		
		// attempts counts failed tries, and continue jumps to the while test, so at most three
		// requests go out: failures one and two sleep and retry, and the third brings the count to
		// 3 and ends the loop.
		int attempts = 0;
		final int maxRetries = 3;

		do {
			try {
				HttpClient httpClient = buildClient();

				httpget = buildRequest(this.url, cookie, userAgent);
				int status = httpClient.executeMethod(httpget);
				// A non-200 status ends the loop at once, with no retry and content still null.
				if (status != HttpStatus.SC_OK) {
					// a non-200 status is logged and its body is not delivered
					try {
						throw NetworkException.fromCode(status);
					} catch (NetworkException e) {
						e.printStackTrace();
					}
					break;
				}

				Cookie[] cookies = httpClient.getState().getCookies();
				String cookieString = "";
				for (Cookie c : cookies) {
					cookieString += c.toString() + ";";
				}

				// cookieString is still the initial literal only when the reply set no cookies, so
				// an empty cookie set leaves the saved cookie alone.
				if (settings != null && cookieString != "") {
					settings.setPreference("cookie", cookieString);
					cookieCache = cookieString;
				}
				content = httpget.getResponseBodyAsString();
				break;
			} catch (HttpException e) {
				// HttpException extends IOException, so its clause must stay first; both clauses
				// count attempts the same way and differ only in how the last failure is wrapped
				// for the log.
				attempts++;
				if (attempts < maxRetries) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ignore) {
					}
					continue;
				} else {
					e.printStackTrace();
					try {
						// The wrapped exception is thrown and caught right here only to be logged;
						// nothing propagates out of run.
						throw NetworkException.wrapGeneric(e);
					} catch (NetworkException ne) {
						ne.printStackTrace();
					}
				}
			} catch (IOException e) {
				attempts++;
				if (attempts < maxRetries) {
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
				if (httpget != null) httpget.releaseConnection();
			}
		} while (attempts < maxRetries);

		// Sent after the loop on both the success and failure paths, so receivers match what
		// against messageCode and treat a null obj as a failed fetch.
		Message msg = new Message();
		msg.obj = content;
		msg.what = messageCode;
		handler.sendMessage(msg);
	}
}
