package com.syvovel.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.syvovel.db.ApplicationData;

/**
 * The Class ContentView.
 */
public class ContentView extends ViewGroup {

	/** The content layout. */
	private FrameLayout contentLayout;

	/** The scroller. */
	private Scroller scroller;

	/** The menu width. */
	private int menuWidth = 350;

	/** The touch slop. */
	private int touchSlop;

	/** The index. */
	public int index = 0;

	ApplicationData app;

	/**
	 * Instantiates a new content view.
	 * 
	 * @param context
	 *            the context
	 */
	public ContentView(Context context) {
		super(context);
		app = (ApplicationData) context.getApplicationContext();
		// Only this constructor reads the width from app; the attribute-set constructors keep the
		// default of 350.
		menuWidth = app.getMenuWidth();
		initViews();
	}

	/**
	 * Instantiates a new content view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Instantiates a new content view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public ContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		contentLayout = new FrameLayout(getContext());
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// contentLayout is the only direct child; onMeasure and onLayout size it to fill this
		// view.
		super.addView(contentLayout);
	}

	/**
	 * A scrollX of 0 means the content is in place, and -menuWidth means it is shifted right to
	 * uncover the menu. At any other offset, such as mid-animation, a toggle is ignored.
	 */
	void toggle() {
		int scrollX = getScrollX();
		if (scrollX == 0) {
			animateScrollTo(-menuWidth);
		} else if (scrollX == -menuWidth) {
			// The argument is a distance, not a position. From -350, a move of +350 ends at 0.
			animateScrollTo(menuWidth);
		}
	}

	void animateScrollTo(int targetXOffset) {
		int currentXoffset = getScrollX();
		// Scroller takes a start and a delta, so the slide ends at currentXoffset + targetXOffset
		// and lasts 500 ms.
		scroller.startScroll(currentXoffset, getScrollY(), targetXOffset, getScrollY(), 500);
		// The redraw calls computeScroll, which steps the animation.
		invalidate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#computeScroll()
	 */
	@Override
	public void computeScroll() {
		// Runs on each draw while the scroller is active. invalidate requests the next frame until
		// it finishes, and scrollTo is skipped when the position has not moved.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				if (oldX != x || oldY != y) {
					scrollTo(x, y);
				}
				invalidate();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int right = r - l;
		int bottom = b - t;
		// The content always fills the whole view; sliding comes only from the scroll offset,
		// never from layout.
		contentLayout.layout(0, 0, right, bottom);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		contentLayout.measure(widthMeasureSpec, heightMeasureSpec);

		if (null == contentLayout || 0 == widthMeasureSpec) {
			return;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches are not consumed here, so they return to the parent; the view slides only
		// through toggle.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#scrollTo(int, int)
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		// postInvalidate queues the redraw on the UI thread, so this may be called from other
		// threads.
		postInvalidate();
	}

	public void setView(View view) {
		// The content holds at most one view, and a new one replaces the old.
		if (contentLayout.getChildCount() > 0) {
			contentLayout.removeAllViews();
		}

		contentLayout.addView(view);
	}
}
