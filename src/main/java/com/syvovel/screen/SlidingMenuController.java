/*
 * Builds a SidebarAdapter over the activity, menu and handler and installs it on the menu list at
 * construction; refresh and reload both just call refreshMenu. The image and layout getters look
 * their views up in the sliding menu on every call rather than caching them, so they return null
 * while those ids are absent from the menu.
 */
package com.syvovel.screen;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvovel.adapter.SidebarAdapter;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.slidingmenu.SlidingMenu;

/**
 * The side menu of a sliding page: its list (menu_listview of R.layout.menu) holds the
 * SidebarAdapter rows, which send the page codes to the page's handler.
 */
public class SlidingMenuController {
	RosiActivity activity;
	SlidingMenu slidingMenu;
	SidebarAdapter adapter;

	public SlidingMenuController(RosiActivity activity, SlidingMenu slidingMenu, Handler handler) {
		this.activity = activity;
		this.slidingMenu = slidingMenu;
		adapter = new SidebarAdapter(activity, slidingMenu, handler);
		((ListView) slidingMenu.findViewById(R.id.menu_listview)).setAdapter(adapter);
	}

	/**
	 * Redraws the rows, so the current page's row is highlighted.
	 */
	public void refreshMenu() {
		// notifyDataSetChanged makes the list rebuild its visible rows from the adapter; nothing
		// here changes the adapter's data.
		adapter.notifyDataSetChanged();
	}

	public void refresh() {
		refreshMenu();
	}

	public void reload() {
		refreshMenu();
	}

	public Context getContext() { return activity; }
	public ApplicationData getApplicationData() { return activity.getApplicationData(); }
	public ImageView getSetImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc_set); }
	public ImageView getLikeImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc_like); }
	public ImageView getFavoriteImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc_favorite); }
	public ImageView getRecentlyImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc_recently); }
	public RelativeLayout getUgcLayout() { return (RelativeLayout) slidingMenu.findViewById(R.id.ugc_layout); }
	public ImageView getUgcBgImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc_bg); }
	public ImageView getUgcImage() { return (ImageView) slidingMenu.findViewById(R.id.ugc); }
}
