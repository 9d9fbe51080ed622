/*
 * Recently-viewed page running on the RosiActivity lifecycle. configureState clears the shared
 * flags, records page index 1 and stores this activity in the extra map under that key. initData
 * clears the UiHelper cache before the presenter is built. Each resume clears splashShown and
 * openedSingle, with openedSingle read first by applyTransition, and destroy clears splashShown
 * again.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.RecentlyMessageHandler;
import com.syvovel.screen.RecentlyTab;

public class RecentlyActivity extends RosiActivity {

	/**
	 * Null until initPresenter runs from the base initController.
	 */
	RecentlyTab presenter;

	@Override
	protected void initHandler() {
		handler = new Handler(new RecentlyMessageHandler(this));

	}

	@Override
	protected void initData() {
		clearBeautyCache();
	}

	@Override
	protected void applyTransition() {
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
		presenter = new RecentlyTab(slidingMenu, handler);
	}

	@Override
	protected void configureState() {
		resetFlags();
		appData.setPageIndex(1);
    	appData.setFinishOnPause(false);
    	// The key is the index just set, so this activity is stored under 1.
    	appData.getExtraMap().put(appData.getPageIndex(), this);
	}
	
	@Override
	protected void refreshState() {
		if (appData.getSplashShown()) {
            appData.setSplashShown(false);
        }
        // Cleared after the base onResume has already called applyTransition, which reads it.
        appData.setOpenedSingle(false);
	}
    
	@Override
	protected void releaseResources() {
		// Runs last in the base onDestroy.
		appData.setSplashShown(false);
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

	public RecentlyTab getPresenter() {
		return this.presenter;
	}

}
