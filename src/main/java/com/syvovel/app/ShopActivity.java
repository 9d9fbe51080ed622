/*
 * Shop page built on RosiActivity that shows a ShopPanel presenter. configureState records page
 * index 6 and selects menu row 6 without calling resetFlags. The two getter overrides return the
 * same fields the base getters return.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.ShopMessageHandler;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.ShopPanel;
import com.syvovel.slidingmenu.SlidingMenu;

public class ShopActivity extends RosiActivity {

	/**
	 * Null until initPresenter runs from the base initController.
	 */
	ShopPanel presenter;
	
	@Override
	protected void initHandler() {
		handler = new Handler(new ShopMessageHandler(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setupSlidingMenu() {
		final View menu = getLayoutInflater().inflate(R.layout.menu, 
				null);
		final View main = getLayoutInflater().inflate(
				layoutId, null);
		this.slidingMenu.setMenu(menu);
		this.slidingMenu.setContent(main);
	}

	@Override
	protected void initPresenter() {
		presenter = new ShopPanel(slidingMenu,handler);	
	}

	@Override
	protected void configureState() {
		// resolveLayoutId then reads row 6 of the layout table.
		appData.setPageIndex(6);
    	appData.setFinishOnPause(false);
    	appData.setSelectedMenuId(6); 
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Returns the same appData field as the base getter; it is set in the base initApp.
	 */
	@Override
	public ApplicationData getApplicationData() {
		return this.appData;
	}
	
	@Override
	public SlidingMenu getSlidingMenu() {
		return this.slidingMenu;
	}

}
