/*
 * Favorites page running on the RosiActivity lifecycle. configureState records page index 3 and
 * raises the onFavoritePage flag, and the base class then builds a FavoriteTab presenter on the
 * sliding menu and handler. On resume the openedSingle flag chooses the animation and refreshState
 * then clears it. onDestroy reaches releaseResources, which lowers onFavoritePage again, so the
 * flag stays on only while this page exists.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvovel.navigation.FavoriteMessageHandler;
import com.syvovel.screen.FavoriteTab;
import com.syvovel.util3.LogUtil;

public class FavoriteActivity extends RosiActivity {

	/**
	 * Null until initPresenter runs from the base initController.
	 */
	FavoriteTab presenter;
	
	public FavoriteTab getPresenter() {
		return presenter;
	}
	
	@Override
	protected void initHandler() {
		handler = new Handler(new FavoriteMessageHandler(this));
	}

	@Override
	protected void initData() {
		clearBeautyCache();
	}

	@Override
	protected void applyTransition() {
		// applyTransition runs from onResume before refreshState, so this still sees the flag
		// refreshState is about to clear.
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
		LogUtil.logDebug(getClass().getSimpleName(), "is from initThisCategory...");
		// The handler passed here is the FavoriteMessageHandler-backed one from initHandler, which
		// initActivity creates before initComponents.
		presenter = new FavoriteTab(slidingMenu, handler);
	}

	@Override
	protected void configureState() {
		// resetFlags clears onFavoritePage, so it must come before setOnFavoritePage(true) or that
		// setting would be lost.
		resetFlags();
		// resolveLayoutId reads this index after configureState, so the layout comes from row 3.
		appData.setPageIndex(3);
    	appData.setFinishOnPause(false);
    	appData.setOnFavoritePage(true);
	}
	
	@Override
	protected void refreshState() {
		// This branch only logs; the flag is cleared on every resume regardless.
		if (appData.getOpenedSingle()) {
            LogUtil.logDebug(getClass().getSimpleName(), "is from single...");
        }
		appData.setOpenedSingle(false);
	}
    
	@Override
	protected void releaseResources() {
		// onFavoritePage is on only while this page exists; onDestroy switches it off again.
		appData.setOnFavoritePage(false);
	}
	
	@Override
	protected void initListeners() {
	}

	@Override
	protected void exitApp() {
		// Finishes only this activity; the base handleBackPressed calls exitOffers just before
		// this.
		finish();
		super.logProcessKill();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

}
