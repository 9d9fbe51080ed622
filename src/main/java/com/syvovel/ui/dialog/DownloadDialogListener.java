/*
 * Click listener for the views of a download dialog, acting only on the confirm view's resource
 * id.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.dialog.DownloadDialog;

/**
 * Dismisses the download dialog only on dialog_sure_layout; other ids are ignored.
 */
public class DownloadDialogListener implements View.OnClickListener {
	Context context;
	DownloadDialog dialog;

	public DownloadDialogListener(DownloadDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The match is on the view's resource id, so only a view that the layout gives the id
		// dialog_sure_layout closes the dialog.
		switch (v.getId()) {
		case R.id.dialog_sure_layout:
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

}
