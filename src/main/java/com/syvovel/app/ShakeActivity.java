/*
 * Shake page built on RosiActivity that shows a ShakePanel presenter. It implements ShakeCallback,
 * so onShake runs when a shake is reported. configureState records page index 7, stores this
 * activity in the extra map under that key and selects menu row 7. onShake clears the picture,
 * animates, unregisters the sensor, vibrates, picks a random picture and schedules ShakeDelayTask
 * for 2000 ms later. releaseResources unregisters the sensor on destroy if a listener exists.
 */
package com.syvovel.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.syvovel.navigation.ShakeMessageHandler;
import com.syvovel.screen.ShakePanel;
import com.syvovel.ui.ShakeCallback;

public class ShakeActivity extends RosiActivity implements ShakeCallback {

	/**
	 * Null until initPresenter runs from the base initController.
	 */
	ShakePanel presenter;
	
	@Override
	protected void initHandler() {
		handler = new Handler(new ShakeMessageHandler(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void setupSlidingMenu() {
		final View menu = getLayoutInflater().inflate(R.layout.menu, 
				null);
		final View main = getLayoutInflater().inflate(
				layoutId, null);
		this.slidingMenu.setMenu(menu);
		this.slidingMenu.setContent(main);
	}

	@Override
	protected void initPresenter() {
		presenter = new ShakePanel(slidingMenu,handler);	
	}

	@Override
	protected void configureState() {
		appData.setPageIndex(7);
    	appData.setFinishOnPause(false);
    	// The key is the index just set, so this activity is stored under 7.
    	appData.getExtraMap().put(appData.getPageIndex(), this); 
    	appData.setSelectedMenuId(7);
	}
	
	@Override
	protected void refreshState() {
	}
    
	@Override
	protected void releaseResources() {
		// Guarded because getShakeListener may return null, in which case there is nothing to
		// unregister.
		if (presenter.getShakeListener() != null) {
			presenter.getShakeListener().unregisterSensor();
		}
	}
	
	@Override
	protected void initListeners() {
	}

	@Override
	protected void exitApp() {
		finish();
		super.logProcessKill();
	}
	
	public ShakePanel getPresenter() { return presenter; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initImageOptions() {
        // Same caching as the base options plus the defaultbig placeholder while an image loads;
        // the base initComponents calls this before initImageLoader.
        displayOptions = 
        		new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultbig)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    }

	/**
	 * Listeners that invoked when shake has happened
	 */
	@Override
	public void onShake() {
		Toast.makeText(getApplicationContext(), "正在为你寻找妹子图！", Toast.LENGTH_SHORT)
		.show();
		// The old bitmap is cleared first so the placeholder view is blank while a new picture is
		// picked.
		presenter.getRandomPic().setImageBitmap(null);
		presenter.showShakeView();
		presenter.animateShakeImages();
		// Sensor events stop here, so further shakes are not reported while this one is handled.
		presenter.getShakeListener().unregisterSensor();
		presenter.vibrate();
		presenter.pickRandomPicture();				
		// A new Handler bound to the calling thread runs ShakeDelayTask with this activity after
		// 2000 ms.
		new Handler().postDelayed(new ShakeDelayTask(this), 2000);
	}

}
