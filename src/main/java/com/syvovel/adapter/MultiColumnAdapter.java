/*
 * Grid adapter whose rows are sized at run time to a configurable column count. Like the base,
 * getView binds a row only while getPagerIdle() is true or the row is new. A matching beautyId
 * triggers an image load keyed by the item's detail URL, followed by applyGridLayout.
 * applyGridLayout splits the screen width into getColumns() cells whose images are 1.5 times as
 * tall as they are wide. Titles wrap the item's thumb URL in 第…期. Subclasses override
 * applyGridLayout and getView to change the sizing or the binding.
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

public class MultiColumnAdapter extends RosiGridAdapter {

    public MultiColumnAdapter(Context c, List items, int beautyId) {
        super(c, items, beautyId);
    }

    public void applyGridLayout(GridViewHolder holder) {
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
        int column = getAppData().getColumns();
        // Each column has a padding on both sides, plus one extra. For example, sw=720, pad=8 and
        // column=2 give allPadding=720-40=680, w=340 and h=510. getColumns() must be above zero
        // for the division.
        int allPadding = sw - pad * (column + 1 + column);
        int w = allPadding / column;
        int h = (int) (w * 1.5);

        imgParams.width = w;
        imgParams.height = h;

        textParams.width = w;
        textParams.height = xiurenTxtH;

        holder.imageView.setLayoutParams(imgParams);
        // The fields alone are changed in place; passing the params back makes the views request a
        // new layout.
        holder.textView.setLayoutParams(textParams);
        LogUtil.logDebug(getClass().getSimpleName(), "screenWidth: " + sw + " ,column: "
                + column + " ,allPadding: " + allPadding + " ,w : " + w + " ,h: " + h
                + " xiurenW： " + xiurenW);

    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.logDebug("GrideView", "xiuren beauty: " + beautyId + "  cur beauty : "
                + getAppData().getFontSize());
        // While the pager is not idle, a recycled row is returned untouched and still shows its
        // earlier item's image and text.
        if (getAppData().getPagerIdle() || convertView == null) {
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
                String fileName = UiHelper.getInstance(getActivity())
                        .buildFavoriteKey(false, getAppData().getFontSize(),
                                ((PictureItem) items.get(position)).getDetailUrl(),
                                getAppData());
                getActivity().getImageLoader()
                        .displayImage(fileName, holder.imageView, getActivity().getDisplayOptions());

                // The width logged here is the view's current laid-out width, taken before
                // applyGridLayout changes the params.
                LogUtil.logDebug(getClass().getSimpleName(), "holder.imageView: "
                        + holder.imageView.getWidth());
                applyGridLayout(holder);
            }

            String title = "第" + ((PictureItem) items.get(position)).getThumbUrl() + "期";
            holder.textView.setText(title);

            // When singleBack is set on the activity, the random entry transition is skipped.
            if (!getActivity().singleBack)
                convertView.startAnimation(UiHelper.createRandomTransition());
        }
        return convertView;
    }

}
