/*
 * Download-list page running on the RosiActivity lifecycle. onCreate there calls configureState
 * first, then builds the sliding menu, the handler and a DownTab presenter. onResume runs
 * applyTransition before refreshState. configureState clears the shared flags, records page index
 * 5 and turns local mode on. The openedSingle flag picks the reverse slide animation on resume and
 * is cleared straight after.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.DownMessageHandler;
import com.syvovel.screen.DownTab;

/**
 * DownActivity extends RosiActivity => RosiActivity extends Activity
 */
public class DownActivity extends RosiActivity {
	
	/**
	 * Assigned in initPresenter, which the base class calls from initController once the handler
	 * exists; it is null before that.
	 */
	DownTab presenter; 
	
	public DownTab getPresenter() {
		return presenter;
	}
	
	@Override
	protected void initHandler() {
		handler = new Handler(new DownMessageHandler(this));	
	}
 
	@Override
	protected void initData() {
		clearBeautyCache();
	}

	@Override
	protected void applyTransition() {
		// While openedSingle is set, the translate_left_out/translate_right_out pair replaces the
		// base translate_left/translate_right pair.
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
		final View main = getLayoutInflater().inflate(
				layoutId, null);
		this.slidingMenu.setMenu(menu);
		this.slidingMenu.setContent(main);
	}

	@Override
	protected void initPresenter() {
		presenter = new DownTab(slidingMenu,handler);	
	}

	@Override
	protected void configureState() {
		resetFlags();
		// resolveLayoutId runs after configureState, so index 5 also selects row 5 of the layout
		// table.
		appData.setPageIndex(5);
    	appData.setFinishOnPause(false);
    	// Set after resetFlags, which switches local mode off, so that this value survives.
    	appData.setLocalMode(true);	
	}
	
	@Override
	protected void refreshState() {
		appData.getOpenedSingle();
        // onResume calls applyTransition before refreshState, so the openedSingle transition is
        // picked before this flag is cleared.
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
		// Reached from the base class when Back is pressed a second time within 2000 ms; it only
		// finishes this activity and logs.
		finish();
		super.logProcessKill();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
