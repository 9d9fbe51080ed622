/*
 * Applies the sort picked in the popup menu to the current album grid. applySort copies the
 * PictureItem list stored under the getFontSize key of the beauty map and reorders the copy by
 * option. It then hands the copy to the album adapter for the same key, redraws the grid and
 * dismisses the popup.
 */
package com.syvovel.adapter;

import android.view.View;

import com.syvovel.model.PictureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SortMenuClickListener  implements View.OnClickListener{
    private final int position;
    final PopupMenuAdapter adapter;

    SortMenuClickListener(PopupMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private void applySort(int option) {
        // Works on a new list, so shuffle and reverse never reorder the page's list kept in the
        // beauty map (on Home, the category map's).
        adapter.sortList = new ArrayList();
        adapter.sortList.clear();
        // The map value for this key must be a List, and each element is cast to PictureItem.
        for(int i = 0; i < ((List) adapter.getAppData().getBeautyMap().get(adapter.getAppData().getFontSize())).size(); i++){
            adapter.sortList.add((PictureItem) ((List) adapter.getAppData().getBeautyMap().get(adapter.getAppData().getFontSize())).get(i));
        }
        // An option outside 0 to 2 copies the list but changes nothing and leaves the popup open.
        switch (option) {
            case 0:
                Collections.shuffle(adapter.sortList);
                adapter.getAlbumAdapter().setItems(adapter.sortList);
                adapter.getAlbumAdapter().notifyDataSetChanged();
                adapter.callback.dismiss();
                break;// 乱序
            case 1:
                // Option 1 shows the copy in the order it is stored in the map.
                adapter.getAlbumAdapter().setItems(adapter.sortList);
                adapter.getAlbumAdapter().notifyDataSetChanged();
                adapter.callback.dismiss();
                break;// 正序
            case 2:
                Collections.reverse(adapter.sortList);
                adapter.getAlbumAdapter().setItems(adapter.sortList);
                adapter.getAlbumAdapter().notifyDataSetChanged();
                adapter.callback.dismiss();
                break;// 里外反转
        }

        // Only the field is cleared; the album adapter was already given this list object.
        adapter.sortList = null;
    }

    @Override
    public void onClick(View v) {
        // The row position is the sort option.
        applySort(position);
    }
}
