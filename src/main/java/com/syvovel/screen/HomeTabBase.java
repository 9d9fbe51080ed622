/*
 * Builds and drives the home screen's pager, with one view and one PagerHolder per entry in the
 * application's cached list. It also runs a title bar whose popup jumps between pages, a banner,
 * and a UGC overlay wired to a UgcMenuClickListener built with the shared Handler. The constructor
 * order matters: BaseTabHolder first finds the buttons and pager views and creates and binds the
 * listener. After that come preferences and appData, the pages, clearing and refilling the beauty
 * map, the startup checks, and finally initTabs. The current page index is kept in
 * ApplicationData's font size field, which buildPages, selectItem, updatePage and getCurrentTab
 * all share.
 */
package com.syvovel.screen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovel.adapter.PopupAdapter;
import com.syvovel.adapter.RosiGridAdapter;
import com.syvovel.pager.adapter.JazzyPagerAdapter;
import com.syvovel.app.HomeActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.NoNetworkDialog;
import com.syvovel.executor.TaskExecutor;
import com.syvovel.resource.HomeConfig;
import com.syvovel.c.pager.PagerHolder;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.ui.PageClickListener;
import com.syvovel.ui.PagerController;
import com.syvovel.ui.ugc.UgcMenuClickListener;
import com.syvovel.update.UpdateManager;
import com.syvovel.util3.AnimationFactory;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.NetworkChecker;
import com.syvovel.util3.PhraseLoader;
import com.syvovel.util3.PointsHelper;
import com.syvovel.view.pager.JazzyViewPager;
import com.syvovel.view.pager.TransitionEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * <p>
 * Description: 整个滑动菜单的数据及状态的变化中心 所有的OnClickListener都在此管理
 * </p>
 * 
 */
public class HomeTabBase extends BaseTabHolder {

	JazzyPagerAdapter pagerAdapter;
	/**
	 * viewPager, topLayout, topText and listener are set from BaseTabHolder's constructor, so they
	 * must not get initializers; those would run afterwards and reset them.
	 */
	JazzyViewPager viewPager;
	/**
	 * buildPages fills these in step, so entry i of each belongs to cached-list entry i, and a
	 * page index works for both.
	 */
	List<View> views;
	List<PagerHolder> holders;
	LayoutInflater inflater;
	ApplicationData appData;

	private TextView topText;
	/**
	 * Null until showPopup first creates it.
	 */
	private PopupWindow popupWindow;
	LinearLayout topLayout;
	ImageView homeBanner;

	/**
	 * Null until initTabs has run initUgcView; toggleUgcView checks for this.
	 */
	protected View ugcView;
	protected RelativeLayout ugcLayout;
	protected ImageView ugcBg;
	protected ImageView ugcImage;
	protected ImageView ugcRecentlyImage;
	protected ImageView ugcFavoriteImage;
	protected ImageView ugcLikeImage;
	protected ImageView ugcSetImage;
	protected UgcMenuClickListener ugcListener;
	public PageClickListener listener;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ProgressDialog progressDialog;

	int modeOne = 1;
	int modeTwo = 2;
	int modeThree = 3;

	/**
	 * initAppData must come before loadTabData, because the subclass versions read appData.
	 * clearBeautyCache runs first, so in this class the beauty map ends up as a fresh copy of the
	 * category map.
	 */
	public HomeTabBase(SlidingMenu menu, Handler handler) {
		super(menu, handler);
		initPrefs();
		initAppData();
		setupPages();
		clearBeautyCache();
		loadTabData();
		checkStartup();
		initTabs();
	}

	/**
	 * The page index is stored in the font size field; updatePage and selectItem write it.
	 */
	private int getCurrentPage() {
		return getAppData().getFontSize();
	}

	private void onFirstRun() {
	}

	/**
	 * Maps a saved effect of 1 to 6 to a transition. Any other value, for example 0 or 7, falls
	 * back to ZoomIn, the same as 3.
	 */
	private TransitionEffect transitionFor(int value) {
		TransitionEffect effect = null;
		switch (value) {
		case 1:
			effect = TransitionEffect.CubeOut;
			break;
		case 2:
			effect = TransitionEffect.CubeIn;
			break;
		case 3:
			effect = TransitionEffect.ZoomIn;
			break;
		case 4:
			effect = TransitionEffect.Accordion;
			break;
		case 5:
			effect = TransitionEffect.RotateDown;
			break;
		case 6:
			effect = TransitionEffect.Standard;
			break;
		default:
			effect = TransitionEffect.ZoomIn;
			break;
		}
		return effect;
	}

	/**
	 * The banner is shown only on page index 0 with the teXiangAi flag 1.
	 */
	private void initBanner() {
		if (appData.getPageIndex() == 0) {
			// On any other page index homeBanner stays null.
			homeBanner = (ImageView) menu.findViewById(R.id.home_banner);
			if (appData.getTeXiangAi() == 1) {
				homeBanner.setOnClickListener(listener);
				homeBanner.setVisibility(View.VISIBLE);
				LogUtil.logDebug("HomeCategory", "load banner.. url: " + HomeConfig.getBannerUrl());
				getHomeActivity().getImageLoader().displayImage(HomeConfig.getBannerUrl(), homeBanner, getHomeActivity().getDisplayOptions());
			}
		}
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * A new listener is made on each initTabs call from the UGC views just looked up, so this must
	 * run after initUgcView.
	 */
	protected void initUgcListener() {
		ugcListener = new UgcMenuClickListener(menu, ugcLayout, ugcBg, ugcImage, ugcRecentlyImage,
				ugcFavoriteImage, ugcLikeImage, ugcSetImage, handler);
	}

	/**
	 * Expects showPopup to have created popupWindow. For example, index 2 shows the third cached
	 * entry's title, moves the pager there and saves 2 as the current page.
	 */
	public void selectItem(int index) {
		getHomeActivity().singleBack = false;
		topText.setText(getAppData().getCachedList().get(index).getTitle());
		viewPager.setCurrentItem(index);
		getAppData().setFontSize(index);
		popupWindow.dismiss();

	}

	/**
	 * Keeps the saved index in step with the pager and animates the title over to the new page's
	 * title.
	 */
	public void updatePage(int index) {
		getAppData().setFontSize(index); // 当前页数使用 FontSize 保存
		String title = getAppData().getCachedList().get(index).getTitle();
		AnimationFactory.getInstance().flipText(topText, title);
	}

	@Override
	public ApplicationData getAppData() {
		// Goes through the activity's application data, unlike the base class and initAppData,
		// which go through an application context.
		return getHomeActivity().getApplicationData();
	}

	public void setCurrentPage(int index) {
		viewPager.setCurrentItem(index);
	}

	/**
	 * pageIndex is a cached-list position, which is why HomeHandler passes an album's list index
	 * here.
	 */
	public RosiGridAdapter getGridAdapter(int pageIndex) {
		return holders.get(pageIndex).getAdapter();
	}

	@Override
	protected void initPager() {
		// Runs from BaseTabHolder's constructor, before this class's constructor body.
		viewPager = (JazzyViewPager) menu.findViewById(R.id.home_pager);
		topLayout = (LinearLayout) menu.findViewById(R.id.home_top_layout);
		topText = (TextView) menu.findViewById(R.id.home_top_text);
	}

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initListener() {
		// Subclasses replace this with their own listener; bindListeners then attaches whichever
		// one was created.
		listener = new PagerController(this);
	}

	@Override
	protected void bindListeners() {
		moreButton.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		viewPager.setOnPageChangeListener(listener);
		topLayout.setOnClickListener(listener);
	}

	/**
	 * Each holder loads its data first. The UGC views are then found again, a new UGC listener is
	 * built and bound, and the banner is set up; the three UGC steps must stay in this order
	 * because each uses what the one before it set.
	 */
	public void initTabs() {
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).loadData();
		}
		initUgcView();
		initUgcListener();
		bindUgcViewListeners();
		initBanner();
	}

	protected void loadTabData() {
		if (getAppData() != null && getAppData().getCategoryMap() != null) {
			// HashMap.clone is shallow: the beauty map becomes a separate map whose values are the
			// same lists as the category map's.
			getAppData().setBeautyMap((HashMap) getAppData().getCategoryMap().clone());
		}
	}

	public RosiActivity getHomeActivity() {
		// The menu's context must be a HomeActivity, or the cast throws; subclasses override this
		// with a RosiActivity cast.
		return (HomeActivity) getContext();
	}

	protected void clearBeautyCache() {
		// The existing map object is cleared in place, so any other reference to that same map
		// sees it empty as well.
		if (getAppData().getBeautyMap() != null) {
			LogUtil.logDebug(getClass().getSimpleName(),
					"all beauty datas in hashMap before clear: " + getAppData().getBeautyMap().size());
			getAppData().getBeautyMap().clear();
		}
	}

	protected void initAppData() {
		appData = (ApplicationData) menu.getContext().getApplicationContext();
	}

	protected void initPrefs() {
		// Same preferences file name as HomeHandler uses.
		prefs = getHomeActivity().getSharedPreferences("rosimm", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	/**
	 * 
	 * <p>
	 * Description: 初始化ugc view
	 * </p>
	 * 
	 */
	public void initUgcView() {
		// Looked up again on every call, so after initTabs these fields point at the current
		// views.
		ugcView = menu.findViewById(R.id.home_ugc);
		ugcLayout = (RelativeLayout) ugcView.findViewById(R.id.ugc_layout);
		ugcImage = (ImageView) ugcView.findViewById(R.id.ugc);
		ugcRecentlyImage = (ImageView) ugcView.findViewById(R.id.ugc_recently);
		ugcBg = (ImageView) ugcView.findViewById(R.id.ugc_bg);
		ugcFavoriteImage = (ImageView) ugcView.findViewById(R.id.ugc_favorite);
		ugcLikeImage = (ImageView) ugcView.findViewById(R.id.ugc_like);
		ugcSetImage = (ImageView) ugcView.findViewById(R.id.ugc_set);
		if (appData.getPageIndex() == 0) {
			if (appData.getPageSize() == 1) {

			}
		}
	}

	/**
	 * 
	 * <p>
	 * Description: 为ugc view绑定所有的listener
	 * </p>
	 * 
	 */
	public void bindUgcViewListeners() {
		// ugcListener must already exist; initTabs calls initUgcListener just before this.
		ugcView.setOnTouchListener(ugcListener);
		ugcImage.setOnClickListener(ugcListener);
		ugcRecentlyImage.setOnClickListener(ugcListener);
		ugcFavoriteImage.setOnClickListener(ugcListener);
		ugcLikeImage.setOnClickListener(ugcListener);
		ugcSetImage.setOnClickListener(ugcListener);
		LogUtil.logDebug(getClass().getSimpleName(), "setUcgListener: " + ugcView);
	}

	/**
	 * 
	 * <p>
	 * Description: 更新ugc view的显示/隐藏
	 * </p>
	 * 
	 */
	public void toggleUgcView() {
		// For example, in a subclass that defers initTabs, ugcView stays null and toggling does
		// nothing.
		if (null == ugcView) {
			LogUtil.logDebug(getClass().getSimpleName(), "UGCView: " + ugcView);
			return;
		}
		LogUtil.logDebug(getClass().getSimpleName(), "set ucg: " + ugcView.getVisibility());
		// Switches between VISIBLE and GONE; an INVISIBLE view becomes VISIBLE.
		ugcView.setVisibility(ugcView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	protected void setupPages() {
		buildPages();
	}

	/**
	 * 
	 * <p>
	 * Description: 建立每个page的holder和view<br/>
	 * 每个holder将与一个view对应，每个view将对应滑动菜单中的一页，holder将辅助管理该页面的各项数据资源
	 * </p>
	 * 
	 */
	protected void buildPages() {

		// The lists are recreated empty before the check, so with no cached entries both stay
		// empty and the pager gets no adapter.
		inflater = LayoutInflater.from(getHomeActivity());
		views = new ArrayList<View>();
		holders = new ArrayList<PagerHolder>();

		if (null == getAppData().getCachedList() || getAppData().getCachedList().size() <= 0) {
			return;
		}
		for (int i = 0; i < getAppData().getCachedList().size(); i++) {
			LogUtil.logDebug(getClass().getSimpleName(),
					"beauty: " + getAppData().getCachedList().get(i).getBeautyName() + " ,homeSmall: "
							+ getAppData().getCachedList().get(i).getLayoutKey());
			// Each page's layout comes from its entry's layout key, and holder i is given its
			// index i.
			View view = inflater.inflate(HomeConfig.getLayoutRes(getAppData().getCachedList().get(i).getLayoutKey()),
					null);
			PagerHolder holder = new PagerHolder(this, view, i);
			views.add(view);
			holders.add(holder);
		}
		// The transition comes from the saved pager effect setting; see transitionFor.
		viewPager.setTransitionEffect(transitionFor(getAppData().getPagerEffect()));
		viewPager.setOffscreenPageLimit(100);
		pagerAdapter = new JazzyPagerAdapter(this, views, viewPager);
		viewPager.setAdapter(pagerAdapter);
		// Restores the saved page index that is kept in the font size field.
		viewPager.setCurrentItem(getCurrentPage()); 
		viewPager.setSlideCallBack(new PageScrollListener(this));
	}

	/**
	 * When online, the update, phrase and ad setup runs once, until startupChecked is set. When
	 * offline, the dialog shows once, while offlineNoticePending is true.
	 */
	protected void checkStartup() {
		if (NetworkChecker.getInstance(getHomeActivity()).isNetworkAvailable(getHomeActivity())) {
			if (!appData.getStartupChecked()) {
				onFirstRun();
				// updatePhrases fetches the issue lists synchronously: off the UI thread
				TaskExecutor.execute(new Runnable() {
					public void run() {
						PhraseLoader.getInstance(getHomeActivity()).updatePhrases(HomeTabBase.this);
					}
				});
				new UpdateManager(getHomeActivity()).needsUpdate();
				PointsHelper.getInstance(getHomeActivity()).initAds(getHomeActivity());
				// The flag is set once the work has started, not when updatePhrases finishes, so
				// later constructions skip it even while that task is still running.
				appData.setStartupChecked(true);
			}
		} else {
			if (appData.getOfflineNoticePending()) {
				new NoNetworkDialog(getHomeActivity()).show();
				appData.setOfflineNoticePending(false);
			}
		}
	}

	public void showPopup() {
		// A new PopupAdapter is built on every call, but the window is created only on the first,
		// using that adapter's view and topLayout's width at that moment; later calls just show or
		// hide it.
		PopupAdapter adapter = new PopupAdapter(getAppData().getCachedList(), this);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(adapter.popupView, topLayout.getWidth(), LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Offsets are in pixels: no horizontal shift, and 10 up from topLayout's bottom edge.
			popupWindow.showAsDropDown(topLayout, 0, -10);
		}
	}

	public boolean isTopClickable() {
		LogUtil.logDebug(getClass().getSimpleName(), "isTopClickable: " + holders.size());
		// For example, a single cached entry gives false.
		return holders.size() > 1;
	}

	public PagerHolder getCurrentTab() {
		// Uses the saved page index; if no pages were built, holders is empty and get throws.
		return holders.get(getCurrentPage());
	}

	public GridView getCurrentGrid() {
		return getCurrentTab().getGridView();
	}

	public PageClickListener getListener() {
		return listener;
	}

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

}
