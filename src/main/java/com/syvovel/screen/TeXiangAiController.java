/*
 * Sets one SlidingMenuClickListener, given this controller, on both the menu button and the back
 * button, so that listener tells the two apart; goBack starts HomeActivity from the page's
 * activity and finishes the page.
 */
package com.syvovel.screen;

import android.content.Intent;

import com.syvovel.app.HomeActivity;
import com.syvovel.app.R;
import com.syvovel.app.TeXiangAiActivity;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.ui.SlidingMenuClickListener;

/**
 * Presenter of the TeXiangAi page: its menu (texiangai_more) and back (go_back) buttons.
 */
public class TeXiangAiController {
	SlidingMenu slidingMenu;

	public TeXiangAiController(SlidingMenu slidingMenu) {
		this.slidingMenu = slidingMenu;
		SlidingMenuClickListener listener = new SlidingMenuClickListener(this);
		slidingMenu.findViewById(R.id.texiangai_more).setOnClickListener(listener);
		slidingMenu.findViewById(R.id.go_back).setOnClickListener(listener);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/**
	 * Back to Home, where the page is opened from (the banner).
	 */
	public void goBack() {
		// Casting the menu's context assumes the menu belongs to a TeXiangAiActivity; any other
		// host throws ClassCastException.
		TeXiangAiActivity activity = (TeXiangAiActivity) slidingMenu.getMcontext();
		activity.startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}

	/**
	 * Called by the handler before a jump; the page keeps no data to refresh.
	 */
	public void refresh() {
	}
}
