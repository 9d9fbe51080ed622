package com.syvovel.adapter;

import android.widget.TextView;

/**
 * Caches the name view on a popup row's tag.
 */
class PopupViewHolder {
    
    TextView nameView;

    final PopupAdapter adapter;

    PopupViewHolder(PopupAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
