/*
 * Likes version of the home tabs: it starts one LikeLoadTask per cached page, counts finished
 * pages in onTabLoaded, and runs the base initTabs only once all have reported. Because its
 * loadTabData does not copy the category map, the beauty map stays empty after clearBeautyCache.
 */
package com.syvovel.screen;

import android.os.Handler;
import android.widget.Button;

import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.tool.LikeLoadTask;
import com.syvovel.ui.LikeListener;
import com.syvovel.util3.LogUtil;

public class LikeTab extends HomeTabBase {

	/**
	 * Set by initExtra inside the super constructor; it must keep having no initializer, which
	 * would run later and overwrite it.
	 */
	Button tabButton;
	boolean pendingRefresh = false;
	int loadedCount = 0;

	public LikeTab(SlidingMenu menu, Handler handler) {
		super(menu, handler);
		bindEditListener();
	}

	private void bindEditListener() {
		tabButton.setOnClickListener(listener);
	}

	@Override
	protected void initExtra() {
		tabButton = (Button) menu.findViewById(R.id.edit);
	}

	@Override
	protected void initListener() {
		listener = new LikeListener(this);
	}

	@Override
	public void initTabs() {
		LogUtil.logDebug(getClass().getSimpleName(), "rosi recently init ");
		if (pendingRefresh) {
			super.initTabs();
			pendingRefresh = false;
		}
	}

	/**
	 * For example, with 4 cached pages the fourth call triggers the refresh; further calls never
	 * equal the size, so it happens once.
	 */
	public void onTabLoaded() {
		loadedCount++;
		if (loadedCount == getAppData().getCachedList().size()) {
			pendingRefresh = true;
			initTabs();
		}
	}

	@Override
	protected void loadTabData() {
		for (int i = 0; i < appData.getCachedList().size(); i++) {
			new LikeLoadTask(i, menu.getContext(), handler).execute("");
		}
	}

	@Override
	public RosiActivity getHomeActivity() {
		return (RosiActivity) getContext();
	}

}
