// Stand-in for the analytics SDK's session pair, which is not served: nothing is recorded.
package com.d.b;

import android.content.Context;
import android.util.Log;

public class g_2 {
	/** onResume(context) */
	public static void b(Context context) {
		Log.v("Analytics", "resume " + context.getClass().getSimpleName() + " (stand-in, not recorded)");
	}

	/** onPause(context) */
	public static void a(Context context) {
		Log.v("Analytics", "pause " + context.getClass().getSimpleName() + " (stand-in, not recorded)");
	}
}
