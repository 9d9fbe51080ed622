/*
 * Timer task that, on the Timer's own thread, starts FavoriteActivity from the home activity and
 * then finishes the home activity through HomeHandler.finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

class FavoriteJump extends TimerTask {

	final HomeHandler owner;

	FavoriteJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), FavoriteActivity.class));
		owner.finishHome();
	}

}
