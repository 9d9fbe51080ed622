/*
 * Wraps an Android Dialog that shows the no-network layout, with close and confirm areas that both
 * report to one OpenSettingsDialogListener. The constructor creates the dialog, sets the layout,
 * finds the views, then builds and attaches the listener. Callers afterwards only show or dismiss
 * it, since no method here sets its text.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.OpenSettingsDialogListener;

public class NoNetworkDialog {
	private Dialog dialog;
	Context context;
	OpenSettingsDialogListener listener;
	Window window;
	private LinearLayout closeLayout;
	private LinearLayout sureLayout;
	private TextView titleView;
	private TextView messageView;

	protected void createDialog() {
		dialog = new Dialog(context, R.style.MyDialog);
		window = dialog.getWindow();
		window.setWindowAnimations(R.style.MyDialog);
	}

	protected void createListener() {
		listener = new OpenSettingsDialogListener(this, context);
	}

	/**
	 * These ids are shared with the clear-cache dialog and must also exist in
	 * dialog_withoutnetwork; otherwise the lookups return null and setClickListeners throws on
	 * them.
	 */
	protected void findViews() {
		closeLayout = (LinearLayout) dialog.findViewById(R.id.dialog_clear_cache_close_layout);
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_clear_cache_sure_layout);
		messageView = (TextView) dialog.findViewById(R.id.dialog_clear_cache_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_clear_cache_title);
	}

	public void dismiss() {
		dialog.dismiss();
		dialog.cancel();
	}

	public void show() {
		dialog.show();
	}

	public NoNetworkDialog(Context context) {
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
		dialog.setContentView(R.layout.dialog_withoutnetwork);
	}
}
