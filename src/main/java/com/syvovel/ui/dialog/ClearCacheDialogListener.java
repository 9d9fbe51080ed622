/*
 * Handles the clear-cache dialog's two buttons. Confirm empties the image loader's memory and disk
 * caches and then dismisses, while close only dismisses.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.app.SetActivity;
import com.syvovel.dialog.ClearCacheDialog;

import java.util.ArrayList;

public class ClearCacheDialogListener implements View.OnClickListener {
	Context context;
	ClearCacheDialog dialog;

	public ClearCacheDialogListener(ClearCacheDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	private void clearCache() {
		getSetActivity().getImageLoader().clearMemoryCache();
		getSetActivity().getImageLoader().clearDiskCache();
		initLists();
		dialog.dismiss();
	}

	private void initLists() {
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
	}
	
	public SetActivity getSetActivity() {
		// The context must be a SetActivity; any other context makes confirm throw
		// ClassCastException before any cache is cleared.
		return ((SetActivity) context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_clear_cache_sure_layout:
			clearCache();
			break;
		case R.id.dialog_clear_cache_close_layout:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
