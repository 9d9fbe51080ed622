package com.syvovel.ui;

import android.animation.Animator;
import android.widget.ImageView;

/**
 * Holds the position the image had before the shrink so it can be restored afterwards.
 */
class ShowResetAnimListener implements Animator.AnimatorListener {
	private final ImageView view;
	final ShowListener owner;
	private final float originX;
	private final float originY;

	ShowResetAnimListener(ShowListener owner, ImageView view, float originX,
			float originY) {
		this.owner = owner;
		this.view = view;
		this.originX = originX;
		this.originY = originY;
	}

	public void onAnimationCancel(Animator animation) {

	}

	/**
	 * Puts the image back at its saved position before bouncing it in again. Otherwise it would
	 * reappear where the shrink left it.
	 */
	public void onAnimationEnd(Animator animation) {
		this.view.setX(this.originX);
		this.view.setY(this.originY);
		this.view.clearAnimation();
		animation.cancel();
		this.owner.animateBounceIn(this.view);
	}

	public void onAnimationRepeat(Animator animation) {

	}

	public void onAnimationStart(Animator animation) {

	}
}
