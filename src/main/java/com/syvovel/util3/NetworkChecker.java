/*
 * Reports whether ConnectivityManager has an active network that says it is available, using the
 * Context passed to each call rather than the stored one. getInstance keeps the first Context it
 * receives. Any exception during the check is logged and reported as no network.
 */
package com.syvovel.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	public static NetworkChecker instance = null;
	Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public static NetworkChecker getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkChecker.class) {
				if (instance == null)
					instance = new NetworkChecker(context);
			}
		}
		return instance;
	}

	public boolean isNetworkAvailable(Context context) {
		boolean isNetworkAvailable = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connMgr.getActiveNetworkInfo();

			if (info != null && info.isAvailable()) {
				isNetworkAvailable = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isNetworkAvailable = false;
		}
		return isNetworkAvailable;
	}
}
