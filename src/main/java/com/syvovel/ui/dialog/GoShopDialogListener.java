/*
 * Listener for the go-shop dialog. The confirm button opens the offers wall through PointsHelper
 * and then dismisses, while the close button only dismisses.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.view.View;

import com.syvovel.app.R;
import com.syvovel.app.ShowActivity;
import com.syvovel.dialog.GoShopDialog;
import com.syvovel.util3.PointsHelper;

public class GoShopDialogListener implements View.OnClickListener {
	Context context;
	GoShopDialog dialog;

	public GoShopDialogListener(GoShopDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
	}

	private void goToShop() {
		PointsHelper.getInstance(getShowActivity()).showOffersWall2(getShowActivity());
		dialog.dismiss();
	}

	public ShowActivity getShowActivity() {
		// The context must be a ShowActivity, or this cast fails as soon as confirm is clicked.
		return ((ShowActivity) context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_go_shop_sure_layout:
			goToShop();
			break;
		case R.id.dialog_go_shop_close_layout:
			// 直接关闭
			dialog.dismiss();
			break;
		default:
			break;
		}

	}
}
