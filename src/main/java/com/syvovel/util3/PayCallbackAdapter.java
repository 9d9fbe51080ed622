/*
 * Implements c_2 for PayManager.purchase by forwarding the failure code and reason, the success
 * call and the order id to the given PayCallBack; b() does nothing.
 */
package com.syvovel.util3;

import com.bmob.pay.tool.c_2;
import com.syvovel.pay.PayCallBack;

class PayCallbackAdapter implements c_2 {
	final PayManager outer;
	private final PayCallBack listener;

	PayCallbackAdapter(PayManager manager, PayCallBack listener) {
		this.outer = manager;
		this.listener = listener;
	}

	@Override
	public void a(int errorCode, String reason) {
		listener.onPayFailed(errorCode,  reason);
	}

	@Override
	public void b() {
	}

	@Override
	public void a() {
		listener.onPaySuccess();
	}

	@Override
	public void a(String orderId) {
		listener.onOrderId(orderId);
	}
}
