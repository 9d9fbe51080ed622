/*
 * Applies page transforms while the pager is swiped. Pages are found through the objects map that
 * the adapter fills with setObjectForPosition. onPageScrolled transforms the left and right pages
 * by the scroll offset and resets every other registered page. setTransitionEffect and setAdapter
 * reset all registered pages, so no rotation or scale is left behind. Only setAdapter clears the
 * map, so the adapter must register each page it instantiates. The Standard effect skips the
 * transform loop, but the SlideCallBack is still told each step.
 */
package com.syvovel.view.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that moves its pages in the style of a TransitionEffect while a swipe is under way.
 * Adapters register each page object under its position (setObjectForPosition); on every scroll
 * step the page at the scroll position (left) and the next one (right) are transformed, all other
 * registered pages are reset, and at rest every page is back to normal. An optional SlideCallBack
 * is told each scroll step.
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * Cube turn reached when a page is one full page away.
	 */
	private static final float CUBE_ANGLE = 90f;
	/**
	 * Fan swing reached when a page is one full page away.
	 */
	private static final float FAN_ANGLE = 20f;
	/**
	 * ZoomIn scale reached when a page is one full page away.
	 */
	private static final float MIN_ZOOM = 0.5f;

	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();
	private TransitionEffect effect = TransitionEffect.Standard;
	private SlideCallBack slideCallBack;

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		// Resets before switching, so pages posed by the old effect do not keep that pose.
		resetAll();
		this.effect = effect == null ? TransitionEffect.Standard : effect;
	}

	public void setSlideCallBack(SlideCallBack callBack) {
		slideCallBack = callBack;
	}

	/** Registers the page object the adapter returned from instantiateItem for this position. */
	public void setObjectForPosition(Object object, int position) {
		objects.put(position, object);
	}

	/** The page view of a registered object: the object itself or the child it stands for. */
	public View findViewFromObject(int position) {
		Object object = objects.get(position);
		// A View object is its own page, and a position with nothing registered gives null, since
		// casting null is allowed.
		if (object instanceof View || object == null) {
			return (View) object;
		}
		PagerAdapter adapter = getAdapter();
		// Otherwise the adapter is asked which current child belongs to the object, and a page
		// that is not currently a child gives null.
		for (int i = 0; adapter != null && i < getChildCount(); i++) {
			if (adapter.isViewFromObject(getChildAt(i), object)) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Pages of the old adapter are gone; the new one registers its own while populating.
		resetAll();
		objects.clear();
		super.setAdapter(adapter);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (effect != TransitionEffect.Standard) {
			// Offsets up to 0.0001 count as at rest, so tiny float offsets near 0 reset pages
			// instead of tilting them.
			boolean moving = offset > 0.0001f;
			for (Integer key : objects.keySet()) {
				View page = findViewFromObject(key);
				if (page == null) {
					continue;
				}
				// key is an Integer and position an int, so == unboxes and compares values. For
				// example, at position 2 and offset 0.25, page 2 gets -0.25, page 3 gets 0.75 and
				// all others are reset.
				if (moving && key == position) {
					transform(page, -offset);
				} else if (moving && key == position + 1) {
					transform(page, 1 - offset);
				} else {
					reset(page);
				}
			}
		}
		if (slideCallBack != null) {
			slideCallBack.onPageScrolled(position, offset);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	/**
	 * Places one page; where is its place relative to the screen in pages: -1..0 for the left
	 * page leaving, 0..1 for the right page coming in.
	 */
	private void transform(View page, float where) {
		float w = page.getWidth();
		float h = page.getHeight();
		// The left page turns about its right edge and the right page about its left edge, so both
		// hinge on the seam between them.
		float edge = where < 0 ? w : 0; // the edge the two pages share
		float away = Math.abs(where);
		// Resetting first means a property that the current effect leaves untouched returns to
		// normal.
		reset(page);
		switch (effect) {
		case CubeOut:
			page.setPivotX(edge);
			// CubeOut example: where -0.25 turns the leaving page -22.5 degrees, and where 0.75
			// turns the incoming page 67.5 degrees.
			page.setRotationY(CUBE_ANGLE * where);
			break;
		case CubeIn:
			page.setPivotX(edge);
			page.setRotationY(-CUBE_ANGLE * where);
			break;
		case ZoomIn:
			// ZoomIn example: away 0.25 gives a scale of 1 - 0.5 * 0.25 = 0.875.
			page.setScaleX(1 - (1 - MIN_ZOOM) * away);
			page.setScaleY(1 - (1 - MIN_ZOOM) * away);
			break;
		case Accordion:
			page.setPivotX(edge);
			// Accordion widths are 1 - away, so the two pages add up to the full width, for
			// example 0.75 and 0.25.
			page.setScaleX(1 - away);
			break;
		case RotateDown:
			// The pivot sits on the bottom edge and keeps the centre x set by reset, so where 0.75
			// swings the page 15 degrees.
			page.setPivotY(h);
			page.setRotation(FAN_ANGLE * where);
			break;
		default:
			break;
		}
	}

	private void reset(View page) {
		page.setPivotX(page.getWidth() / 2f);
		page.setPivotY(page.getHeight() / 2f);
		page.setRotation(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setTranslationX(0);
	}

	private void resetAll() {
		for (Integer key : objects.keySet()) {
			View page = findViewFromObject(key);
			if (page != null) {
				reset(page);
			}
		}
	}

}
