/*
 * Caches one sidebar row's layout, icon and name views, stored as the row's tag for reuse.
 */
package com.syvovel.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SidebarHolder {
    LinearLayout layout;
    ImageView iconView;
    TextView nameView;
    final SidebarAdapter adapter;

    SidebarHolder(SidebarAdapter adapter) {
        this.adapter = adapter;
    }
}
