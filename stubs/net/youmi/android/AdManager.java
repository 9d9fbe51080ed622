// Stand-in for the Youmi ad SDK, which is not served: init only records that it was called.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private static AdManager instance;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/** No ad service is reachable: nothing is shown. */
	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("AdManager", "ad service not available (stand-in); init ignored");
	}
}
