package com.syvovel.ui;

import android.view.animation.Animation;

/**
 * Closes the floating menu once the set icon's zoom-fade animation has finished.
 */
class UgcSetAnimListener implements Animation.AnimationListener {
	final UgcMenuListener owner;

	UgcSetAnimListener(UgcMenuListener owner) {
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation) {
		this.owner.closeMenu();
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}
}
