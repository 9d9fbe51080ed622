/*
 * Shows or hides the host's top and bottom bars when a photo is tapped. The visibility flag lives
 * in the adapter and starts true, so the first tap hides both bars.
 */
package com.syvovel.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapToggleListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoPagerAdapter pager;

    PhotoTapToggleListener(PhotoPagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onPhotoTap(View view, float v, float v2) {
        // The flag and both layouts change together, so they stay in step.
        if (this.pager.barsVisible) {
            this.pager.barsVisible = false;
            this.pager.host.getTopLayout().setVisibility(View.GONE);
            this.pager.host.getBottomLayout().setVisibility(View.GONE);
        } else {
            this.pager.barsVisible = true;
            this.pager.host.getTopLayout().setVisibility(View.VISIBLE);
            this.pager.host.getBottomLayout().setVisibility(View.VISIBLE);
        }
    }
}
