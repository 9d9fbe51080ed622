/*
 * Settings page built on RosiActivity that shows a SettingsPanel presenter. configureState records
 * page index 8 without calling resetFlags, so the shared flags keep whatever the previous page
 * left. It overrides onPause, and super.onPause there already stops tracking and applies the base
 * finish check before this class repeats both.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.SetMessageHandler;
import com.syvovel.screen.SettingsPanel;
import com.syvovel.util3.PointsHelper;

/**
 * SetActivity extends RosiActivity => RosiActivity extends Activity
 */
public class SetActivity extends RosiActivity {
	
	/**
	 * Null until initPresenter runs from the base initController.
	 */
	SettingsPanel presenter; 
	
	@Override
	protected void initHandler() {
		handler = new Handler(new SetMessageHandler(this));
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
		presenter = new SettingsPanel(slidingMenu,handler);	
	}

	@Override
	protected void configureState() {
		// resolveLayoutId then reads row 8 of the layout table.
		appData.setPageIndex(8);
    	appData.setFinishOnPause(false);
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
	
	public SettingsPanel getPresenter() {
		return presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PointsHelper.getInstance(this).stopTracking(this);
		
		// This test runs after super.onPause has already done the same check. When the flag is
		// set, finish is called again and the pending transition is replaced with activity_close
		// and 0.
		if (appData.getFinishOnPause()) {
        	this.finish();
    		overridePendingTransition(R.anim.activity_close, 0);
        }
	}

}
