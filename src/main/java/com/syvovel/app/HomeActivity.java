/*
 * Home page running on the RosiActivity lifecycle. configureState clears the shared flags, records
 * page index 0, stores this activity in the extra map under that index and resets the selected
 * menu row. Unlike the other list pages, initData does not clear the image cache. The base class
 * then builds a HomeTabBase presenter, and refreshState clears openedSingle after applyTransition
 * has read it.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.HomeHandler;
import com.syvovel.screen.HomeTabBase;

/**
 * HomeActivity extends RosiActivity => RosiActivity extends Activity
 */
public class HomeActivity extends RosiActivity {

	/**
	 * Null until initPresenter runs from the base initController.
	 */
	HomeTabBase presenter;

	public HomeTabBase getPresenter() {
		return presenter;
	}

	@Override
	protected void initHandler() {
		handler = new Handler(new HomeHandler(this));
	}

	/**
	 * Leaves the cache untouched; the other list pages call clearBeautyCache here.
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void applyTransition() {
		// Read before refreshState clears it, because the base onResume calls applyTransition
		// first.
		if (appData.getOpenedSingle()) {
			overridePendingTransition(R.anim.translate_left_out,
					R.anim.translate_right_out);
		} else {
			super.applyTransition();
		}
	}

	@Override
	protected void setupSlidingMenu() {
		final View menu = getLayoutInflater().inflate(R.layout.menu, null);
		final View main = getLayoutInflater().inflate(layoutId, null);
		this.slidingMenu.setMenu(menu);
		this.slidingMenu.setContent(main);
	}

	@Override
	protected void initPresenter() {
		// Built after the handler exists, since initHandler runs earlier in initActivity.
		presenter = new HomeTabBase(slidingMenu, handler);
	}

	@Override
	protected void configureState() {
		resetFlags();
		appData.setPageIndex(0);
		appData.setFinishOnPause(false);
		// The key is the index set just above, so this activity is stored under 0.
		appData.getExtraMap().put(appData.getPageIndex(), this);
		// The selected menu row is reset to 0 on this page.
		appData.setSelectedMenuId(0);
	}

	@Override
	protected void refreshState() {
		appData.setOpenedSingle(false);
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void exitApp() {
		finish();
		super.logProcessKill();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
