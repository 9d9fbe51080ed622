/*
 * Multi-column grid adapter for the liked list. Every getView call inflates or reuses a
 * home_xiuren_gv_item row, loads the image keyed by the item's summary and resizes the row with
 * applyGridLayout. It then sets the title from the thumb URL and the author. applyGridLayout
 * splits the screen width into getColumns() equal cells, each with an image 1.5 times as tall as
 * it is wide and a fixed text height. Unlike MultiColumnAdapter, it ignores getPagerIdle() and
 * checks showBack instead of singleBack before animating.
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
import com.syvovel.model.PictureItem;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.util.List;

public class LikeMultiColumnAdapter extends MultiColumnAdapter {

    public LikeMultiColumnAdapter(Context c, List items, int beautyId) {
        super(c, items, beautyId);
    }

    @Override
    public void applyGridLayout(GridViewHolder holder) {
        ViewGroup.LayoutParams imgParams = (ViewGroup.LayoutParams) holder.imageView
                .getLayoutParams();
        ViewGroup.LayoutParams textParams = (ViewGroup.LayoutParams) holder.textView
                .getLayoutParams();
        int xiurenH = getLikeActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_height);
        int xiurenTxtH = getLikeActivity().getResources()
                .getDimensionPixelSize(R.dimen.xiuren_txt_height);
        int pad = getLikeActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_padding);
        int sw = UiHelper.getInstance(getLikeActivity()).getScreenWidth(getLikeActivity());
        int column = getAppData().getColumns();
                // The screen width loses 2*column+1 paddings. For example, sw=1080, pad=10 and
                // column=3 give allPadding=1080-70=1010, then w=1010/3=336 by integer division,
                // then h=(int)(336*1.5f)=504. column must be above zero or the division throws.
                int allPadding = sw - pad * (column + 1 + column);
                int w = allPadding / column;
        int h = (int) (w * 1.5f);

        imgParams.width = w;
        imgParams.height = h;

        textParams.width = w;
        // The label takes the image's width but a fixed xiuren_txt_height, whatever the column
        // count.
        textParams.height = xiurenTxtH;

        // Setting the params back on the views is what makes them lay out again at the changed
        // sizes.
        holder.imageView.setLayoutParams(imgParams);
        holder.textView.setLayoutParams(textParams);

        LogUtil.logDebug(getClass().getSimpleName(), "column: " + column + " ,allPadding: "
                + allPadding + " ,w : " + w + " ,h: " + h + " xiurenW： 0");
    }
    
    @Override
    public RosiActivity getActivity() {
        return getLikeActivity();
    }

    public LikeActivity getLikeActivity() {
        // Needs the constructing Context to be a LikeActivity, otherwise the cast throws.
        return (LikeActivity) super.getActivity();
    }

    /**
     * Rows bind regardless of getPagerIdle(); recycled tags must be GridViewHolder from this
     * layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_xiuren_gv_item, null);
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
            String fileName = UiHelper.getInstance(getLikeActivity()).buildFavoriteKey(false,
                    getAppData().getFontSize(),
                    ((PictureItem) items.get(position)).getSummary(), getAppData());
            getLikeActivity().getImageLoader()
                    .displayImage(fileName, holder.imageView, getLikeActivity().getDisplayOptions());
            // Sizing happens only in this branch. A row whose beautyId does not match keeps the
            // size its layout or an earlier bind gave it.
            applyGridLayout(holder);
        }

        String title = ((PictureItem) items.get(position)).getThumbUrl() + " - "
        + ((PictureItem) items.get(position)).getAuthor();
        
        LogUtil.logDebug(getClass().getSimpleName(), "title phrase: " + title);
        holder.textView.setText(title);
        
        LogUtil.logDebug(getClass().getSimpleName(), "show back: " + getLikeActivity().showBack);
        if (!getLikeActivity().showBack)
            convertView.startAnimation(UiHelper.createRandomTransition());

        return convertView;
    }

}
