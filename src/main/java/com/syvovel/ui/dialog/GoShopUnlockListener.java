/*
 * Button handler for the unlock dialog shown by a RosiActivity. Confirm takes the Album at index
 * getFontSize in the app's cached list and tries to spend its price through PointsHelper. On
 * success it unlocks that album, refreshes the activity's controller and dismisses; otherwise it
 * shows a toast and leaves the dialog open. Close starts ShopActivity, dismisses and finishes the
 * current activity.
 */
package com.syvovel.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.ShopActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UnlockDialog;
import com.syvovel.model.Album;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.UnlockManager;

public class GoShopUnlockListener implements View.OnClickListener {
	Context context;
	UnlockDialog dialog;
	ApplicationData app;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public GoShopUnlockListener(UnlockDialog dialog, Context context) {
		super();
		this.context = context;
		this.dialog = dialog;
		app = (ApplicationData) context.getApplicationContext();
		prefs = context.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	private void tryUnlock() {
		// 取当前秀场数据
		Album album = (Album) app.getCachedList().get(app.getFontSize());
		// A false return from spendPoints2 skips unlockShow entirely, so only the toast appears.
		int price = album.getPrice();
		// 如果用已有R币解锁
		if (PointsHelper.getInstance(getRosiActivity()).spendPoints2(price, app))
			unlockShow();
		// 如果解锁失败
		else
			Toast.makeText(getRosiActivity(), "R币不足，无法解锁 ~~(>_<)~~", Toast.LENGTH_LONG).show();
	}

	private void unlockShow() {
		// 开始解锁
		UnlockManager.getInstance(getRosiActivity()).unlock(
				(Album) getApp().getCachedList().get(getApp().getFontSize()));
		((RosiActivity) context).getController().refresh();
		// 关闭对话框
		dialog.dismiss();
	}

	private void openShop() {
		// 进入商店
		Intent intent = new Intent(context, ShopActivity.class);
		// The shop is started before this activity finishes, so the shop replaces it and back does
		// not return here.
		context.startActivity(intent);
		dialog.dismiss();
		((RosiActivity) context).finish();
	}

	public RosiActivity getRosiActivity() {
		return ((RosiActivity) context);
	}

	public ApplicationData getApp() {
		return app;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_go_shop_sure_layout:
			// 尝试用已有R币解锁
			tryUnlock();
			break;
		case R.id.dialog_go_shop_close_layout:
			// 忽略对话框进入商店
			openShop();
			break;
		default:
			break;
		}
	}
}
