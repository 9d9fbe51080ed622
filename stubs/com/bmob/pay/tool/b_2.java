// Stand-in for the Bmob pay SDK (BmobPay), which is not served: no payment can be made, so both
// pay calls always answer not paid, through the failure callback on the main thread.
package com.bmob.pay.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class b_2 {
	public static final int NOT_AVAILABLE = -1;
	private static final String TAG = "BmobPay";

	public b_2(Activity activity) {
	}

	/** init(context, appKey) */
	public static void a(Context context, String appKey) {
		Log.i(TAG, "pay service not available (stand-in)");
	}

	/** Pays price for the product: always not paid. */
	public void a(double price, String productName, c_2 listener) {
		notPaid(price, productName, listener);
	}

	/** Pays price for the product by the other channel: always not paid. */
	public void b(double price, String productName, c_2 listener) {
		notPaid(price, productName, listener);
	}

	private static void notPaid(double price, String productName, final c_2 listener) {
		Log.i(TAG, "not paid: " + productName + " " + price + " (pay service not available)");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(NOT_AVAILABLE, "pay service not available");
			}
		});
	}
}
