/*
 * Animation listener that calls closeMenu on its target once an animation ends; the start and
 * repeat callbacks do nothing.
 */
package com.syvovel.ui;

import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {

	final UgcMenuListener target;

	MenuAnimationListener(UgcMenuListener target) {
		super();
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.target.closeMenu();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
