/*
 * Timer task that, on the Timer's own thread, starts TeXiangAiActivity from the home activity and
 * then finishes it by calling finish directly.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.TeXiangAiActivity;

import java.util.TimerTask;

class TeXiangAiJump extends TimerTask {

	final HomeHandler owner;

	TeXiangAiJump(HomeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getActivity().startActivity(new Intent(owner.getActivity(), TeXiangAiActivity.class));
		owner.getActivity().finish();
	}

}
