package com.syvovel.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvovel.app.RosiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.SlidingMenuController;

/**
 * The Class SlidingMenu.
 */
public class SlidingMenu extends RelativeLayout {

	/** The content. */
	private ContentView content;

	/** The menu. */
	private MenuView menu;

	private Context context;

	private RosiActivity activity;

	/**
	 * Instantiates a new sliding menu.
	 * 
	 * @param context
	 *            the context
	 */
	public SlidingMenu(Context context) {
		super(context);
		this.context = context;
		// The context must be a RosiActivity or the cast throws. Only this constructor sets
		// context and activity, which getMcontext, getApp and toggle read.
		this.activity = (RosiActivity) context;
		initViews(context);
	}

	/**
	 * Instantiates a new sliding menu.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Instantiates a new sliding menu.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Inits the views.
	 * 
	 * @param context
	 *            the context
	 */
	private void initViews(Context context) {
		RelativeLayout.LayoutParams params = null;

		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The menu is added first and the content second. RelativeLayout draws later children on
		// top, so the menu shows only where the content has slid away.
		menu = new MenuView(context);
		addView(menu, params);

		params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		content = new ContentView(context);
		addView(content, params);
	}

	/**
	 * toggle.
	 */
	public void toggle() {
		// The menu is refreshed before the slide starts, so it is current when uncovered.
		getSlidingCategory().refreshMenu();
		content.toggle();
	}

	/**
	 * Closes the menu when it is open (the open flag is menuOpen); callers clear the flag.
	 */
	public void closeMenu() {
		if (getApp().getMenuOpen()) {
			toggle();
		}
	}

	public ApplicationData getApp() {
		ApplicationData app = (ApplicationData) getMcontext().getApplicationContext();
		return app;
	}

	public Context getMcontext() {
		return context;
	}

	public SlidingMenuController getSlidingCategory() {
		return activity.getController();
	}

	public void setContent(View view) {
		content.setView(view);
		content.invalidate();
	}

	public void setMenu(View view) {
		menu.setView(view);
		menu.invalidate();
	}
}
