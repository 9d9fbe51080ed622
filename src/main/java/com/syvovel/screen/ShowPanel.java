/*
 * Builds and drives the picture viewer. The constructor looks up views, loads the picture list
 * with one ImageView per picture and the liked and viewed maps, may resume PointsHelper, creates
 * the ShowListener, builds the adapter and then configures the JazzyViewPager. ShowListener and
 * PhotoPagerAdapter both receive this panel and use its getters and its like and viewed methods.
 * update repeats the load and the rebuild. Local mode swaps the download button for the delete
 * button.
 */
package com.syvovel.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovel.adapter.PhotoPagerAdapter;
import com.syvovel.app.R;
import com.syvovel.app.ShowActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.RecentlyRecord;
import com.syvovel.model.LikeRecord;
import com.syvovel.model.PictureItem;
import com.syvovel.ui.ShowListener;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.PointsHelper;
import com.syvovel.view.pager.JazzyViewPager;
import com.syvovel.view.pager.TransitionEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Full-screen pager over either a beauty-map entry or the issue picture list, with liked and
 * viewed state cached per picture.
 */
public class ShowPanel {

    /**
     * createPageListener must come before refreshPager, which calls showTitleAt on the listener.
     * When the list is empty, refreshPager calls goBack and bindPager still runs, with a null
     * adapter.
     */
    public ShowPanel(Context context, Handler mainActyHandler) {
        this.context = context;
        this.handler = mainActyHandler;
        findViews();
        loadPictures();
        ensureLoaded();
        createPageListener();
        refreshPager();
        bindPager();
    }

    /**
     * Queries use only the first picture: its getUrl() alone on the like page, or getUrl() with
     * getThumbUrl() otherwise. Recent records always use that pair. Each LikeRecord path and each
     * RecentlyRecord getNumatphase() maps to true. Both maps are rebuilt from scratch, so earlier
     * addLike or setViewed entries are dropped.
     */
    private void loadLikeState(List imgs) {
        likedMap = new HashMap();
        viewedMap = new HashMap();
        List datas = null;
        if (getActivity().fromLikePage) {
            datas = AppDataManager.getInstance(getActivity()).listDetails(
                    ((PictureItem) imgs.get(0)).getUrl());
        } else {
            datas = AppDataManager.getInstance(getActivity()).listByPair(
                    ((PictureItem) imgs.get(0)).getUrl(),
                    ((PictureItem) imgs.get(0)).getThumbUrl());
        }
        List favorDatas = AppDataManager.getInstance(getActivity()).listRecent(
                ((PictureItem) imgs.get(0)).getUrl(),
                ((PictureItem) imgs.get(0)).getThumbUrl());
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                likedMap.put(((LikeRecord) datas.get(i)).getPath(), true);
                LogUtil.logDebug(getClass().getSimpleName(),
                        "like datas num at phrase: " + ((LikeRecord) datas.get(i)).getPath());
            }
        }
        if (favorDatas != null && favorDatas.size() > 0) {
            for (int i = 0; i < favorDatas.size(); i++) {
                viewedMap.put(((RecentlyRecord) favorDatas.get(i)).getNumatphase(), true);
            }
        }
    }

    private void ensureLoaded() {
        // PointsHelper.onResume runs only when local mode is off and getSplashShown() is false.
        if (!getAppData().getLocalMode() && !getAppData().getSplashShown()) {
            PointsHelper.getInstance(getActivity()).onResume(getActivity());
        }
    }

    /**
     * Exactly one of the download and delete buttons is visible: delete in local mode, download
     * otherwise.
     */
    private void updateButtonVisibility() {
        if (getAppData().getLocalMode()) {
            downButton.setVisibility(View.GONE);
            delButton.setVisibility(View.VISIBLE);
        } else {
            downButton.setVisibility(View.VISIBLE);
            delButton.setVisibility(View.GONE);
        }
    }

    /**
     * Views come from the activity's own content view, not from a sliding menu as in the other
     * panels.
     */
    private void findViews() {
        viewPager = (JazzyViewPager) getActivity().findViewById(
                R.id.activity_viewpager);
        backButton = (Button) getActivity().findViewById(R.id.show_back);
        likeButton = (Button) getActivity().findViewById(R.id.show_like);
        titleText = (TextView) getActivity().findViewById(R.id.show_title);
        loadingBar = (ProgressBar) getActivity().findViewById(R.id.loading);
        leftButton = (Button) getActivity().findViewById(R.id.show_2_left);
        rightButton = (Button) getActivity().findViewById(R.id.show_2_Right);
        downButton = (Button) getActivity().findViewById(R.id.show_down);
        delButton = (Button) getActivity().findViewById(R.id.show_del);
        downImage = (ImageView) getActivity().findViewById(R.id.down_show);
        topLayout = (RelativeLayout) getActivity().findViewById(R.id.show_top);
        bottomLayout = (RelativeLayout) getActivity().findViewById(R.id.show_bottom);
    }

    private void createPageListener() {
        pageListener = new ShowListener(getActivity(), this);
    }

    private void bindPager() {
        // ViewPager treats a limit below 1 as 1, so one neighbouring page on each side is still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        // The transition is fixed to ZoomIn here, whatever page effect index ApplicationData
        // stores.
        viewPager.setTransitionEffect(TransitionEffect.ZoomIn);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        // Set after the adapter so the stored index refers to its pages. ViewPager clamps an index
        // past the last page.
        viewPager.setCurrentItem(getAppData().getPictureIndex());
        backButton.setOnClickListener(pageListener);
        likeButton.setOnClickListener(pageListener);
        leftButton.setOnClickListener(pageListener);
        rightButton.setOnClickListener(pageListener);
        downButton.setOnClickListener(pageListener);
        delButton.setOnClickListener(pageListener);
    }

    /**
     * An empty or missing list builds no adapter and leaves the page through the activity's
     * goBack instead.
     */
    public void refreshPager() {
        if (albumPics != null && albumPics.size() > 0) {
            // The title for the stored index is shown before the adapter is built. The adapter
            // receives the ImageView list and the picture list from the same loadPictures, index
            // for index.
            pageListener.showTitleAt(getAppData().getPictureIndex());
            pagerAdapter = new PhotoPagerAdapter(viewPager, getActivity(), imageList,
                    albumPics, this);
            viewPager.setAdapter(pagerAdapter);
            // fromLikePage pictures start with the same alternate like label that ShakePanel shows
            // for a liked picture.
            if (getActivity().fromLikePage) {
                likeButton.setText("\u53d6\u6d88\u559c\u6b22");
            }
        } else {
            getActivity().goBack();
        }
    }

    /**
     * Code 11: shows the list as it now stands, as deleteCurrentPicture reloads it.
     */
    public void update() {
        loadPictures();
        refreshPager();
    }

    /**
     * Precondition: loadPictures found pictures. Otherwise viewedMap is null.
     */
    public void setViewed(String src, boolean isViewed) {
        viewedMap.put(src, isViewed);
    }

    /**
     * A null map or a missing key both read as false, so this is safe to call before any load.
     */
    public boolean isLiked(String src) {
        if (likedMap != null && likedMap.get(src) != null)
            return (Boolean) likedMap.get(src);
        else
            return false;
    }

    /**
     * fromLikePage picks the beauty-map list keyed by getFontSize(); otherwise the issue picture
     * list. One ImageView per picture is made at the same index, and imageList holds those views.
     */
    public void loadPictures() {
        // The like page reads the beauty-map list, otherwise the issue list is used.
        // updateButtonVisibility runs even for an empty list. On an empty list, imageViews,
        // imageList and both maps keep their previous values.
        if (getActivity().fromLikePage) {
            albumPics = (List) getAppData().getBeautyMap().get(
                    getAppData().getFontSize());
        } else {
            albumPics = getAppData().getIssuePictures();
        }
        updateButtonVisibility();
        if (albumPics != null && albumPics.size() > 0) {
            imageViews = new ImageView[albumPics.size()];
            imageList = new ArrayList();
            for (int i = 0; i < albumPics.size(); i++) {
                imageViews[i] = new ImageView(getActivity());
                imageList.add(imageViews[i]);
            }
            loadLikeState(albumPics);
        }
    }

    /**
     * Like setViewed, needs likedMap built by a non-empty load.
     */
    public void addLike(String pat) {
        likedMap.put(pat, true);
    }

    public ShowActivity getActivity() {
        return (ShowActivity) context;
    }

    /**
     * Removing an absent path changes nothing, and isLiked then returns false for it.
     */
    public void removeLike(String pat) {
        likedMap.remove(pat);
    }

    public ApplicationData getAppData() {
        return getActivity().getApplicationData();
    }

    /**
     * Like isLiked, returns false when the map is null or the key is missing.
     */
    public boolean isViewed(String baseFile) {
        if (viewedMap != null && viewedMap.get(baseFile) != null)
            return (Boolean) viewedMap.get(baseFile);
        else
            return false;
    }

    public Button getLikeButton() {
        return likeButton;
    }

    public RelativeLayout getTopLayout() {
        return topLayout;
    }

    public RelativeLayout getBottomLayout() {
        return bottomLayout;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public List getPictureList() {
        return albumPics;
    }

    public Button getDelButton() {
        return delButton;
    }

    public PhotoPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Handler getHandler() {
        return handler;
    }

    public Button getDownButton() {
        return downButton;
    }

    /**
     * likedMap and viewedMap stay null until a load finds pictures. imageViews and imageList are
     * replaced on each non-empty load.
     */
    Button backButton;
    Button likeButton;
    Button leftButton;
    Button rightButton;
    Button downButton;
    Button delButton;
    ImageView downImage;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    TextView titleText;
    JazzyViewPager viewPager;
    ProgressBar loadingBar;
    ImageView[] imageViews;
    List imageList;
    public Bitmap[] bitmaps;
    ShowListener pageListener;
    PhotoPagerAdapter pagerAdapter;
    List albumPics;
    HashMap likedMap;
    HashMap viewedMap;
    Context context;
    Handler handler;
}
