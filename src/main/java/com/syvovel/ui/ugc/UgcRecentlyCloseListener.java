/*
 * Animation listener that collapses the owner's UGC panel when the recently icon's animation ends;
 * the other callbacks do nothing.
 */
package com.syvovel.ui.ugc;

import android.view.animation.Animation;

class UgcRecentlyCloseListener implements Animation.AnimationListener {
	final UgcMenuClickListener owner;

	UgcRecentlyCloseListener(UgcMenuClickListener owner) {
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
