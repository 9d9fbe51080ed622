/*
 * Builds view animations: Animation objects that callers attach and start themselves, and a
 * two-stage flip that swaps a view's text. flipText chains two ObjectAnimators through
 * FlipTextListener, which sets the text when the first half ends and then starts the second half.
 * getInstance lazily creates one shared factory without locking.
 */
package com.syvovel.util3;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.syvovel.app.R;

import java.util.Random;

public class AnimationFactory {
	public static AnimationFactory instance = null;

	public static AnimationFactory getInstance() {
		if (instance == null) {
			instance = new AnimationFactory();
		}
		return instance;
	}

	/**
	 * Starts the view shifted down by the R.dimen.animation_button size in pixels and moves it up
	 * to its layout position over one second; with fillAfter false, the view rests at its layout
	 * position afterwards.
	 */
	public TranslateAnimation createSlideInAnimation(Context context) {
		TranslateAnimation slide = new TranslateAnimation(0, 0, context
				.getResources().getDimensionPixelSize(R.dimen.animation_button),
				0);
		slide.setDuration(1000);
		slide.setFillAfter(false);
		return slide;
	}

	/**
	 * The first half turns the view edge-on (0 to 90 degrees about Y) and the second turns it back
	 * from -90 to 0, so the new text appears from the opposite side; each half takes 500 ms.
	 */
	public void flipText(View box, String s) {

		ObjectAnimator flipToBack = ObjectAnimator.ofFloat(box, "rotationY", 0,
				90);
		flipToBack.setDuration(500);
		flipToBack.setInterpolator(new AccelerateDecelerateInterpolator());
		ObjectAnimator flipToFront = ObjectAnimator.ofFloat(box, "rotationY",
				-90, 0);
		flipToFront.setDuration(500);
		flipToFront.setInterpolator(new DecelerateInterpolator());

		flipToBack.addListener(new FlipTextListener(this, box, s, flipToFront));
		flipToBack.start();
	}

	/**
	 * Grows from 10% to full size about the view's center over one second and keeps the final
	 * frame.
	 */
	public ScaleAnimation createScaleInAnimation() {
		ScaleAnimation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		return animation;
	}

	public RotateAnimation createRotateAnimation() {
		Random random = new Random();
		// nextInt(43) yields 0 to 42, so the angle lies between 37 and 79 degrees inclusive.
		float degree = (float) (random.nextInt(43) + 37);
		// The pivot sits on the left edge at half the view's height.
		RotateAnimation rotation = new RotateAnimation(0, degree,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(700);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	/**
	 * Same growth as createScaleInAnimation, in half the time.
	 */
	public ScaleAnimation createScaleOutAnimation() {
		ScaleAnimation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		return animation;
	}

}
