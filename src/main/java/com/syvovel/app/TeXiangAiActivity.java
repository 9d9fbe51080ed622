/*
 * Fills in the RosiActivity hooks for the TeXiangAi page: a handler backed by
 * TeXiangAiMessageHandler, a sliding menu whose content is the page layout, and a
 * TeXiangAiController built on that menu. configureState records the page and menu index in the
 * shared application data and keeps the page alive on pause; the remaining hooks do nothing.
 */
package com.syvovel.app;

import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.TeXiangAiMessageHandler;
import com.syvovel.screen.TeXiangAiController;

/**
 * TeXiangAi page (page 2, layout texiangai).
 */
public class TeXiangAiActivity extends RosiActivity {

	TeXiangAiController presenter;

	public TeXiangAiController getPresenter() {
		return presenter;
	}

	@Override
	protected void initHandler() {
		handler = new Handler(new TeXiangAiMessageHandler(this));
	}

	@Override
	protected void initData() {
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
		// TeXiangAiController looks its buttons up inside slidingMenu, so the content set by
		// setupSlidingMenu must already be in place.
		presenter = new TeXiangAiController(slidingMenu);
	}

	@Override
	protected void configureState() {
		appData.setPageIndex(2);
		appData.setFinishOnPause(false);
		appData.setSelectedMenuId(2);
	}

	@Override
	protected void refreshState() {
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
}
