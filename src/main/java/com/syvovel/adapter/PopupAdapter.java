/*
 * Adapter for a popup list of albums that builds its own popup view. The constructor inflates
 * home_popupwindow, finds its ListView, installs itself as that list's adapter and hands clicks to
 * the host's listener. Each row shows one Album's name, so items must hold Album objects. The
 * host's HomeActivity is the Context for all inflation.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.model.Album;
import com.syvovel.screen.HomeTabBase;

import java.util.List;

public class PopupAdapter extends BaseAdapter {
    
    /**
     * Root view inflated in the constructor; the list lives inside it.
     */
    public View popupView;

    Context context;

    private ListView listView;

    List items;
    HomeTabBase host;

    public PopupAdapter(List items, HomeTabBase host) {
        super();
        this.context = host.getHomeActivity();
        this.items = items;
        this.host = host;
        // The order matters: initListView looks inside popupView, and bindListeners uses the
        // listView it finds there.
        inflatePopupView();
        initListView();
        bindListeners();
    }
    
    private void bindListeners() {
        listView.setTag("toppop");
        // host.listener is read once here, so it must already be set when this adapter is built.
        listView.setOnItemClickListener(host.listener);
    }

    private void inflatePopupView() {
        popupView = LayoutInflater.from(context).inflate(R.layout.home_popupwindow, null);
    }

    private void initListView() {
        listView = (ListView) popupView.findViewById(R.id.home_popupwindow_display);
        listView.setAdapter(this);
    }

    @Override
    public int getCount() {
        // items must be non-null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_popupwindow_item,
                    null);
            holder = new PopupViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.home_popupwindow_item_name);
            convertView.setTag(holder);
        } else {
            holder = (PopupViewHolder) convertView.getTag();
        }

        holder.nameView.setText(((Album) items.get(position)).getName());

        return convertView;
    }
}
