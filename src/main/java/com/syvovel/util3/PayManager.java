/*
 * Starts payments through a b_2 built on the stored Context, which must be a RosiActivity, or the
 * cast throws ClassCastException. purchase and recharge differ only in the b_2 method they call
 * and the forwarding callback they pass; each callback hands results to the given PayCallBack.
 * getInstance keeps the first Context it receives.
 */
package com.syvovel.util3;

import android.content.Context;

import com.bmob.pay.tool.b_2;
import com.syvovel.app.RosiActivity;
import com.syvovel.pay.PayCallBack;

public class PayManager {
	public static PayManager instance = null;
	Context context;

	public PayManager(Context context) {
		this.context = context;
	}

	public static PayManager getInstance(Context context) {
		if (instance == null) {
			instance = new PayManager(context);
		}
		return instance;
	}

	public void purchase(double amount, String subject, final PayCallBack listener) {

		new b_2(
				((RosiActivity) (context))).b(amount, subject,
				new PayCallbackAdapter(this, listener));
	}

	public void recharge(double amount, String subject,
			final PayCallBack listener) {
		new b_2(
				((RosiActivity) (context))).a(amount, subject,
				new PayCallbackRelay(this, listener));
	}


}
