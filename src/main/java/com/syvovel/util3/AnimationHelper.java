/*
 * Builds view animations with Android's android.view.animation classes and uses them to open and
 * close a button menu. showMenu makes the shadow and button container visible, fades the shadow
 * in, turns the trigger image 90 degrees, then moves each child button from a displaced start
 * point back to its laid-out place while it spins and fades in. hideMenu plays the reverse and
 * hides the container and shadow once the button animations end. Every child of the container must
 * be an ImageView whose layout params are MarginLayoutParams, or the casts throw.
 */
package com.syvovel.util3;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimationHelper
{
	/**
	 * Added to the margin-derived deltas: with a left margin of 100 and a bottom margin of 80, a
	 * button is displaced by -85 in x and 67 in y from its own place.
	 */
	private static int offsetX = 15;
	private static int offsetY = -13;

	/**
	 * Deltas are pixels relative to the view's laid-out position, and fillAfter keeps the view at
	 * the end delta after the animation finishes.
	 */
	public static Animation translateAnim(float xs, float xe, float ys, float ye, long duration)
	{
		Animation translate = new TranslateAnimation(xs, xe, ys, ye);
		translate.setDuration(duration);
		translate.setFillAfter(true);
		return translate;
	}

	public static Animation rotateAnim(float fromDegrees, float toDegrees, long duration)
	{
		// Pivot at half the view's own width and height, so the view spins about its centre.
		Animation rotateAnimation = new RotateAnimation(
				fromDegrees,
				toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);

		rotateAnimation.setDuration(duration);

		rotateAnimation.setFillAfter(true);
		return rotateAnimation;
	}

	public static Animation scaleAnim(long duration)
	{
		// Grows from 1x to 1.5x about the view's centre; with no fillAfter the view returns to
		// normal size when done.
		Animation scaler = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaler.setDuration(duration);
		return scaler;
	}

	public static void showMenu(RelativeLayout btnContainer, ImageView shadow, ImageView imageView, long duration)
	{
		shadow.setVisibility(View.VISIBLE);
		btnContainer.setVisibility(View.VISIBLE);

		shadow.startAnimation(fadeAnim(0f,1f, duration));//fade in

		imageView.startAnimation(rotateAnim(0,90, duration));//rotate

		for (int i = 0; i < btnContainer.getChildCount(); i++)
		{
			ImageView item = (ImageView) btnContainer.getChildAt(i);

			item.setVisibility(View.VISIBLE);

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();

			// Passing true makes every member use the set's interpolator, the overshoot one set
			// below.
			AnimationSet animationSet = new AnimationSet(true);

			animationSet.addAnimation(rotateAnim(-270,0, duration));
			animationSet.addAnimation(fadeAnim(0.5f,1, duration));
			// Starts displaced by the negated left margin plus offsetX and the bottom margin plus
			// offsetY, and ends at zero, the laid-out position.
			animationSet.addAnimation(translateAnim(
					-params.leftMargin+ offsetX,
					0f,
					params.bottomMargin + offsetY,
					0f, duration));

			animationSet.setFillAfter(true);
			animationSet.setDuration(duration);
			// Starts are spread over 100 ms by index: with 5 children the offsets are 0, 25, 50,
			// 75 and 100 ms; Math.max keeps the divisor at least 1 when there is a single child.
			animationSet.setStartOffset(100*i/Math.max(1, btnContainer.getChildCount()-1));
			animationSet.setInterpolator(new OvershootInterpolator(1));

			item.startAnimation(animationSet);
		}
	}

	public static Animation fadeAnim(float fs, float fe, long duration)
	{
		Animation alphaAnim = new AlphaAnimation(fs,fe);
		alphaAnim.setDuration(duration);
		alphaAnim.setFillAfter(true);
		return alphaAnim;
	}

	/**
	 * Fades from full to 0.3 opacity while scaling to 1.5x, both over the same duration.
	 */
	public static Animation zoomFadeAnim(long duration)
	{
		AnimationSet animSet = new AnimationSet(true);

		animSet.addAnimation(fadeAnim(1.0f, 0.3f, duration));
		animSet.addAnimation(scaleAnim(duration));

		animSet.setDuration(duration);
		return animSet;
	}
	/**
	 * Same steps as showMenu in reverse, but it does not set visibility itself; the listeners do
	 * that when the sets end.
	 */
	public static void hideMenu(RelativeLayout btnContainer, ImageView shadow, ImageView imageView, long duration)
	{
		shadow.startAnimation(fadeAnim(1f, 0f, duration));//fade out
		imageView.startAnimation(rotateAnim(90,0, duration));//rotate

		for (int i = 0; i < btnContainer.getChildCount(); i++)
		{
			ImageView item = (ImageView) btnContainer.getChildAt(i);

			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();

			AnimationSet animationSet = new AnimationSet(true);

			animationSet.addAnimation(rotateAnim(0, -270, duration));
			animationSet.addAnimation(fadeAnim(1,0.5f, duration));
			animationSet.addAnimation(translateAnim(
					0f,
					-params.leftMargin + offsetX,
					0f,
					params.bottomMargin + offsetY, duration));

			animationSet.setFillAfter(true);
			animationSet.setDuration(duration);
			// Reverse order: with 5 children index 0 starts at 125 ms and index 4 at 25 ms, so the
			// last child leaves first.
			animationSet.setStartOffset(100*(btnContainer.getChildCount()-i)/Math.max(1, btnContainer.getChildCount()-1));
			animationSet.setInterpolator(new AnticipateInterpolator(1));
			// Each button's set gets its own listener, which sets the container and shadow to GONE
			// when that set ends.
			animationSet.setAnimationListener(new HideOnEndListener(btnContainer, shadow));

			item.startAnimation(animationSet);
		}
	}
}
