package com.syvovel.ui;

import java.util.TimerTask;

/**
 *在商店页面延时关闭支付对话框
 */
class ShopDelayedTask extends TimerTask {
	final ShopListener owner;

	ShopDelayedTask(ShopListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// payDialog is read when the timer fires, so it closes whichever dialog is current then.
		this.owner.payDialog.dismiss();
	}
}
