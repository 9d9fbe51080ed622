/*
 * Routes welcome-screen events to a WelcomeController. The start button enters the app, a
 * ValueCallback result selects that page index, and a checkbox change passes its checked state to
 * setWelcomeShown.
 */
package com.syvovel.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.syvovel.app.R;
import com.syvovel.app.WelcomeActivity;
import com.syvovel.screen.WelcomeController;
import com.syvovel.welcome.ValueCallback;

public class WelcomeClickListener extends PageClickListener implements
CompoundButton.OnCheckedChangeListener, ValueCallback
{

	WelcomeController host;
	WelcomeActivity activity;

	public WelcomeClickListener(WelcomeController controller)
	{
		host = controller;
		activity = host.getActivity();
	}

	@Override
	protected void handleClick(View view)
	{

		switch (view.getId())
		{
		case R.id.startBtn:
			host.enterApp();
			break;

		default:
			break;
		}

	}

	@Override
	public void onResult(int index)
	{
		host.selectPage(index);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		host.setWelcomeShown(isChecked);
	}
}
