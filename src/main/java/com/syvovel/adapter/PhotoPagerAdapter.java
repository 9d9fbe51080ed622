package com.syvovel.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syvovel.app.ShowActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.ShowPanel;
import com.syvovel.util3.AnimationFactory;
import com.syvovel.util3.UiHelper;
import com.syvovel.view.pager.JazzyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages one PhotoView per entry. The page count comes from pageItems, while URLs and viewed marks
 * are read from items, so items needs an entry at every page position.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public ShowActivity activity;
    public List pageItems;
    ShowPanel host;
    JazzyViewPager viewPager;
    List items;
    boolean barsVisible;

	public PhotoPagerAdapter(JazzyViewPager paramJazzyBaseAdapter, ShowActivity paramShowActivity, List paramList1,
			List paramList2, ShowPanel paramShowPanel) {
		barsVisible = true;
		activity = paramShowActivity;
		host = paramShowPanel;
		pageItems = paramList1;
		viewPager = paramJazzyBaseAdapter;
		items = paramList2;
	}

    /**
     * In local mode, the item's local path is shown instead of a built URL.
     */
    private String buildImageUrl(String paramString, int paramInt) {
        if (getAppData().getLocalMode()) {
            return ((PictureItem) items.get(paramInt)).getLocalPath();
        }
        int sizeImage = getAppData().getFontSize();
        paramString = UiHelper.getInstance(getActivity()).buildItemUrl(sizeImage,
                ((PictureItem) items.get(paramInt)).getSummary(), getAppData());
        return paramString;
    }

    /**
     * Reads the item at the current position, not the page being built. The liked-and-fromLikePage
     * check must stay first, because the second branch also matches liked items.
     */
    private void updateLikeButton() {
        if(!getAppData().getLocalMode()){
            PictureItem item = (PictureItem) items.get(getAppData().getPictureIndex());
            if(host.isLiked(item.getAuthor()) && getActivity().fromLikePage){
                AnimationFactory.getInstance().flipText(host.getLikeButton(), "取消喜欢");
            }else if (host.isLiked(item.getAuthor())){
                AnimationFactory.getInstance().flipText(host.getLikeButton(), "已喜欢");
            }else {
                AnimationFactory.getInstance().flipText(host.getLikeButton(), "喜欢");
            }
        }else {
            host.getLikeButton().setText("已下载");
        }
    }

    /**
     * Nothing is recorded in local mode; those items show as downloaded instead.
     */
    private void recordViewedUnlessLocal(){
        if(!getAppData().getLocalMode()) {
            recordViewed();
        }
    }

    @Override
	public int getCount() {
		return pageItems.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    // The PhotoView itself is the page key, which isViewFromObject compares by identity and
	    // destroyItem removes.
	    PhotoPageHolder holder = new PhotoPageHolder(this);
	    holder.photoView = new PhotoView(container.getContext());
	    this.loadPhoto(position, holder.photoView);
		((ViewPager) container).addView(holder.photoView, 0);
	    holder.photoView.setTag(position);
	    holder.photoView.setOnPhotoTapListener(new PhotoTapToggleListener(this));
		viewPager.setObjectForPosition(holder.photoView, position);
		return holder.photoView;
	}
	
	/**
	 * The viewed mark is recorded and the like button is refreshed before the image load starts.
	 */
	public void loadPhoto(int paramInt, PhotoView photoView) {
        recordViewedUnlessLocal();
        updateLikeButton();
	    String url = buildImageUrl("", paramInt);
	    this.getActivity().getImageLoader().displayImage(url, photoView,
	            this.getActivity().getDisplayOptions(), new ImageLoadErrorListener(this));
	}
	
	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
	
	@Override
	public void destroyItem(View paramViewGroup, int paramInt, Object paramObject) {
		((ViewPager)paramViewGroup).removeView((View)paramObject);
	}
	
	@Override
	public void finishUpdate(ViewGroup paramViewGroup) {
		super.finishUpdate(paramViewGroup);
	}

	/**
	 * Skips items whose author is already marked viewed, so repeated page builds store each
	 * entry once.
	 */
	public void recordViewed() {
        PictureItem localPictureItem = (PictureItem) getItems().get(getAppData().getPictureIndex());
        if(!host.isViewed(localPictureItem.getAuthor())){
            AppDataManager.getInstance(this.getActivity()).recordViewed(localPictureItem);
            host.setViewed(localPictureItem.getAuthor(), true);
        }
	}

    public ApplicationData getAppData() {
        return this.activity.getApplicationData();
    }

    public List getItems() {
        return items;
    }

    public ShowActivity getActivity() {
        return activity;
    }

    /**
     * No pager state is kept, and restoreState ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public void startUpdate(View arg0) {

    }
}
