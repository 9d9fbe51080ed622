/*
 * Timer task that sends a message to the owner's handler with its index as what and arg1 set to
 * 99999. It then stores the index as the selected menu id and sets finish-on-pause.
 */
package com.syvovel.ui.ugc;

import android.os.Message;

import java.util.TimerTask;

class DelayedUgcSelectTask extends TimerTask {

	final UgcMenuClickListener owner;

	private final int index;

	DelayedUgcSelectTask(UgcMenuClickListener owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = index;
		msg.arg1 = 99999;
		owner.handler.sendMessage(msg);
		owner.getApp().setSelectedMenuId(index);
		owner.getApp().setFinishOnPause(true);
	}
}
