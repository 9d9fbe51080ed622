/*
 * Runnable that finishes a shake: run first shows the picture through the owner's presenter, then
 * re-registers the shake sensor, so no new shake is heard before the picture is shown.
 */
package com.syvovel.app;

/**
 * Deferred step of onShake: shows the picked picture, as ui/ShakeRunnable does for the begin
 * button, then listens again for the next shake, since onShake unregistered the sensor.
 */
class ShakeDelayTask implements Runnable {

	ShakeActivity owner;

	ShakeDelayTask(ShakeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getPresenter().showPicture();
		owner.getPresenter().getShakeListener().registerSensor();
	}
}
