/*
 * Robolectric test of the Shop page's red-packet exchange. With 150 points awarded, the pay dialog
 * shows the sum. Both payment sides end in FAILED with the balance still 150, and the left button
 * then offers the bundled plugin's install.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.util3.PointsHelper;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Shop page (R币): red packets through the pay stand-in, points through the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * The exact message the pay dialog shows after a failed payment on either side.
	 */
	static final String FAILED = "支付失败，未安装微信支付插件，请安装微信插件，若您已安装过插件，请检查您的微信是否已再其它设备上登录";

	ShopActivity openShop() throws Exception {
		TestSupport.launch();
		return Robolectric.buildActivity(ShopActivity.class).setup().get();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void redPacketEndsInThePayFailureWithTheBalanceUnchanged() throws Exception {
		ShopActivity shop = openShop();
		// Awarding 150 points fixes the balance lines: 150 available, 200 exchanged, 350 after.
		PointsManager.getInstance(shop).awardPoints(150);
		shop.findViewById(R.id.two_hongbao_a).performClick();
		Dialog pay = ShadowDialog.getLatestDialog();
		assertTrue(pay.isShowing());
		assertTrue(text(pay, R.id.dialog_go_shop_message).endsWith("您正在兑换  200 R币\n您当前可用R币为 150 R币\n兑换后R币余额  350 R币"));

		// WeChat, then Alipay: the stand-in answers not paid
		for (int side : new int[] { R.id.layout_left, R.id.layout_right }) {
			// The pending message shows at once. Idling the main looper delivers the payment
			// answer that replaces it.
			pay.findViewById(side).performClick();
			assertEquals("正在支付...", text(pay, R.id.dialog_go_shop_message));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(FAILED, text(pay, R.id.dialog_go_shop_message));
			assertEquals("安装微信插件", text(pay, R.id.left_btn_txt));
			// A failed payment must leave the points balance untouched.
			assertEquals(150, PointsHelper.getInstance(shop).getPoints(shop));
		}

		// after a failure the left button installs the bundled plugin
		pay.findViewById(R.id.layout_left).performClick();
		// After a failure the left button starts a package-archive install intent for
		// BmobPayPlugin.apk and closes the dialog.
		Intent install = shadowOf(shop).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("BmobPayPlugin.apk"));
		assertFalse(pay.isShowing());
	}
}
