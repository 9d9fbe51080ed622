/*
 * Does the same forwarding for PayManager.recharge: failure, success and order id go to the
 * PayCallBack, and b() does nothing.
 */
package com.syvovel.util3;

import com.bmob.pay.tool.c_2;
import com.syvovel.pay.PayCallBack;

class PayCallbackRelay implements c_2 {
	final PayManager outer;
	private final PayCallBack listener;

	PayCallbackRelay(PayManager manager, PayCallBack listener) {
		this.outer = manager;
		this.listener = listener;
	}

	@Override
	public void a(int code, String reason) {
		listener.onPayFailed(code,reason);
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
