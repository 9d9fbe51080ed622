/*
 * Sets the welcome_single layout before creating WelcomeAnimationController, because the
 * controller looks up the animation and say images in it and starts its loads at once.
 */
package com.syvovel.app;

import android.app.Activity;
import android.os.Bundle;

import com.syvovel.screen.WelcomeAnimationController;

/**
 * Splash of the later starts: the frame animation while the version and the albums are checked.
 */
public class WelcomeSingleActivity extends Activity {

	WelcomeAnimationController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_single);
		controller = new WelcomeAnimationController(this);
	}
}
