package com.syvovel.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvovel.app.R;
import com.syvovel.app.ShopActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.PayDialog;
import com.syvovel.pay.PayCallBackImpl;
import com.syvovel.screen.ShopPanel;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.PointsHelper;

import java.util.Timer;

/**
 * 商店页点击事件的处理器
 */
public class ShopListener implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ShopActivity activity;
	PayDialog payDialog;
	ShopPanel shopPage;

	public ShopListener(ShopPanel shopPage) {
		this.activity = shopPage.getShopActivity();
		this.shopPage = shopPage;
	}

	/**
	 * Shows the balance after exchange as current points plus R_count; for example, 150 points
	 * plus 200 shows 350. The dialog is stored so later pay callbacks update this same dialog.
	 */
	private void payRedPacket(int R_count, double costPtice) {
		PayDialog dialog = new PayDialog(activity);
		dialog.setMessage("微信支付首次使用需要安装微信插件，支付宝支付无需安装插件，微信插件已在本程序离线下载完成，安装无需消耗流量"
				+"\n"+"您正在兑换  "+ R_count + " R币"
				+"\n"+"您当前可用R币为 "+PointsHelper.getInstance(getActivity()).getPoints(getActivity()) + " R币"
				+"\n"+"兑换后R币余额  "
				+(PointsHelper.getInstance(getActivity()).getPoints(getActivity())+R_count) + " R币");
		PayCallBackImpl payCallBackListener = new PayCallBackImpl(this,
				R_count);
		dialog.setPayInfo(costPtice, R_count, R_count + " R币消费", payCallBackListener);
		// Stored before show so that showPayFailed and showPaySuccess reach the dialog on screen.
		setPayDialog(dialog);
		dialog.show();
	}
	
	private void openPointPage(){
		PointsHelper.getInstance(getActivity()).openOffersWall(getActivity()); 
	}
	
	/**
	 * Each call inverts the stored menu-open flag, so two taps return it to its earlier value.
	 */
	private void toggleHomeMenu() {
		getSlidingMenu().toggle();
		activity.getApplicationData().setMenuOpen(
				!getApplicationData().getMenuOpen());
	}

	/**
	 * Expects payRedPacket to have stored a dialog first.
	 */
	public void showPayFailed() {
		payDialog.setInstallPluginText();
		payDialog.setMessage("支付失败，未安装微信支付插件，请安装微信插件，若您已安装过插件，"
				+ "请检查您的微信是否已再其它设备上登录");
	}

	public void setPayDialog(PayDialog dialog) {
		this.payDialog = dialog;
	}

	public SlidingMenu getSlidingMenu() {
		return activity.getSlidingMenu();
	}

	public ShopActivity getActivity() {
		return activity;
	}

	public ApplicationData getApplicationData() {
		return getActivity().getApplicationData();
	}

	/**
	 * Does nothing when no dialog was ever opened. Otherwise it reloads shop data and closes the
	 * dialog after a delay.
	 */
	public void showPaySuccess() {
		if (payDialog != null) {
			payDialog.setTitle("支付成功");
			payDialog.setMessage("恭喜您，支付成功！您当前可用R币余额为："+PointsHelper.getInstance(getActivity()).getPoints(getActivity())+ " R币");
			shopPage.reloadShopData();
			// Runs on the Timer's own thread 3000 ms later, so the success text stays readable
			// first.
			new Timer().schedule(new ShopDelayedTask(this), 3000);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goshop:
			PointsHelper.getInstance(getActivity()).openOffersWall(getActivity());
			break;
		case R.id.home_more:
			toggleHomeMenu();
			break;
		case R.id.two_hongbao_a:
			payRedPacket(200, 2);// 支付2块钱兑换200R币
			break;
		case R.id.three_hongbao:
			// Larger packs give more R per unit paid: 100 at 2, about 107 at 3, 107.5 at 4, 110 at
			// 5, 120 at 10.
			payRedPacket(320, 3);
			break;
		case R.id.four_hongbao:
			payRedPacket(430, 4);
			break;
		case R.id.five_hongbao:
			payRedPacket(550, 5);
			break;
		case R.id.ten_hongbao:
			payRedPacket(1200, 10);
			break;
		case R.id.go_point:
			openPointPage();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {

	}
}
