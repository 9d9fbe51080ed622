/*
 * Caches a grid cell's image and title views, kept as the cell's tag for reuse.
 */
package com.syvovel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SingleImageHolder {
    ImageView imageView;
    TextView titleView;
    final SingleImageAdapter adapter;

    SingleImageHolder(SingleImageAdapter adapter) {
        this.adapter = adapter;
    }
}
