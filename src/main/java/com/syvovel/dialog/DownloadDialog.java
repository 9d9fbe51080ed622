/*
 * Wraps an Android Dialog that shows a download layout, with a title, a progress bar and a confirm
 * area handled by a DownloadDialogListener. The constructor creates the dialog, calls setLayout(0)
 * to pick the default layout, finds the views, then builds and attaches the listener. After that,
 * setProgress moves the bar.
 */
package com.syvovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.ui.dialog.DownloadDialogListener;

public class DownloadDialog {
	private Dialog dialog;
	Context context;
	Window window;
	private LinearLayout sureLayout;
	private TextView titleView;
	private TextView messageView;
	ProgressBar progressBar;

	/**
	 * A layoutId of 0 selects the default dialog_down, as the constructor does; any other id
	 * replaces the content. A layout swapped in after construction is not looked up again, because
	 * findViews only runs in the constructor.
	 */
	public void setLayout(int layoutId) {
		if (layoutId != 0)
			dialog.setContentView(layoutId);
		else
			dialog.setContentView(R.layout.dialog_down);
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
		listener = new DownloadDialogListener(this, context);
	}

	protected void findViews() {
		sureLayout = (LinearLayout) dialog.findViewById(R.id.dialog_sure_layout);
		messageView = (TextView) dialog.findViewById(R.id.dialog_message);
		titleView = (TextView) dialog.findViewById(R.id.dialog_clear_cache_title);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progress);
	}

	public void setProgress(int current) {
		progressBar.setProgress(current);
	}

	DownloadDialogListener listener;

	public void dismiss() {
		dialog.dismiss();
		dialog.cancel();
	}

	public void show() {
		dialog.show();
	}

	public DownloadDialog(Context context) {
		this.context = context;
		createDialog();
		setLayout(0);
		findViews();
		createListener();
		setClickListeners();
	}

	protected void setClickListeners() {
		sureLayout.setOnClickListener(listener);
	}
}
