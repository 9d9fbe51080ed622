/*
 * Slide callback that HomeTabBase gives its pager; it keeps the tab but ignores every scroll
 * event.
 */
package com.syvovel.screen;

import com.syvovel.view.pager.SlideCallBack;

class PageScrollListener implements SlideCallBack {

	final HomeTabBase tab;

	PageScrollListener(HomeTabBase tab) { 
		this.tab = tab;
	}
	
	@Override
	public void onPageScrolled(int position, float offset) {
	}

}
