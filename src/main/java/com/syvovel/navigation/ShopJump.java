/*
 * Timer task that runs on the Timer's own thread, starts ShopActivity from the home activity, then
 * finishes the home activity through HomeHandler.finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

class ShopJump extends TimerTask {

	final HomeHandler owner;

	ShopJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), ShopActivity.class));
		owner.finishHome();
	}

}
