/*
 * Lists the sort option titles in the sort popup and turns a tap on a row into a sort of the
 * current album grid. Each row gets a SortMenuClickListener that carries the row's position, and
 * that position is used as the sort option. The titles must therefore be ordered to match the
 * options the listener handles. The popup's tab and the shared ApplicationData are reached through
 * the callback and the activity.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovel.app.RosiActivity;
import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.util3.SortPopupMenu;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    LayoutInflater inflater;
    List sortList;
    /**
     * The popup; its host tab supplies the album adapters, and it is dismissed after a sort.
     */
    SortPopupMenu callback;
    private String selectedTitle;


    /**
     * The context must be a RosiActivity; the album adapters come from the popup's tab.
     */
    public PopupMenuAdapter(Context paramContext, ArrayList paramArrayList, SortPopupMenu paramCallback) {
        this.items = paramArrayList;
        this.context = paramContext;
        callback = paramCallback;

        inflater = LayoutInflater.from(this.context);
    }

    public RosiActivity getActivity() {
        return (RosiActivity) this.context;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public HomeTabBase getAlbumManager() {
        return callback.host;
    }

    /**
     * The album adapter is picked by the index from getFontSize, the same key the sort reads from
     * the beauty map.
     */
    public RosiGridAdapter getAlbumAdapter() {
        return getAlbumManager().getGridAdapter(getAppData().getFontSize());
    }

    public ApplicationData getAppData() {
        return getActivity().getApplicationData();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortMenuViewHolder holder;
        if (convertView == null) {
            // The parent passed to inflate is null, so layout parameters from the row's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
            holder = new SortMenuViewHolder(this);
            convertView.setTag(holder);
            holder.titleView = ((TextView) convertView.findViewById(R.id.textView));
        } else {
            holder = (SortMenuViewHolder) convertView.getTag();
        }
        // Items are cast to CharSequence, so the list must hold text.
        holder.titleView.setText((CharSequence) items.get(position));
        // This runs on every bind, so it ends up holding the title of the last row drawn, not the
        // tapped one.
        setSelectedTitle(holder.titleView.getText().toString());
        // The row position is passed as the sort option: row 0 shuffles, row 1 keeps the stored
        // order, row 2 reverses.
        convertView.setOnClickListener(new SortMenuClickListener(this, position));
        return convertView;
    }

}
