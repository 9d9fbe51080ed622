package com.syvovel.adapter;

import android.widget.TextView;

/**
 * Caches the row's title view so reused rows skip the lookup.
 */
final class PopupViewHolder2{
    TextView titleView;
    final PopupMenuAdapter adapter;

    PopupViewHolder2(PopupMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
