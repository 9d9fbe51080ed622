/*
 * Download tab of the home page: loadTabData starts one DownloadScanTask per cached album, and
 * onTabLoaded counts calls until the count equals the cached-list size, then lets the base class's
 * initTabs build the tabs. The constructor also wires the edit button to a DownController and
 * clears the saved first-run flag on the first visit.
 */
package com.syvovel.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.tool.DownloadScanTask;
import com.syvovel.ui.DownController;

public class DownTab extends HomeTabBase {

	Button tabButton;
	SharedPreferences firstRunPrefs;
	SharedPreferences.Editor firstRunEditor;
	/**
	 * Set only by onTabLoaded and cleared right after the build, so initTabs builds only when the
	 * count has just matched.
	 */
	boolean pendingRefresh = false;
	/**
	 * Number of onTabLoaded calls so far; only ever incremented.
	 */
	int loadedCount = 0;

	/**
	 * The super constructor has already run initExtra and initListener, so tabButton and listener
	 * exist here.
	 */
	public DownTab(SlidingMenu menu, Handler handler) {
		super(menu, handler);
		bindEditListener();
		clearFirstRun();
	}

	/**
	 * Runs only while firstRunInDown is set. It commits the preference synchronously, then clears the
	 * flag so this happens once per set.
	 */
	private void clearFirstRun() {
		if (getAppData().getFirstRunInDown()) {
			onFirstRunInDown();
			firstRunPrefs = getHomeActivity().getSharedPreferences("rosimm", Context.MODE_PRIVATE);
			firstRunEditor = firstRunPrefs.edit();
			firstRunEditor.putBoolean("isfirstrunindown", false);
			firstRunEditor.commit();
			getAppData().setFirstRunInDown(false);
		}
	}

	private void onFirstRunInDown() {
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
		// DownController receives this tab; the log line records which instance was created.
		listener = new DownController(this);
		Log.d(getClass().getSimpleName(), "listener : " + listener);
	}

	/**
	 * During the super constructor pendingRefresh is still false, so the first initTabs call
	 * builds nothing.
	 */
	@Override
	public void initTabs() {
		Log.d(getClass().getSimpleName(), "rosi recently init ");
		if (pendingRefresh) {
			super.initTabs();
			// Cleared so any further initTabs call builds nothing.
			pendingRefresh = false;
		}
	}

	/**
	 * Fires once, when completions equal the cached-list size. The count is never reset, so later
	 * calls pass the size and never fire again. An empty list never fires.
	 */
	public void onTabLoaded() {
		loadedCount++;
		// With 3 cached albums the third call makes 3 and builds; a fourth makes 4, which never
		// equals 3.
		if (loadedCount == getAppData().getCachedList().size()) {
			pendingRefresh = true; 
			initTabs();
		}
	}

	@Override
	protected void loadTabData() {
		Log.d(getClass().getSimpleName(), "getList....");
		// Each task gets its list index i and this tab's handler; the tasks run independently, so
		// their completions may come in any order.
		for (int i = 0; i < appData.getCachedList().size(); i++) {
			new DownloadScanTask(i, menu.getContext(), handler)
					.execute("");
		}
	}

	@Override
	public RosiActivity getHomeActivity() {
		// Assumes the tab's context is a RosiActivity; any other context throws
		// ClassCastException.
		return (RosiActivity) getContext();
	}

}
