/*
 * Single-category page built on RosiActivity without a sliding menu. configureState reads
 * show_back and in_activity and records page index 9. Back always goes through returnToCaller,
 * which starts the page stored in targetActivity with a single_back extra and finishes. On resume
 * the openedShow flag picks the reverse animation, and refreshState then clears it.
 */
package com.syvovel.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.syvovel.navigation.SingleMessageHandler;
import com.syvovel.screen.SingleCategoryController;
import com.syvovel.util3.UiHelper;

public class SingleActivity extends RosiActivity {

	/**
	 * Built in initPresenter, which the overridden initController calls directly.
	 */
	SingleCategoryController presenter;

	/**
	 * Target activity id
	 */
	public int targetActivity = 0;
	/**
	 * Set when the page is reopened from ShowActivity; the grid then skips its entry animation.
	 */
	public boolean showBack = false;
	
	/**
	 * Go back to the page this activity was opened from
	 */
	private void returnToCaller() {
		Intent intent = UiHelper.getInstance(this).getIntentForPage(this,
				targetActivity);
		// The opened page's base class reads this extra into singleBack in readSingleBackExtra.
		intent.putExtra("single_back", true);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.translate_left_out,
				R.anim.translate_right_out);
	}
	
	@Override
	protected void initHandler() {
		handler = new Handler(new SingleMessageHandler(this));		
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void applyTransition() {
		// Read before refreshState clears it, because the base onResume calls applyTransition
		// first.
		if (getApplicationData().getOpenedShow()) {
            overridePendingTransition(R.anim.translate_left_out,
                    R.anim.translate_right_out);
        } else {
			super.applyTransition();
		}
	}

	@Override
	protected void setupSlidingMenu() {
		// Replaces the SlidingMenu set by setupContentView, so this page has no menu.
		setContentView( layoutId);
	}

	@Override
	protected void initPresenter() {
		presenter = new SingleCategoryController(this,handler);
	}

	@Override
	protected void configureState() {
		Intent fromSide = getIntent();
		// Defaults to false when the page is opened without the extra.
		showBack = fromSide.getBooleanExtra("show_back", false);
		// Reopened from ShowActivity with show_back, in_activity is still the page Single was
		// first opened from, so Back leads there.
		targetActivity = fromSide.getIntExtra("in_activity", 0);
		appData.setPictureIndex(0);
		appData.setRotationAngle(0.0f);
		// resolveLayoutId runs after this and reads row 9 of the layout table.
		appData.setPageIndex(9);
	}
	
	@Override
	protected void refreshState() {
		appData.getOpenedShow();
        appData.setOpenedShow(false);
	}
    
	@Override
	protected void releaseResources() {
	}
	
	@Override
	protected void initListeners() {
	}

	@Override
	protected void exitApp() {
	}
	
	public SingleCategoryController getPresenter() { return presenter; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToCaller();
		}
		// super is not called, so the base double-Back exit never runs here, and every key returns
		// false.
		return false;
	}

	@Override
	protected void initController() {
	    // Skips SlidingMenuController creation, so controller stays null on this page.
	    initPresenter();
	}

}
