// Stand-in for a logging SDK, which is not served: logs through android.util.Log.
package com.sdk.log;

import android.util.Log;

public class ErrorLogger {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
