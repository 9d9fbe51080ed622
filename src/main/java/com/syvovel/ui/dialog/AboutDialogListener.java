/*
 * Click listener for the views of an about dialog, acting only on the confirm view's resource id.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.dialog.AboutDialog;

/**
 * Dismisses the about dialog only when dialog_sure_layout is clicked; every other id is ignored.
 */
public class AboutDialogListener implements View.OnClickListener {
	Context context;
	AboutDialog dialog;

	public AboutDialogListener(AboutDialog dialog, Context context) {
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
