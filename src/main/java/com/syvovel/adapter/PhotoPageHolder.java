/*
 * Holds the PhotoView built for one pager page and the adapter that made it.
 */
package com.syvovel.adapter;

import uk.co.senab.photoview.PhotoView;

public class PhotoPageHolder {
    public PhotoView photoView;
    final PhotoPagerAdapter adapter;

    public PhotoPageHolder(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }
}
