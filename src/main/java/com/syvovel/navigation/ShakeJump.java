/*
 * Timer task that, on the Timer's own thread, starts ShakeActivity from the home activity and then
 * finishes the home activity by calling finish directly.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

class ShakeJump extends TimerTask {

	final HomeHandler owner;

	ShakeJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), ShakeActivity.class));
		owner.getActivity().finish();
	}

}
