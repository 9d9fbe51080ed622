/*
 * Animation listener that collapses the owner's UGC panel when the favorite icon's animation ends;
 * start and repeat are ignored.
 */
package com.syvovel.ui.ugc;

import android.view.animation.Animation;

class UgcFavoriteCloseListener implements Animation.AnimationListener {
	final UgcMenuClickListener owner;

	UgcFavoriteCloseListener(UgcMenuClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.collapseUgc();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
