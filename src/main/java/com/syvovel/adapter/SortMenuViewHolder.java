/*
 * Ties a reused popup-menu row to the PopupMenuAdapter that built it; the constructor leaves
 * titleView null, so its creator must assign it.
 */
package com.syvovel.adapter;

import android.widget.TextView;

/**
 * Caches the row's title view so reused rows skip the lookup.
 */
final class SortMenuViewHolder{
    TextView titleView;
    final PopupMenuAdapter adapter;

    SortMenuViewHolder(PopupMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
