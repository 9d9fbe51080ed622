/*
 * Wraps an Android Dialog offering payment through two clickable areas, left and right, both
 * routed to one LayoutSwitchListener. A caller fills in the amount, order number and callback
 * through setPayInfo before either pay path runs. pay sends these values to PayManager.recharge
 * and onPayClick sends them to PayManager.purchase, and both then show a progress message. Once
 * setInstallPluginText has relabeled the left button, onPayClick instead copies a bundled plugin
 * APK out of assets and opens the system installer.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.pay.PayCallBack;
import com.syvovel.ui.dialog.LayoutSwitchListener;
import com.syvovel.util3.PayManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PayDialog {
	private Dialog dialog;
	Context context;
	LayoutSwitchListener listener;
	Window window;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private TextView leftButtonText;
	private TextView rightButtonText;
	private TextView titleView;
	private TextView messageView;
	/**
	 * These fields are filled only by setPayInfo; until it runs, orderNo and payWay are null and
	 * amount is 0.
	 */
	String orderNo;
	PayCallBack payWay;
	double amount;

	public void setPayInfo(double amount, int payWay, String orderId, PayCallBack payCallback) {
		this.amount = amount;
		this.orderNo = orderId;
		this.payWay = payCallback;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	protected void createDialog() {
		dialog = new Dialog(context, R.style.MyDialog);
		window = dialog.getWindow();
		window.setWindowAnimations(R.style.MyDialog);
	}

	protected void createListener() {
		listener = new LayoutSwitchListener(this, context);
	}

	protected void findViews() {
		leftLayout = (LinearLayout) dialog.findViewById(R.id.layout_left);
		rightLayout = (LinearLayout) dialog.findViewById(R.id.layout_right);
		leftButtonText = (TextView) dialog.findViewById(R.id.left_btn_txt);
		rightButtonText = (TextView) dialog.findViewById(R.id.right_btn_txt);
		messageView = (TextView) dialog.findViewById(R.id.dialog_go_shop_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_go_shop_title);
	}

	public void dismiss() {
		dialog.dismiss();
		dialog.cancel();
	}

	public void show() {
		dialog.show();
	}

	public PayDialog(Context context) {
		this.context = context;
		createDialog();
		setLayout();
		findViews();
		createListener();
		setClickListeners();
	}

	protected void setClickListeners() {
		leftLayout.setOnClickListener(listener);
		rightLayout.setOnClickListener(listener);
	}

	protected void setLayout() {
		dialog.setContentView(R.layout.dialog_payway);
	}

	public void setInstallPluginText() {
		leftButtonText.setText("安装微信插件");
	}

	public void pay() {
		final PayManager payManager = PayManager.getInstance(context);
		payManager.recharge(amount, orderNo, payWay);
		setMessage("正在支付...");
	}

	/**
	 * The branch is chosen by the left button's current label: only the exact text written by
	 * setInstallPluginText leads to the plugin install, and any other label starts a purchase.
	 */
	public void onPayClick() {
		if (leftButtonText.getText().toString().equals("安装微信插件")) {
			installApkFromAssets("BmobPayPlugin.apk");
			dismiss();
		} else {
			final PayManager payManager = PayManager.getInstance(context);
			payManager.purchase(amount, orderNo, payWay);
			setMessage("正在支付...");

		}
	}

	/**
	 * Copies the asset in 1024-byte chunks into a same-named file under getFilesDir, overwriting
	 * any earlier copy, and makes it world-readable so the installer can open it. It then starts
	 * an ACTION_VIEW intent with the APK MIME type, and FLAG_ACTIVITY_NEW_TASK lets it start from
	 * a non-Activity context. Any exception, such as a missing asset, is logged and shown as a
	 * short toast instead of being thrown.
	 */
	private void installApkFromAssets(String apkName) {
		try {
			InputStream asset = context.getAssets().open(apkName);
			File file = new File(context.getFilesDir(), apkName);
			file.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int count;
			while ((count = asset.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, count);
			}
			fileOutputStream.close();
			asset.close();
			file.setReadable(true, false);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
			context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "插件安装失败", Toast.LENGTH_SHORT).show();
		}

	}
}
