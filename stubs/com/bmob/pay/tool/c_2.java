// Stand-in for the Bmob pay SDK's callback interface (PayListener), which is not served.
package com.bmob.pay.tool;

public interface c_2 {
	/** paid */
	void a();

	/** not paid: code and reason */
	void a(int code, String reason);

	/** the order id */
	void a(String orderId);

	/** any other outcome */
	void b();
}
