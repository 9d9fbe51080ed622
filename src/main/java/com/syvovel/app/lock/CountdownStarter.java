/*
 * Blocks pattern entry for a countdown: run() clears the drawn pattern, disables the view, then
 * starts a 30-second timer and keeps it in the activity's countDownTimer.
 */
package com.syvovel.app.lock;

class CountdownStarter implements Runnable {
    final UnlockGesturePasswordActivity activity;

    CountdownStarter(UnlockGesturePasswordActivity activity) {
        super();
        this.activity = activity;
    }
	public void run() {
		activity.patternView.clearPattern();
		activity.patternView.setEnabled(false);
		activity.countDownTimer = new GestureCountdownTimer(this, 30001, 1000).start();
	}
}
