/*
 * Grid adapter for the liked list. It reuses RosiGridAdapter's items, inflater and beautyId, but
 * it binds every row it is asked for. Each row's image is loaded under a key built from the item's
 * summary, and its label shows the thumb URL and the author. getActivity is narrowed to a
 * LikeActivity, which supplies the image loader, the display options and the showBack flag.
 * Recycled rows must carry a LikeViewHolder tag, so convertView must come from this adapter.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.app.LikeActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.util.List;

/**
 * 喜欢的Rosi适配器 <br/>
 */
public class LikeListAdapter extends RosiGridAdapter {

    @SuppressWarnings("unchecked")
    public LikeListAdapter(Context c, @SuppressWarnings("rawtypes") List items, int index) {
        // The index argument becomes the base beautyId. getView compares it with getFontSize(),
        // and syncItemStates uses it as an index into the cached list.
        super(c, items, index);
    }

    /**
     * @param items the items to set
     */
    @Override
    public void setItems(@SuppressWarnings("rawtypes") List items) {
        this.items = items;
    }

    @Override
    public ApplicationData getAppData() {
        return activity.getApplicationData();
    }

    @Override
    public RosiActivity getActivity() {
        return getLikeActivity();
    }

    @Override
    public List getItems() {
        return items;
    }

    public LikeActivity getLikeActivity() {
        // Casts the base activity, so the Context given to the constructor must be a LikeActivity
        // or this throws ClassCastException.
        return (LikeActivity) super.getActivity();
    }

    /**
     * Unlike the base, rows are always bound, regardless of getPagerIdle().
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_gv_item, null);
            holder = new LikeViewHolder(this);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.home_gv_item_image);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.home_gv_item__text);
            convertView.setTag(holder);
        } else {
            holder = (LikeViewHolder) convertView.getTag();
        }
        // Images are requested only while beautyId equals the current getFontSize(). Otherwise the
        // row keeps whatever image its recycled view already showed.
        if (beautyId == getAppData().getFontSize()) {
            String fileName = UiHelper.getInstance(getLikeActivity()).buildFavoriteKey(false,
                    getAppData().getFontSize(),
                    ((PictureItem) items.get(position)).getSummary(), getAppData());
            getLikeActivity().getImageLoader()
                    .displayImage(fileName, holder.imageView, getLikeActivity().getDisplayOptions());
        }
        holder.textView.setText(((PictureItem) items.get(position)).getThumbUrl() + " - "
                + ((PictureItem) items.get(position)).getAuthor());
        LogUtil.logDebug(getClass().getSimpleName(), "show back: " + getLikeActivity().showBack);
        // Rows bound while showBack is set appear without the random transition.
        if (!getLikeActivity().showBack)
            convertView.startAnimation(UiHelper.createRandomTransition());
        return convertView;
    }
}
