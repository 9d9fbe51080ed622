/*
 * Sets the welcome layout and then hands all work to a WelcomeController, which needs that layout
 * first because it looks up the pager, buttons and status text in it.
 */
package com.syvovel.app;

import android.app.Activity;
import android.os.Bundle;

import com.syvovel.screen.WelcomeController;

/**
 * First-run screen: the welcome pages while the albums and their issue lists are loaded.
 */
public class WelcomeActivity extends Activity {

	WelcomeController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		controller = new WelcomeController(this);
	}
}
