/*
 * Two-column grid adapter for the liked list. It is built on MultiColumnAdapter but overrides both
 * the layout and the row binding. getView binds each row it is given, using the
 * home_specail_gv_item layout, a summary-based image key and a title made of the thumb URL and the
 * author. It calls applyGridLayout only when beautyId matches getFontSize(). applyGridLayout fixes
 * the column count at 2 and makes the image about two thirds as tall as it is wide. The
 * constructing Context must be a LikeActivity, whose showBack flag suppresses the row animation.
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

public class LikeTwoColumnAdapter extends MultiColumnAdapter {

    public LikeTwoColumnAdapter(Context c, List items, int beautyId) {
        super(c, items, beautyId);
    }

    @Override
    public void applyGridLayout(GridViewHolder holder) {
        ViewGroup.LayoutParams imgParams = (ViewGroup.LayoutParams) holder.imageView
                .getLayoutParams();
        ViewGroup.LayoutParams textParams = (ViewGroup.LayoutParams) holder.textView
                .getLayoutParams();
        int xiurenW = getLikeActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_width);
        int xiurenH = getLikeActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_height);
        int xiurenTxtH = getLikeActivity().getResources()
                .getDimensionPixelSize(R.dimen.xiuren_txt_height);
        int pad = getLikeActivity().getResources().getDimensionPixelSize(R.dimen.xiuren_padding);
        int sw = UiHelper.getInstance(getLikeActivity()).getScreenWidth(getLikeActivity());
        int column = 2;
        // Two columns remove five paddings. For example, sw=1080 and pad=10 give allPadding=1030,
        // w=515 and h=(int)(515*0.667)=343, so the image is wider than it is tall.
        int allPadding = sw - pad * (column + 1 + column);
        int w = allPadding / column;
        int h = (int) (w * 0.667);

        imgParams.width = w;
        imgParams.height = h;

        textParams.width = w;
        // Only the label's height is fixed; its width follows the image cell.
        textParams.height = xiurenTxtH;

        holder.imageView.setLayoutParams(imgParams);
        holder.textView.setLayoutParams(textParams);

        LogUtil.logDebug(getClass().getSimpleName(), "column: " + column + " ,allPadding: "
                + allPadding + " ,w : " + w + " ,h: " + h + " xiurenW： " + xiurenW);
    }
    
    @Override
    public RosiActivity getActivity() {
        return getLikeActivity();
    }

    public LikeActivity getLikeActivity() {
        // Throws ClassCastException if the Context given to the constructor was not a
        // LikeActivity.
        return (LikeActivity) super.getActivity();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows bind regardless of getPagerIdle(), and the image key comes from getSummary().
        GridViewHolder holder;
        if (convertView == null) {
            // Recycled rows are expected to carry the GridViewHolder tag set here, so convertView
            // must come from this adapter's own layout.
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
            String fileName = UiHelper.getInstance(getLikeActivity()).buildFavoriteKey(false,
                    getAppData().getFontSize(),
                    ((PictureItem) items.get(position)).getSummary(), getAppData());
            getLikeActivity().getImageLoader()
                    .displayImage(fileName, holder.imageView, getLikeActivity().getDisplayOptions());
            // Runs after the image request, on every bind where images load, so the image view
            // gets its two-column size each time.
            applyGridLayout(holder);
        }

        String title = ((PictureItem) items.get(position)).getThumbUrl() + " - "
                + ((PictureItem) items.get(position)).getAuthor();
        
        LogUtil.logDebug(getClass().getSimpleName(), "title phrase: " + title);
        holder.textView.setText(title);
        
        LogUtil.logDebug(getClass().getSimpleName(), "show back: " + getLikeActivity().showBack);
        // Every bound row animates unless showBack is set, including recycled rows during
        // scrolling.
        if (!getLikeActivity().showBack)
            convertView.startAnimation(UiHelper.createRandomTransition());

        return convertView;
    }

}
