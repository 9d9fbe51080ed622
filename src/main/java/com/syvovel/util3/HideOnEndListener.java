/*
 * Animation listener that sets both the given container and the image view to GONE when its
 * animation ends; start and repeat events are ignored.
 */
package com.syvovel.util3;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class HideOnEndListener implements Animation.AnimationListener
{
	private final RelativeLayout layout;
    private final ImageView imageView;

	HideOnEndListener(RelativeLayout layout, ImageView imageView)
	{
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationRepeat(Animation arg0)
	{}

	@Override
	public void onAnimationStart(Animation arg0)
	{}

	@Override
	public void onAnimationEnd(Animation arg0)
	{
		// GONE rather than INVISIBLE, so both views also stop taking layout space.
		layout.setVisibility(ImageView.GONE);
		imageView.setVisibility(ImageView.GONE);
	}
}
