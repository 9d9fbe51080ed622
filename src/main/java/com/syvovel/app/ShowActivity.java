/*
 * Picture viewer built on RosiActivity without a sliding menu. configureState reads the
 * in_activity extra to decide where Back leads, and Back always goes to goBack, which starts that
 * page with show_back and in_activity extras and finishes this one. initImageOptions installs a
 * loader configuration of its own built from the appData cache flags. On destroy it drops the
 * presenter's bitmaps and sets confirmDelete.
 */
package com.syvovel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.syvovel.navigation.ShowMessageHandler;
import com.syvovel.screen.ShowPanel;
import com.syvovel.util3.UiHelper;

public class ShowActivity extends RosiActivity {

	ShowPanel presenter;
	ImageLoaderConfiguration imageConfig;
	
	public int fromActivity = 0;
    /**
     * Stays 9, the index SingleActivity records as its own page, unless in_activity is 4 or 5.
     */
    public int targetActivity = 9;
    public boolean fromLikePage = false;
    public boolean fromDownPage = false;
    
    /**
     * Not passed to any call in this class; the message handler is the separate handler field.
     */
    final Handler mainHandler = new Handler();
	
	@Override
	protected void initHandler() {
		handler = new Handler(new ShowMessageHandler(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setupSlidingMenu() {
		// Replaces the SlidingMenu that setupContentView set as content just before, so this page
		// has no menu.
		setContentView(layoutId);
	}

	@Override
	protected void initPresenter() {
		presenter = new ShowPanel(this,handler);	
	}

	@Override
	protected void configureState() {
		fromActivity = getIntent().getIntExtra(
				"in_activity", 0);
		// in_activity 4 gives targetActivity 4 and fromLikePage true, 5 gives 5 and fromDownPage
		// true, and 0 or any other value leaves targetActivity at 9.
		switch (fromActivity) {
		case 4:
			targetActivity = fromActivity;
			fromLikePage = true;
			break;
		case 5:
			targetActivity = fromActivity;
			fromDownPage = true;
			break;
		default:
			break;
		}
		// resolveLayoutId runs after this and reads row 10 of the layout table.
		appData.setPageIndex(10);
	}
	
	@Override
	protected void refreshState() {
	}
    
	@Override
	protected void releaseResources() {
		// releaseResources runs last in the base onDestroy, after the image memory cache has been
		// freed.
		getPresenter().bitmaps = null;
		getApplicationData().setConfirmDelete(true);
	}
	
	@Override
	protected void initListeners() {
	}

	@Override
	protected void exitApp() {
		
	}
	
	public ShowPanel getPresenter() { 
		return presenter; 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		// super is not called, so neither the base menu toggle nor the double-Back exit applies
		// here, and every key returns false.
		return false;
	}
	
	@Override
	public void initImageOptions() {
		// Reads the disc and memory cache flags, which are available because initApp sets appData
		// before initComponents.
		displayOptions = 
				new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.showImageOnFail(R.drawable.defaultbig)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(appData.getDiscCache())
				.cacheInMemory(appData.getMemoryCache())
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		
        // Caps decoded images at 480x800 in memory and on disk and uses 3 threads. The memory
        // cache is 2097152 bytes (2 MB), and the disk cache is 500*1024*1024 = 524,288,000 bytes
        // with at most 100000 files.
        imageConfig = new ImageLoaderConfiguration.Builder(this)
            .memoryCacheExtraOptions(480, 800)
            .diskCacheExtraOptions(480, 800, null)
            .memoryCache(new WeakMemoryCache())
            .threadPoolSize(3)
            .memoryCacheSize(2097152)
            .diskCacheSize(500 * 1024 * 1024)
            .diskCacheFileCount(100000)
            .defaultDisplayImageOptions(displayOptions)
            .build();
  
        // The base initComponents calls initImageOptions before initImageLoader, so this init is
        // made before the base class's default-configuration init.
        ImageLoader.getInstance().init(imageConfig);

	}
	
	@Override
	protected void initController() {
		// Skips SlidingMenuController creation, so controller stays null on this page.
		initPresenter();
	}
	
	public void goBack() {
		Intent intent = UiHelper.getInstance(this).getIntentForPage(this, 
        		targetActivity);
        // LikeActivity reads show_back to use the reverse animation and to clear its flags on
        // destroy; SingleActivity reads in_activity as its own Back target.
        intent.putExtra("show_back", true);
        intent.putExtra("in_activity", fromActivity);
        startActivity(intent);
        this.finish();
        overridePendingTransition(R.anim.translate_left_out,
                R.anim.translate_right_out);	
	}
}
