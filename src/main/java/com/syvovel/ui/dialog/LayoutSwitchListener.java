/*
 * Maps the pay dialog's two layouts to dialog calls: left runs onPayClick and right runs pay.
 * Neither path dismisses here, and other ids are ignored.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.dialog.PayDialog;

public class LayoutSwitchListener implements View.OnClickListener {
	Context context;
	PayDialog dialog;

	public LayoutSwitchListener(PayDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	private void handleLeft() {
		dialog.onPayClick();
	}

	private void handleRight() {
		dialog.pay();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			handleLeft();
			break;
		case R.id.layout_right:
			handleRight();
			break;
		default:
			break;
		}
	}

}
