/*
 * Two-column grid adapter whose row titles come from the database. The constructor runs
 * syncItemStates right after the base constructor, copying image paths from the stored records
 * into each item's title, and getView later shows getTitle(). getView keeps the base rule of
 * binding only while the pager is idle or for a new row. It uses the home_specail_gv_item layout
 * and a detail-URL image key, then sizes the row with applyTwoColumnLayout into two cells wider
 * than they are tall.
 */
package com.syvovel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.app.R;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.util.List;

public class TwoColumnAdapter extends RosiGridAdapter {

    public TwoColumnAdapter(Context c, List items, int beautyId) {
        super(c, items, beautyId);
        // Must follow super(), which sets the activity, items and beautyId that this call reads.
        // If the record count differs from the item count, the titles stay as they were.
        syncItemStates();
    }

    public void applyTwoColumnLayout(GridViewHolder holder) {
        ViewGroup.LayoutParams imgParams = (ViewGroup.LayoutParams) holder.imageView
                .getLayoutParams();
        ViewGroup.LayoutParams textParams = (ViewGroup.LayoutParams) holder.textView
                .getLayoutParams();
        int xiurenW = getActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_width);
        int xiurenH = getActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_height);
        int xiurenTxtH = getActivity().getResources()
                .getDimensionPixelSize(R.dimen.xiuren_txt_height);
        int pad = getActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_padding);
        int sw = UiHelper.getInstance(getActivity()).getScreenWidth(getActivity());
        int column = 2;
        // Two columns remove five paddings. For example, sw=1440 and pad=12 give allPadding=1380,
        // w=690 and h=(int)(690*0.667)=460.
        int allPadding = sw - pad * (column + 1 + column);
        int w = allPadding / column;
        int h = (int) (w * 0.667);

        imgParams.width = w;
        imgParams.height = h;

        textParams.width = w;
        textParams.height = xiurenTxtH;

        holder.imageView.setLayoutParams(imgParams);
        holder.textView.setLayoutParams(textParams);

        LogUtil.logDebug(getClass().getSimpleName(), "column: " + column + " ,allPadding: "
                + allPadding + " ,w : " + w + " ,h: " + h + " xiurenW： " + xiurenW);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.logDebug("GrideView", "xiuren beauty: " + beautyId + "  cur beauty : "
                + getAppData().getFontSize());
        // A recycled row passed in while paging comes back as is, keeping its earlier item's
        // content.
        if (getAppData().getPagerIdle() || convertView == null) {
            GridViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.home_specail_gv_item, null);
                holder = new GridViewHolder(this);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.home_gv_item_image);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.home_gv_item__text);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            if (beautyId == getAppData().getFontSize()) {
                String fileName = UiHelper.getInstance(getActivity())
                        .buildFavoriteKey(false, getAppData().getFontSize(),
                                ((PictureItem) items.get(position)).getDetailUrl(),
                                getAppData());
                getActivity().getImageLoader()
                        .displayImage(fileName, holder.imageView, getActivity().getDisplayOptions());

                LogUtil.logDebug(getClass().getSimpleName(), "img url: " + fileName
                        + " ,imageview: width: " + holder.imageView.getWidth() + "  height: "
                        + holder.imageView.getHeight());
                int w = holder.imageView.getWidth();
                // The width and height logged above are the image view's sizes before this resize.
                applyTwoColumnLayout(holder);
            }

            // getTitle() holds whatever syncItemStates stored; if the sync was skipped, it is the
            // item's own title.
            String title = ((PictureItem) items.get(position)).getTitle();
            holder.textView.setText(title);

            if (!getActivity().singleBack)
                convertView.startAnimation(UiHelper.createRandomTransition());
        }
        return convertView;
    }

}
