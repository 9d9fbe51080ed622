/*
 * Wraps an Android Dialog that shows the delete layout, with a title, a message and three
 * clickable areas, confirm, close and never-show, all routed to one NeverShowDialogListener.
 * Unlike the other dialogs, it also keeps a ShowListener callback supplied by the caller, and
 * getCallback hands it back. The constructor stores context and callback first, then creates the
 * dialog, sets the layout, finds the views, and builds and attaches the listener.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.ShowListener;
import com.syvovel.ui.dialog.NeverShowDialogListener;

public class DeleteDialog {
	private Dialog dialog;
	Context context;
	Window window;
	private LinearLayout closeLayout;
	private LinearLayout sureLayout;
	private LinearLayout neverShowLayout;
	private TextView titleView;
	private TextView messageView;
	private ShowListener callback;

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
		listener = new NeverShowDialogListener(this, context);
	}

	protected void findViews() {
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_sure_layout);
		closeLayout = (LinearLayout) dialog.findViewById(R.id.dialog_close_layout);
		neverShowLayout = (LinearLayout) dialog.findViewById(R.id.dialog_never_show_layout);

		messageView = (TextView) dialog.findViewById(R.id.dialog_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_title);
	}

	NeverShowDialogListener listener;

	public void dismiss() {
		dialog.dismiss();
		dialog.cancel();
	}

	public void show() {
		dialog.show();
	}

	public DeleteDialog(ShowListener callback, Context context) {
		this.context = context;
		// The callback is stored before createListener runs, so getCallback already returns it
		// while the listener is being built.
		this.callback = callback;
		createDialog();
		setLayout();
		findViews();
		createListener();
		setClickListeners();
	}

	protected void setClickListeners() {
		sureLayout.setOnClickListener(listener);
		closeLayout.setOnClickListener(listener);
		neverShowLayout.setOnClickListener(listener);
	}

	protected void setLayout() {
		dialog.setContentView(R.layout.dialog_del);
	}

	/**
	 * Returns the callback exactly as it was passed to the constructor, which is null if the
	 * caller passed null; this class never replaces it.
	 */
	public ShowListener getCallback() {
		return callback;
	}
}
