/*
 * Caches one grid row's image and text views in that row's tag, along with the adapter that
 * created it.
 */
package com.syvovel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {

    ImageView   imageView;

    TextView    textView;

    final RosiGridAdapter adapter;

    GridViewHolder(RosiGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
