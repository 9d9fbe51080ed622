/*
 * Pager adapter over a fixed list of page views. instantiateItem adds the view at a position to
 * the container, registers it with the JazzyViewPager under that position and returns the view
 * itself as the page key. isViewFromObject is therefore an identity check, and destroyItem removes
 * the list element at the same position.
 */
package com.syvovel.pager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syvovel.screen.HomeTabBase;
import com.syvovel.view.pager.JazzyViewPager;

import java.util.List;

public class JazzyPagerAdapter extends PagerAdapter {

	// ================================Fields========================================

	HomeTabBase presenter;
	/**
	 * A raw List whose elements are cast to View in instantiateItem and destroyItem, so any other
	 * element type fails with a ClassCastException.
	 */
	List pages;
	JazzyViewPager viewPager;

	
	public JazzyPagerAdapter(HomeTabBase presenter, List items,
			JazzyViewPager viewPager) {
		this.presenter = presenter;
		pages = items;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		// Registers each page with the custom pager under its position as it is added.
		viewPager.setObjectForPosition(pages.get(position), position);
		return pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Works because instantiateItem returns the view itself as the key.
		return view == obj;
	}

}
