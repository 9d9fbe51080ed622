/*
 * Base for the home tab holders: it keeps the sliding menu, its two header buttons, the shared
 * Handler and the activity, and runs set-up hooks from its constructors. Subclasses supply
 * initPager, initExtra, initListener and bindListeners. These hooks run before the subclass
 * constructor body and its field initializers. Only the SlidingMenu constructors set menu, which
 * getContext and getAppData need.
 */
package com.syvovel.screen;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.slidingmenu.SlidingMenu;

public abstract class BaseTabHolder {

	SlidingMenu menu;
	Button moreButton;
	Button editButton;
	Handler handler;
	RosiActivity activity;

	public BaseTabHolder(RosiActivity activity) {
		this.activity = activity;
		initPager();
		initListener();
		bindListeners();

	}

	public BaseTabHolder(SlidingMenu menu) {
		this.menu = menu;
		initButtons();
		initListener();
		bindListeners();
	}

	public BaseTabHolder(SlidingMenu menu, Handler handler) {
		this.menu = menu;
		this.handler = handler;
		initButtons();
		initListener();
		bindListeners();
	}

	protected void initButtons() {
		moreButton = (Button) menu.findViewById(R.id.home_more);
		editButton = (Button) menu.findViewById(R.id.home_edit);
		initPager();
		initExtra();
	}

	public Context getContext() {
		return menu.getMcontext();
	}

	public ApplicationData getAppData() {
		return (ApplicationData) menu.getMcontext().getApplicationContext();
	}

	protected abstract void initPager();

	protected abstract void initExtra();

	protected abstract void initListener();

	protected abstract void bindListeners();

}
