/*
 * Wraps an Android Dialog that shows the clear-cache layout, with a title, a message and two
 * clickable areas, close and confirm, that both report to one ClearCacheDialogListener. The
 * constructor creates the dialog, sets its layout, looks up the views, builds the listener and
 * attaches it. After that, setTitle, setMessage, show and dismiss all act on that one dialog.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.ClearCacheDialogListener;

public class ClearCacheDialog {
	private Dialog dialog;
	Context context;
	ClearCacheDialogListener listener;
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
		listener = new ClearCacheDialogListener(this, context);
	}

	/**
	 * These ids must exist in dialog_clearcache, because findViewById gives null for a missing id
	 * and the later setOnClickListener or setText call on that field would then throw.
	 */
	protected void findViews() {
		closeLayout = (LinearLayout) dialog.findViewById(R.id.dialog_clear_cache_close_layout);
		sureLayout = (LinearLayout) dialog
				.findViewById(R.id.dialog_clear_cache_sure_layout);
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

	public ClearCacheDialog(Context context) {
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
		dialog.setContentView(R.layout.dialog_clearcache);
	}
}
