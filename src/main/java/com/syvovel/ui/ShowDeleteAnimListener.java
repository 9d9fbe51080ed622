package com.syvovel.ui;

import android.animation.Animator;

/**
 * Deletes the current picture when the shrink animation ends, so the image leaves the screen
 * before removal.
 */
class ShowDeleteAnimListener implements Animator.AnimatorListener {
	final ShowListener owner;

	ShowDeleteAnimListener(ShowListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.owner.deleteCurrentPicture(0);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
