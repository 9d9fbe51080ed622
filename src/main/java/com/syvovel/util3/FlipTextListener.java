/*
 * Completes AnimationFactory.flipText: when the first half ends, it puts the text on the view and
 * starts the second-half animator; the other callbacks do nothing.
 */
package com.syvovel.util3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class FlipTextListener implements Animator.AnimatorListener {
	final AnimationFactory outer;
	private final View view;
	private final String text;
	private final ObjectAnimator nextAnimator;

	FlipTextListener(AnimationFactory factory, View view, String text, ObjectAnimator nextAnimator) {
		this.outer = factory;
		this.view = view;
		this.text = text;
		this.nextAnimator = nextAnimator;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
		if (view instanceof Button) {
			((Button) view).setText(text);
		}
		nextAnimator.start();
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}
}
