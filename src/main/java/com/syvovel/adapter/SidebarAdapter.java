/*
 * Builds the side menu rows and draws them with the selection state kept in the shared
 * ApplicationData. The constructor turns four parallel arrays into SidebarItem entries in
 * loadItems and may then drop one entry, so a row's list position and its menu id can differ.
 * getView binds each row through a cached SidebarHolder and attaches a SidebarClickListener. That
 * listener dispatches through the Handler and SlidingMenu given here, then redraws the list so the
 * new selection shows.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.SidebarItem;
import com.syvovel.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SidebarAdapter extends BaseAdapter {
    private Context context;
    List items;
    private int[] iconResIds;
    /**
     * Menu ids equal the positions 0 to 8 in the full list and stay with each item after a
     * removal, so handlers key off the id, not the row.
     */
    private int[] menuIds = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    private int[] pressedIconResIds;
    /**
     * The four arrays are read at the same index in loadItems, so each needs at least as many
     * entries as titles.
     */
    private String[] titles = {"首页", "足迹", "欲望", "收藏", "喜欢", "下载", "R币", "找妹", "设置"};
    ApplicationData appData;
    Handler handler;
    SlidingMenu slidingMenu;

    public SidebarAdapter(Context paramContext, SlidingMenu paramSlidingMenu, Handler paramHandler) {
        this.iconResIds = new int[]{
                R.drawable.sidebar_icon_dynamic, R.drawable.sidebar_icon_news,
                R.drawable.sidebar_icon_lbs, R.drawable.sidebar_icon_friends,
                R.drawable.sidebar_icon_photo, R.drawable.sidebar_icon_viewed,
                R.drawable.sidebar_icon_gifts, R.drawable.sidebar_icon_recommend,
                R.drawable.sidebar_icon_set_up
        };
        this.pressedIconResIds = new int[]{
                R.drawable.sidebar_icon_dynamic_pressed,
                R.drawable.sidebar_icon_news_pressed,
                R.drawable.sidebar_icon_lbs_pressed,
                R.drawable.sidebar_icon_friends_pressed,
                R.drawable.sidebar_icon_photo_pressed,
                R.drawable.sidebar_icon_viewed_pressed,
                R.drawable.sidebar_icon_gifts_pressed,
                R.drawable.sidebar_icon_recommend_pressed,
                R.drawable.sidebar_icon_set_up_pressed
        };
        context = paramContext;
        handler = paramHandler;
        slidingMenu = paramSlidingMenu;
        // The application context must be an ApplicationData, or this cast fails.
        appData = ((ApplicationData) paramContext.getApplicationContext());
        // This must run after appData is set, because loadItems reads the flag from it.
        loadItems();
    }

    private void loadItems() {
        items = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            items.add(new SidebarItem(titles[i], menuIds[i], iconResIds[i], pressedIconResIds[i]));
        }
        // The "欲望" entry is dropped unless the teXiangAi flag is 1.
        for (int i = 0; i < items.size(); i++) {
            if (!titles[i].equals("欲望")) {
                continue;
            }
            if (appData.getTeXiangAi() != 1) {
                // For example, with the flag off, index 2 is removed, leaving 8 rows in which row
                // 2 holds menu id 3.
                items.remove(i);
            }
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SidebarHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.desktop_item, null);
            holder = new SidebarHolder(this);
            holder.layout = ((LinearLayout) convertView.findViewById(R.id.desktop_item_layout));
            holder.iconView = ((ImageView) convertView.findViewById(R.id.desktop_item_icon));
            holder.nameView = ((TextView) convertView.findViewById(R.id.desktop_item_name));
            convertView.setTag(holder);
        } else {
            holder = (SidebarHolder) convertView.getTag();
        }
        holder.nameView.setText(((SidebarItem) items.get(position)).getTitle());
        // The row whose menu id is getSelectedMenuId is drawn as selected. SidebarClickListener sets
        // that value to the tapped row's menu id.
        if (((SidebarItem) items.get(position)).getMenuId() == appData.getSelectedMenuId()) {
            holder.nameView.setTextColor(Color.parseColor("#ffffffff"));
            // The selected row swaps in its pressed icon and a translucent dark background.
            holder.iconView.setImageResource(((SidebarItem) items.get(position)).getPressedIconResId());
            holder.layout.setBackgroundColor(Color.parseColor("#20000000"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#7fffffff"));
            holder.iconView.setImageResource(((SidebarItem) items.get(position)).getIconResId());
            // parseColor of a fully transparent color gives 0, and a resource id of 0 clears the
            // background, so an unselected row has no background.
            holder.layout.setBackgroundResource(Color.parseColor("#00000000"));
        }
        // A new listener is made on every bind, so it carries the position the row shows now.
        convertView.setOnClickListener(new SidebarClickListener(this, position));

        return convertView;
    }
}
