/*
 * Turns payment outcomes into shop feedback through the ShopListener. Its context comes from that
 * listener's activity.
 */
package com.syvovel.pay;

import android.content.Context;
import android.util.Log;

import com.syvovel.ui.ShopListener;
import com.syvovel.util3.PointsHelper;

public class PayCallBackImpl implements PayCallBack{
	
	String tag = "PayCallBack";
	Context context;
	ShopListener shopListener;
	int points = 0;
	
	public PayCallBackImpl(ShopListener listener, int points){
		this.context = listener.getActivity();
		this.shopListener = listener;
		this.points= points;
	}

	@Override
	public void onPaySuccess() {
		Log.d(tag, "wechatSucceed..");
		// Points are awarded and success is shown only for a positive amount; with 0 points a
		// success is only logged.
		if(points > 0){
			PointsHelper.getInstance(context).awardPoints2(points);
			shopListener.showPaySuccess();
		}
	}

	@Override
	public void onPayFailed(int errCode, String message) {
		Log.d(tag, "wechatFail..");
		// errCode and message are not used; every failure shows the same failed state.
		shopListener.showPayFailed();
	}

	@Override
	public void onOrderId(String id) {
		Log.d(tag, "wechatOrderId: " + id);
	}

}
