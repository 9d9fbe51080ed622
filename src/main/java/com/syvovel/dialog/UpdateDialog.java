/*
 * Wraps an Android Dialog that shows the update layout, with a title, a message, and close and
 * confirm areas that both report to one UpdateDialogListener. It also holds the UpdateManager it
 * is given, which getUpdateManager returns. The constructor stores the context and manager, then
 * creates the dialog, sets the layout, finds the views, and builds and attaches the listener.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.UpdateDialogListener;
import com.syvovel.update.UpdateManager;

public class UpdateDialog {
	private Dialog dialog;
	Context context;
	Window window;
	private LinearLayout closeLayout;
	private LinearLayout sureLayout;
	private TextView titleView;
	private TextView messageView;
	private TextView contentView;
	UpdateManager updateManager;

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
		listener = new UpdateDialogListener(this,context);
	}

	protected void findViews() {
		closeLayout = (LinearLayout) dialog.findViewById(R.id.dialog_close_layout);
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_sure_layout);
		messageView = (TextView) dialog.findViewById(R.id.dialog_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_title);
		contentView = (TextView) dialog.findViewById(R.id.dialog_text1);
	}

	UpdateDialogListener listener;

	/**
	 * Unlike the other dialogs, this one checks for null first, so a call while dialog is null
	 * does nothing instead of throwing.
	 */
	public void dismiss() {
		if(dialog!=null){
		dialog.dismiss();
		dialog.cancel();}
	}

	public void show() {
		dialog.show();
	}

	public UpdateDialog(Context context, UpdateManager updateManager) {
		this.context = context;
		// Stored before createListener, so getUpdateManager already returns it while the listener
		// is being built.
		this.updateManager = updateManager;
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
		dialog.setContentView(R.layout.dialog_update);
	}

	/**
	 * Returns the manager passed to the constructor; this class never reassigns it.
	 */
	public UpdateManager getUpdateManager() {
		return updateManager;
	}
}
