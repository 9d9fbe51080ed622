/*
 * Timer task that, on the Timer's own thread, starts RecentlyActivity from the home activity and
 * then finishes the home activity through HomeHandler.finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

class RecentlyJump extends TimerTask {

	final HomeHandler owner;

	RecentlyJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), RecentlyActivity.class));
		owner.finishHome();
	}

}
