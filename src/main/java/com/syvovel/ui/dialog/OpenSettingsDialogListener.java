/*
 * Listener for the no-network dialog, wired to the clear-cache layout ids. Confirm opens the
 * system settings screen and then dismisses, while close only dismisses. Any exception while
 * opening settings shows a toast, starts HomeActivity and finishes the current activity.
 */
package com.syvovel.ui.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.syvovel.app.HomeActivity;
import com.syvovel.app.R;
import com.syvovel.dialog.NoNetworkDialog;

public class OpenSettingsDialogListener implements View.OnClickListener {
	Context context;
	NoNetworkDialog dialog;

	public OpenSettingsDialogListener(NoNetworkDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	private void openSettingsAndClose() {
		// 先打开系统设置
		openSettings();
		dialog.dismiss();
	}

	private void openSettings() {
		Intent intent;
		try {
			// SDK is a string, so it is parsed first. Above 10 the generic settings action is
			// used; 10 or below targets the settings component directly, so for example "9" takes
			// the else branch. A parse or launch failure lands in the catch.
			if (Integer.valueOf(Build.VERSION.SDK) > 10) {
				intent = new Intent(Settings.ACTION_SETTINGS);
			} else {
				intent = new Intent();
				ComponentName component = new ComponentName("com.android.settings",
						"com.android.settings.Settings");
				intent.setComponent(component);
				intent.setAction(Intent.ACTION_VIEW);
			}
			getActivity().startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "打开设置失败！", Toast.LENGTH_SHORT).show();
			getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
			getActivity().finish();
		}
	}

	public Activity getActivity() {
		// The dialog opens on any tab page, so the context is that page's activity.
		return ((Activity) context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_clear_cache_sure_layout:
			openSettingsAndClose();
			break;
		case R.id.dialog_clear_cache_close_layout:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
