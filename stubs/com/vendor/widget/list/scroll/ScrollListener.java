// Stand-in for a vendor list scroll listener, which is not served: a grid scroll listener that
// pauses the image loader while the grid flings and resumes it after, handing on to
// com.nostra13.universalimageloader.core.listener.PauseOnScrollListener (UIL 1.9.5).
package com.vendor.widget.list.scroll;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ScrollListener extends PauseOnScrollListener {
	public ScrollListener() {
		super(ImageLoader.getInstance(), false, true);
	}
}
