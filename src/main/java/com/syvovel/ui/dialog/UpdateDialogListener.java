/*
 * Handles the two buttons of the update dialog. dialog_sure_layout starts the download progress
 * through the dialog's UpdateManager and then dismisses the dialog. dialog_close_layout dismisses
 * the dialog, and when the application's lock index is 1 it first finishes the activity that was
 * passed in as context. The context's application context must be an ApplicationData.
 */
package com.syvovel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UpdateDialog;

public class UpdateDialogListener implements View.OnClickListener {
	Context context;
	UpdateDialog dialog;
	ApplicationData app;

	public UpdateDialogListener(UpdateDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
		app = (ApplicationData) context.getApplicationContext();
	}

	private void startUpdate() {
		// The update is started through the dialog's UpdateManager before the dialog is dismissed.
		dialog.getUpdateManager().showDownloadProgress();
		dialog.dismiss();
	}

	public Activity getSetActivity() {
		// Casts the stored context, so a listener built with a non-Activity context throws
		// ClassCastException here when close is clicked with lock index 1.
		return ((Activity) context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_sure_layout:
			startUpdate();
			break;
		case R.id.dialog_close_layout:
			// When the lock index is 1, closing also finishes the page the dialog was opened on
			// (Settings or a tab page).
			if (app.getLockIndex() == 1){
				getSetActivity().finish();
			}
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

}
