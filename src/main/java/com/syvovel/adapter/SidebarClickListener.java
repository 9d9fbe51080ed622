/*
 * Turns a side menu tap into navigation. The row's menu id is sent as an empty Handler message
 * whose what equals that id, and finishOnPause is raised unless the id matches the current page
 * index. The tapped id then becomes the selected one, the sliding menu is toggled, and the adapter
 * redraws to recolor the rows.
 */
package com.syvovel.adapter;

import android.view.View;

import com.syvovel.model.SidebarItem;

/**
 * Handles a tap on a side menu row. It acts only while getMenuOpen is true and sets it false
 * afterwards, so further taps are ignored until it is set again.
 */
class SidebarClickListener implements View.OnClickListener{
    private final int position;
    final SidebarAdapter adapter;

    SidebarClickListener(SidebarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int pos = position;
        if(adapter.appData.getMenuOpen()){
            // Only ids 0 to 8 send a message; any other id sends nothing but still becomes the
            // selected id below.
            switch (((SidebarItem) adapter.items.get(position)).getMenuId()) {
                case 0:
                    adapter.handler.sendEmptyMessage(0);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 1:
                    adapter.handler.sendEmptyMessage(1);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 2:
                    adapter.handler.sendEmptyMessage(2);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 3:
                    adapter.handler.sendEmptyMessage(3);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 4:
                    adapter.handler.sendEmptyMessage(4);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 5:
                    adapter.handler.sendEmptyMessage(5);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 6:
                    adapter.handler.sendEmptyMessage(6);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 7:
                    adapter.handler.sendEmptyMessage(7);
                    adapter.appData.setFinishOnPause(true);
                    break;
                case 8:
                    adapter.handler.sendEmptyMessage(8);
                    adapter.appData.setFinishOnPause(true);
                    break;
            }
            // Tapping the current page's row clears setFinishOnPause again.
            if(((SidebarItem) adapter.items.get(position)).getMenuId() == adapter.appData.getPageIndex()) {
                adapter.appData.setFinishOnPause(false);
            }
            // The selection is stored by menu id, matching how getView compares, so after a
            // removed row the highlight still lands on the tapped item; row 2 then stores id 3.
            adapter.appData.setSelectedMenuId(((SidebarItem) adapter.items.get(position)).getMenuId());
            adapter.slidingMenu.toggle();
            // The flag is cleared after the toggle, so a second tap while the menu closes does
            // nothing.
            adapter.appData.setMenuOpen(false);
            // All rows are redrawn, so the old highlight clears and the new one shows.
            adapter.notifyDataSetChanged();
        }
    }
}
