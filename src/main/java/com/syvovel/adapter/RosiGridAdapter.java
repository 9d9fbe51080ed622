/*
 * Base grid adapter for picture items, extended by the list, multi-column and two-column adapters.
 * It keeps the RosiActivity (the constructing Context must be one), a raw item list, an inflater
 * and beautyId. beautyId is compared with getAppData().getFontSize() to decide whether row images
 * load, and syncItemStates uses it as an index into getCachedList() when it rewrites titles.
 * getView binds a row only when the pager is idle or the row is new. The image loader, the display
 * options and the singleBack flag all come from the activity.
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
import com.syvovel.app.RosiActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RosiGridAdapter extends BaseAdapter {
    RosiActivity activity;

    /**
     * Because syncItemStates uses this as a getCachedList() index, it must be a valid index there
     * whenever that method runs.
     */
    int beautyId;

    List items;

    LayoutInflater inflater;

    HashMap                         cache;

    @SuppressWarnings("unchecked")
    public RosiGridAdapter(Context c, @SuppressWarnings("rawtypes") List items, int beautyId) {
        this.activity = (RosiActivity) c;
        this.beautyId = beautyId;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        cache = new HashMap();
    }

    /*
     * 用数据库中当前相册的分页记录（倒序）更新各条目的标题，条数不一致时不处理
     */
    public void syncItemStates() {

        List<BeautyInfo> favoriteData  = new ArrayList<BeautyInfo>();
        AppDataManager mDataManager    = AppDataManager.getInstance(getActivity());
        // Loads the stored record list for the album at position beautyId; the cached list must
        // contain that index.
        List favoriteList = mDataManager.listPaged(getAppData().getCachedList().get(beautyId).getId());

        if (favoriteList == null || favoriteList.size() != items.size())
            return;

        // Items are paired with the records in reverse. With three of each, item 0 takes record
        // 2's image path, item 1 takes record 1's and item 2 takes record 0's.
        for (int i = 0; i < items.size(); i++) {
            ((PictureItem) items.get(i)).setTitle(
                    ((BeautyInfo) favoriteList.get(favoriteList.size() - 1 - i)).getImagePath());
        }

    }

    /**
     * @param items the items to set
     */
    public void setItems(@SuppressWarnings("rawtypes") List items) {
        this.items = items;
    }

    public ApplicationData getAppData() {
        return activity.getApplicationData();
    }

    public RosiActivity getActivity() {
        return activity;
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving 0 rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise position must be in range, or get()
        // throws.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null || items.size() == 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.logDebug("GrideView", "beauty: " + beautyId + "  cur beauty : "
                + getAppData().getFontSize());
        // Rows are bound while getPagerIdle() is true, and a fresh row always is; otherwise
        // convertView comes back unchanged.
        if (getAppData().getPagerIdle() || convertView == null) {
            LogUtil.logDebug(getClass().getSimpleName(), "getView ---------> run");
            GridViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.home_gv_item, null);
                holder = new GridViewHolder(this);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.home_gv_item_image);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.home_gv_item__text);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            // Images are requested only when beautyId matches getFontSize(); otherwise a reused
            // row keeps its old image.
            if (beautyId == getAppData().getFontSize()) {
                String fileName = UiHelper.getInstance(getActivity())
                        .buildFavoriteKey(false, getAppData().getFontSize(),
                                ((PictureItem) items.get(position)).getDetailUrl(),
                                getAppData());
                getActivity().getImageLoader()
                        .displayImage(fileName, holder.imageView, getActivity().getDisplayOptions());
                LogUtil.logDebug(getClass().getSimpleName(), "pic path: " + fileName);
            }
            // The text is set on every bind, even when the image was skipped.
            holder.textView.setText(((PictureItem) items.get(position)).getThumbUrl());

            if (!getActivity().singleBack)
                convertView.startAnimation(UiHelper.createRandomTransition());
        }
        return convertView;
    }
}
