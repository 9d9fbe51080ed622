/*
 * Handles the delete-confirmation dialog. Sure deletes the current item through the dialog's
 * callback, close only dismisses, and never-show turns confirmDelete off before deleting the same
 * way. Each deleting path dismisses only after deleteCurrent returns.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.DeleteDialog;

public class NeverShowDialogListener implements View.OnClickListener {
	Context context;
	DeleteDialog dialog;
	ApplicationData app;

	public NeverShowDialogListener(DeleteDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
		// The application context is cast to ApplicationData, so that must be the app's
		// Application class.
		app = (ApplicationData) context.getApplicationContext();
	}

	private void neverShowAgain() {
		// Confirmation is turned off before deleteCurrent runs, so the callback already sees it.
		app.setConfirmDelete(false);
		dialog.getCallback().deleteCurrent();
		dialog.dismiss();
	}

	private void confirmSure() {
		dialog.getCallback().deleteCurrent();
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_sure_layout:
			confirmSure();
			break;
		case R.id.dialog_close_layout:
			dialog.dismiss();
			break;
		case R.id.dialog_never_show_layout:
			neverShowAgain();
			break;
		default:
			break;
		}

	}

}
