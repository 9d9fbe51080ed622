/*
 * Timer task that, when fired, sends message -2 and then its menu id to the owner's handler,
 * records that id as selected, and sets finish-on-pause.
 */
package com.syvovel.ui;

import java.util.TimerTask;

class DelayedMenuTask extends TimerTask {

	final UgcMenuListener owner;
	private final int id;

	DelayedMenuTask(UgcMenuListener owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(-2);
		owner.handler.sendEmptyMessage(id);
		owner.getApplicationData().setSelectedMenuId(id);
		owner.getApplicationData().setFinishOnPause(true);
	}
}
