/*
 * Click handler for a controller's title bar. The more button toggles the sliding menu and inverts
 * the stored menu-open flag, the back button defers to the controller's goBack, and other ids are
 * ignored.
 */
package com.syvovel.ui;

import android.view.View;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.TeXiangAiController;
import com.syvovel.slidingmenu.SlidingMenu;

public class SlidingMenuClickListener implements View.OnClickListener
{
	TeXiangAiController host;
	SlidingMenu menu;

	public SlidingMenuClickListener(TeXiangAiController controller)
	{
		host = controller;
		// The menu is captured once here, so getSlidingMenu must already return it when this
		// listener is built.
		menu = host.getSlidingMenu();
	}

	private void goBack()
	{
		host.goBack();
	}

	private void toggleMenu()
	{
		getMenu().toggle();
		menu.getApp().setMenuOpen(!getAppData().getMenuOpen());
	}
	
	public SlidingMenu getMenu()
	{
		return menu;
	}

	public ApplicationData getAppData()
	{
		return menu.getApp();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.texiangai_more:
			toggleMenu();
			break;
		case R.id.go_back:
			goBack();
			break;

		default:
			break;
		}
	}

}
