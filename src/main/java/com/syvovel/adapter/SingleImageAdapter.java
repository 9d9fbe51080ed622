/*
 * Fills a grid of single pictures for SingleActivity. Each cell shows the image loaded through the
 * activity's image loader, with the item's author as its title. The image reference comes from
 * UiHelper.buildFavoriteRef, using the size key from getFontSize and the item's summary. The
 * count, item and id calls treat a null or empty list as empty.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.UiHelper;

import java.util.List;

public class SingleImageAdapter extends BaseAdapter {
    SingleActivity activity;
    LayoutInflater inflater;
    List items;

    public SingleImageAdapter(Context paramContext, List paramList) {
        // The context must be a SingleActivity; any other context fails this cast.
        this.activity = (SingleActivity) paramContext;
        this.items = paramList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    private String buildImageUrl(int paramInt) {
        return UiHelper.getInstance(this.getActivity()).buildFavoriteRef(true,
                this.getAppData().getFontSize(), ((PictureItem) items.get(paramInt)).getSummary(), this.getAppData());
    }

    public ApplicationData getAppData() {
        return this.activity.getApplicationData();
    }

    public SingleActivity getActivity() {
        return this.activity;
    }

    public int getCount() {
        if ((this.items == null) || (this.items.size() == 0))
            return 0;
        return this.items.size();
    }

    public Object getItem(int paramInt) {
        if ((this.items == null) || (this.items.size() == 0))
            return null;
        return this.items.get(paramInt);
    }

    public long getItemId(int paramInt) {
        if ((this.items == null) || (this.items.size() == 0))
            return 0L;
        return paramInt;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SingleImageHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.single_gv_item, null);
            holder = new SingleImageHolder(this);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.single_gv_item_image));
            holder.titleView = ((TextView) convertView.findViewById(R.id.single_gv_item__text));
            convertView.setTag(holder);
        } else {
            holder = (SingleImageHolder) convertView.getTag();
        }
        // This is rebuilt on every bind, including recycled cells, so each cell's image follows
        // its current position.
        String url = buildImageUrl(position);
        getActivity().getImageLoader().displayImage(url, holder.imageView, getActivity().getDisplayOptions());
        holder.titleView.setText(((PictureItem) items.get(position)).getAuthor());
        // The random transition runs on every bind while showBack is false, including while
        // scrolling.
        if (!getActivity().showBack)
            convertView.startAnimation(UiHelper.createRandomTransition());
        return convertView;
    }
}
