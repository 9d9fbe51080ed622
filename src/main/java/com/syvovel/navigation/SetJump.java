/*
 * Timer task that runs on the Timer's own thread, starts SetActivity from the home activity, then
 * finishes the home activity through HomeHandler.finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

class SetJump extends TimerTask {

	final HomeHandler owner;

	SetJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), SetActivity.class));
		owner.finishHome();
	}

}
