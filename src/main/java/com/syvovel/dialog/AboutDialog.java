/*
 * Wraps an Android Dialog that shows the about layout, with a title, a message and one confirm
 * area whose clicks go to an AboutDialogListener. The constructor builds it in a fixed order:
 * create, set layout, find views, make listener, attach. Each step reads fields that the previous
 * step filled.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.AboutDialogListener;

public class AboutDialog {
	private Dialog dialog;
	Context context;
	Window window;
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
		listener = new AboutDialogListener(this,context);
	}

	protected void findViews() {
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_sure_layout);
		messageView = (TextView) dialog.findViewById(R.id.dialog_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_clear_cache_title);
	}

	AboutDialogListener listener;

	public void dismiss() {
		dialog.dismiss();
		dialog.cancel();
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Order matters here: findViews only finds the views after setLayout has set the content view,
	 * and setClickListeners needs the listener that createListener makes.
	 */
	public AboutDialog(Context context) {
		this.context = context;
		createDialog();
		setLayout();
		findViews();
		createListener();
		setClickListeners();
	}

	protected void setClickListeners() {
		sureLayout.setOnClickListener(listener);
	}

	protected void setLayout() {
		dialog.setContentView(R.layout.dialog_about);
	}
}
