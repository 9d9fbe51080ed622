package com.syvovel.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvovel.db.ApplicationData;

/**
 * The Class MenuView.
 */
public class MenuView extends ViewGroup {

	/** The menu layout. */
	private FrameLayout menuLayout;

	ApplicationData app;

	/**
	 * Instantiates a new menu view.
	 * 
	 * @param context
	 *            the context
	 */
	public MenuView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Instantiates a new menu view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Instantiates a new menu view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public MenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		// onMeasure and onLayout read the menu width from app, so every constructor sets it here.
		app = (ApplicationData) getContext().getApplicationContext();
		menuLayout = new FrameLayout(getContext());
		super.addView(menuLayout);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Clickable children take taps themselves instead of letting them reach the views
		// underneath.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setFocusable(true);
			child.setClickable(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This is the same app.getMenuWidth() value ContentView uses as its slide distance, so the
		// menu is as wide as the strip the content uncovers.
		int width = app.getMenuWidth();
		int height = b - t;
		menuLayout.layout(0, 0, width, height);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a minimum of 0, an UNSPECIFIED spec measures as 0; otherwise the spec's size is
		// used.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);

		// There is no padding, so the child gets exactly the measured height.
		int heightSpec = getChildMeasureSpec(heightMeasureSpec, 0, height);

		// The child is measured exactly at the menu width that onLayout gives it.
		menuLayout.measure(MeasureSpec.makeMeasureSpec(app.getMenuWidth(), MeasureSpec.EXACTLY), heightSpec);

	}

	public void setView(View view) {
		// The menu holds at most one view, and a new one replaces the old.
		if (menuLayout.getChildCount() > 0) {
			menuLayout.removeAllViews();
		}

		menuLayout.addView(view);
	}

}
