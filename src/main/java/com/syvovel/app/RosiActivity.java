package com.syvovel.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.SlidingMenuController;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.NetworkChecker;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.SignatureHelper;
import com.syvovel.util3.UiHelper;

/**
 * Base for the sliding-menu pages. onCreate runs configureState before resolveLayoutId, so each
 * subclass must set its page index there.
 */
public abstract class RosiActivity extends Activity {

	// ================================Fields========================================	
	private long lastBackPressTime; // Last press system time
	
	/**
	 * Layout ID
	 */
	int layoutId ;
	
	/**
	 * Shared Data
	 */
	ApplicationData appData;
	
	/**
	 * Sliding Menu
	 */
	SlidingMenu slidingMenu;
	
	/**
	 * Message handler
	 */
	Handler handler;
	
	/**
	 * Async Image Loader Control Parameter
	 */
	ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
	
	/**
	 * Sliding menu controller
	 */
	SlidingMenuController controller;

	/**
	 * Back flag passed in through the "single_back" extra
	 */
	public boolean singleBack;

	/**
	 * Pick the layout for the current page from the layout table
	 */
	private void resolveLayoutId () {
        // Row is the page index, column 1 when downloads are allowed, else 0; e.g. page 5 with
        // downloads allowed reads row 5, column 1. An index beyond the table throws.
        /**
         * decide to use which layout
         */
        if (appData.getAllowDownload()) {
            layoutId = appData.getLayoutTable()[appData.getPageIndex()][1];
        } else {
            layoutId = appData.getLayoutTable()[appData.getPageIndex()][0];
        }
    }

    /**
     * Read whether the page was reopened from the Single page's back button
     */
    private void readSingleBackExtra () {
    	singleBack = 
                getIntent().getBooleanExtra("single_back", false);
    }

	/**
	 * Free the image loader's memory cache
	 */
    private void clearImageMemoryCache () {
        // Null when onDestroy runs before initImageLoader has set it.
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
    }
    
	private void exitOffers() {
		PointsHelper.getInstance(this).exit();
	}
	
	private void initImageLoader () {
    	 imageLoader = ImageLoader.getInstance();
         imageLoader.init(ImageLoaderConfiguration.createDefault(this));  
	}
	
	private void checkNetwork () {
		/**
         * Check network status
         */
        if (appData.getWasOnline() && !NetworkChecker.getInstance(this).isNetworkAvailable(this)) {
            Toast.makeText(this, "无网络连接，将使用缓存模式！", Toast.LENGTH_LONG).show();
        }
        appData.setWasOnline(NetworkChecker.getInstance(this).isNetworkAvailable(this));
	}
	
	private void enforcePortrait() {
		/**
		 * Set screen orientation to portait
		 */
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} 
        // Runs on every resume, so the image binding and the transition are redone each time.
        bindImageLoader();
        
        /**
         * Apply the transition animation
         */
        applyTransition();
	}
	
	private void handleBackPressed() {
		/**
		 * Exit app
		 */
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			Toast.makeText(RosiActivity.this, "再按一次返回键,可直接退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			exitOffers();
			exitApp();
		}
	}
	
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
	}
	
	private void initApp() {
		appData = (ApplicationData) getApplication();
		Log.d(getClass().getSimpleName(), "Rosi initApp app : " + appData);
		// Called as soon as appData is set, before layout resolution and any view is built.
		configureState();
	}
	
	private void initComponents() {
		readSingleBackExtra();
		checkNetwork();
		initImageOptions();
		initImageLoader();
		initController();
		initListeners();
	}
	
	private void applyWindowSettings() {
		UiHelper.getInstance(this).setFullscreen(this, appData);
		UiHelper.getInstance(this).setColumnCount(this, appData);
	}
	
	/**
	 * Initialize value in reset flags
	 */
	protected void resetFlags() {
		appData.setOnLikePage(false);
		appData.setOpenedShow(false);
		appData.setLocalMode(false);
		appData.setOnFavoritePage(false);
		appData.setSplashShown(false);
	}
	
	/**
	 * Initialization message handler
	 */
	protected abstract void initHandler();
	
	/**
	 * Initialize user data
	 */
	protected abstract void initData();
	
	/**
	 * Custom activity animation
	 */
	protected void applyTransition() {
		overridePendingTransition(R.anim.translate_left, R.anim.translate_right);	
	}
	
	/**
	 * Setup sliding menu
	 */
	protected abstract void setupSlidingMenu();
	
	/**
	 * Initialize current panel/tab
	 */
	protected abstract void initPresenter();
	
	/**
	 * Set up application state for this page
	 */
	protected abstract void configureState();
	
	/**
	 * Refresh activity-neccessary state
	 */
	protected abstract void refreshState();
	
	/**
	 * Release owned resources, always before closing window
	 */
    protected abstract void releaseResources();
    
    /**
     * Initialize listeners
     */
    protected abstract void initListeners();
    
    /**
     * Exit app
     */
    protected abstract void exitApp();
	
	/**
	 * The menu must exist before it is set as content or filled, and the handler before
	 * initComponents passes it to the controller.
	 */
	protected void initActivity() {
		initSlidingMenu();	
		setupContentView();
		initHandler();
		setupSlidingMenu();
		initData();
		initComponents();
	}
	
	/**
	 * Separate to facilitate overrided method 
	 */
	protected void setupContentView() {
		setContentView(slidingMenu);	
	}
	
	protected void bindImageLoader(){
		  SignatureHelper.getInstance().fixDomains(this, 
					getApplicationData());
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApp();
        applyWindowSettings();
        resolveLayoutId();
		initActivity();
    }	

	@Override
	protected void onDestroy() {
		// releaseResources comes last, after the image memory cache has been freed and singleBack
		// has been cleared.
		super.onDestroy();
		clearImageMemoryCache();
		singleBack = false;
		releaseResources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the menu-open flag is set, Back toggles the menu and clears the flag instead
			// of counting toward exit.
			if (appData.getMenuOpen()) {
				slidingMenu.toggle();
				appData.setMenuOpen(false);
			} else {
				handleBackPressed();
			}
			// Back is consumed here; every other key goes on to the system (volume and the rest).
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PointsHelper.getInstance(this).stopTracking(this);
		// Pages that leave the finish-on-pause flag set finish as soon as they are paused.
		if (appData.getFinishOnPause()) {
			this.finish();
			overridePendingTransition(R.anim.activity_close, R.anim.activity_open);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PointsHelper.getInstance(this).startTracking(this);
		// enforcePortrait applies the transition before refreshState runs, so subclasses can clear
		// the flags it reads.
		enforcePortrait();
		refreshState();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loader's memory cache is freed and the loader resumed on every stop, not only on
		// destroy.
		UiHelper.getInstance(this).releaseLoader(imageLoader);
	}
	
	protected void onReady(){
		
	}
	
	protected void clearBeautyCache() {
		UiHelper.getInstance(this).clearCache();
	}

	protected void initImageOptions() {
        displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    }
	
	protected void initController() {
	    controller = new SlidingMenuController(this, slidingMenu, handler);
	    initPresenter();
	}
	
	protected void logProcessKill () {
		Log.d(getClass().getSimpleName(), "android.os.Process.KillProcess...");
	}
	
	public ApplicationData getApplicationData() { return appData; }
	
	public ImageLoader getImageLoader() { return imageLoader; }
	public DisplayImageOptions getDisplayOptions() { return displayOptions; }
	public SlidingMenu getSlidingMenu() { return slidingMenu; }
	public SlidingMenuController getController() { return controller; }
	
}
