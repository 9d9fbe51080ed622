/*
 * Wraps an Android Dialog that shows the go-shop layout, with a title, a message and two areas,
 * close and confirm, both handled by one GoShopDialogListener. The constructor creates the dialog,
 * sets the layout, looks up the views, builds the listener and attaches it to both areas, in that
 * order because each step uses fields the earlier one set.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.GoShopDialogListener;

public class GoShopDialog {
	private Dialog dialog;
	Context context;
	GoShopDialogListener listener;
	Window window;
	private LinearLayout closeLayout;
	private LinearLayout sureLayout;
	private TextView titleView;
	private TextView messageView;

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
		listener = new GoShopDialogListener(this, context);
	}

	/**
	 * All four ids belong to the go-shop set; UnlockDialog and PayDialog look up some of the same
	 * ids in their own layouts, so each of those layouts must define them.
	 */
	protected void findViews() {
		closeLayout = (LinearLayout) dialog.findViewById(R.id.dialog_go_shop_close_layout);
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_go_shop_sure_layout);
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

	public GoShopDialog(Context context) {
		this.context = context;
		createDialog();
		setLayout();
		findViews();
		createListener();
		setClickListeners();
	}

	protected void setClickListeners() {
		closeLayout.setOnClickListener(listener);
		sureLayout.setOnClickListener(listener);
	}

	protected void setLayout() {
		dialog.setContentView(R.layout.dialog_goshop);
	}
}
