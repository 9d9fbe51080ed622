package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.LikeMessageHandler;
import com.syvovel.screen.LikeTab;

public class LikeActivity extends RosiActivity {

	LikeTab presenter;
	public boolean showBack = false;

	/**
	 * Unlike the base version this keeps the openedShow flag, so refreshState can still see a value
	 * set before this page opened.
	 */
	@Override
	protected void resetFlags() {
		appData.setOnLikePage(false);
		appData.setLocalMode(false);
		appData.setOnFavoritePage(false);
		appData.setSplashShown(false);
	}

	@Override
	protected void initHandler() {
		handler = new Handler(new LikeMessageHandler(this));
	}

	@Override
	protected void initData() {
		clearBeautyCache();
	}

	@Override
	protected void applyTransition() {
		if (showBack) {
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
		presenter = new LikeTab(slidingMenu, handler);
	}

	@Override
	protected void configureState() {
		resetFlags();
		// Set by ShowActivity.goBack and the Show page's back button; it decides the transition
		// and whether releaseResources clears flags.
		showBack = getIntent().getBooleanExtra("show_back", false);
		appData.setPageIndex(4);
		appData.setFinishOnPause(false);
		// onLikePage is set after resetFlags, which would otherwise turn it off.
		appData.setOnLikePage(true);
		appData.setPictureIndex(0);
		appData.setRotationAngle(0.0f);
	}

	@Override
	protected void refreshState() {
		// While openedShow is set, every resume forces the page index back to 4.
		if (appData.getOpenedShow()) {
			appData.setPageIndex(4);
		}
		appData.setOpenedSingle(false);
	}

	@Override
	protected void releaseResources() {
		// Only a page opened with show_back clears these flags on destroy.
		if (showBack) {
			appData.setOnLikePage(false);
			appData.setOpenedShow(false);
			showBack = false;
		}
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

	public LikeTab getPresenter() {
		return this.presenter;
	}
}
