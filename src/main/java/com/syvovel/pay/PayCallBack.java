/*
 * Receives a payment's outcome: success, a failure with code and message, or an order id.
 */
package com.syvovel.pay;

public interface PayCallBack {
	
	public void onPaySuccess();
	
	public void onPayFailed(int errCode, String mssage);
	
	public void onOrderId(String id);

}
