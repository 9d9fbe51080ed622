package com.syvovel.view.pager;

/**
 * Hook of JazzyViewPager: told the scroll position on every scroll step of the pager.
 */
public interface SlideCallBack {

	/**
	 * @param position index of the page on the left of the screen (the current page at rest)
	 * @param offset how far the next page has come in, 0 (at rest) to 1
	 */
	void onPageScrolled(int position, float offset);

}
