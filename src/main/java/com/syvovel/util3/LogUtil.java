/*
 * Sends debug messages to the Android log only while the public enabled switch is true, so callers
 * can silence them all at once.
 */
package com.syvovel.util3;

import android.util.Log;

public class LogUtil {
	public static boolean enabled = true;
	public static void logDebug(String tag, String content){
		if(enabled){
			Log.d(tag, content);
		}
		
	}
}
