// Stand-in for an error-logging SDK, which is not served: logs through android.util.Log.
package com.sdk.common;

import android.util.Log;

public class ErrorLogger {
	public static void logError(String tag, String message, Exception e) {
		Log.e(tag, message, e);
	}
}
