/*
 * Caches a liked-list row's image and text views in its tag, along with the LikeListAdapter that
 * created it.
 */
package com.syvovel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder {

    ImageView   imageView;

    TextView    textView;

    final LikeListAdapter adapter;

    LikeViewHolder(LikeListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
