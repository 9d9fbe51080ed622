package com.syvovel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.b.a.b.a.g_2;
import com.b.a.b.f_2;
import com.b.a.b.h_2;
import com.b.a.b.j_2;
import com.syvovel.navigation.ShowMessageHandler;
import com.syvovel.screen.ShowPanel;
import com.syvovel.util3.UiHelper;

public class ShowActivity extends RosiActivity {

	ShowPanel presenter;
	h_2 imageConfig;
	
	/**
	 * targetActivity stays 9 unless in_activity is 4 or 5; e.g. in_activity 4 targets 4,
	 * in_activity 2 targets 9.
	 */
	public int fromActivity = 0;
    public int targetActivity = 9;
    public boolean fromLikePage = false;
    public boolean fromDownPage = false;
    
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
		// Plain layout; the sliding menu built in initActivity is not filled here.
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
		// Set after the extras are read; there is no resetFlags call on this page.
		appData.setPageIndex(10);
	}
	
	@Override
	protected void refreshState() {
	}
    
	@Override
	protected void releaseResources() {
		// Dereferences the presenter, so it assumes initPresenter has run.
		getPresenter().bitmaps = null;
		getApplicationData().setConfirmDelete(true);
	}
	
	@Override
	protected void initListeners() {
	}

	/**
	 * Left empty, so a double Back never closes this page; Back goes through goBack instead.
	 */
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
	
	/**
	 * Back always calls goBack; returns false for every key, including Back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return false;
	}
	
	@Override
	public void initImageOptions() {
		// Reads the disc and memory cache flags, which are available because initApp sets appData
		// before initComponents.
		displayOptions = 
				new f_2()
				.a((Drawable) null)
				.b(R.drawable.defaultbig)
				.a(true)
				.c(appData.getDiscCache())
				.b(appData.getMemoryCache())
				.a(g_2.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565)
				.a(new com.b.a.b.c.b_2(300))
				.a();
		
        imageConfig = new j_2(this)
            .a(480, 800)
            .a(480, 800, Bitmap.CompressFormat.JPEG, 70, null)
            .a(new com.b.a.a.b.a.c_2())
            .a(3)
            .b(2097152)
            .c(500 * 1024 * 1024)
            .d(100000)
            .a(displayOptions)
            .a();
  
        // initImageOptions runs before initImageLoader in the base initComponents, so this call
        // comes first.
        com.b.a.b.g_2.a().a(imageConfig);

	}
	
	/**
	 * Skips the SlidingMenuController, so getController returns null on this page.
	 */
	@Override
	protected void initController() {
		initPresenter();
	}
	
	public void goBack() {
		Intent intent = UiHelper.getInstance(this).getIntentForPage(this, 
        		targetActivity);
        // show_back makes LikeActivity and SingleActivity take their back path; in_activity is
        // passed on unchanged.
        intent.putExtra("show_back", true);
        intent.putExtra("in_activity", fromActivity);
        startActivity(intent);
        // Finishes before overriding the transition so the slide-out animation applies to this
        // close.
        this.finish();
        overridePendingTransition(R.anim.translate_left_out,
                R.anim.translate_right_out);	
	}
}
