/*
 * Timer task that runs on the Timer's own thread, starts DownActivity from the home activity, then
 * finishes the home activity through HomeHandler.finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

class DownJump extends TimerTask {

	final HomeHandler owner;

	DownJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), DownActivity.class));
		owner.finishHome();
	}

}
