/*
 * pendingSteps counts three completions: onUpdateChecked, onCategoriesLoaded and onFramesEnd each
 * call stepDone, and only the call that brings the count to zero builds the category URLs,
 * computes image sizes and starts SplashRunnable on a new thread. The constructor reads the local
 * categories first, then starts the frame animation, the version-check message and the server page
 * load.
 */
package com.syvovel.screen;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.syvovel.app.R;
import com.syvovel.app.WelcomeSingleActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.navigation.ContentMessageHandler;
import com.syvovel.navigation.SplashRunnable;
import com.syvovel.resource.ImageResources;
import com.syvovel.util3.FrameAnimator;
import com.syvovel.util3.UiHelper;

/**
 * 闪屏：帧动画（2007 时转动 say 图标，2006 结束），同时检查版本（2003 → 1003）、
 * 取服务器图集列表（113，首页的期数更新用）；本地图集从数据库读。三样都完成后由 SplashRunnable 进入首页。
 */
public class WelcomeAnimationController {

	WelcomeSingleActivity activity;
	ApplicationData appData;
	AppDataManager dataManager;
	Handler handler;
	ImageView sayImage;
	/**
	 * Each completion decrements it once; a duplicate callback counts as another step.
	 */
	int pendingSteps = 3;

	public WelcomeAnimationController(WelcomeSingleActivity activity) {
		this.activity = activity;
		appData = (ApplicationData) activity.getApplication();
		dataManager = AppDataManager.getInstance(activity);
		handler = new Handler(new ContentMessageHandler(this));
		sayImage = (ImageView) activity.findViewById(R.id.welcome_say);
		// Called before the animation and the loads start, ahead of anything that can complete a
		// step.
		dataManager.loadAllCategories(activity);
		new FrameAnimator((ImageView) activity.findViewById(R.id.welcome_anim), ImageResources.getBashenImages(), 50, handler, activity);
		handler.sendEmptyMessage(2003);
		dataManager.loadPages(handler, 113);
	}

	public void checkUpdate() {
		dataManager.loadOrSync(handler, 1003);
	}

	public void onUpdateChecked(String result) {
		dataManager.startUpdate(result);
		stepDone();
	}

	public void onCategoriesLoaded(String result) {
		dataManager.refreshRecent(result);
		stepDone();
	}

	public void onFramesEnd() {
		stepDone();
	}

	public void startRotateSayAnimation() {
		// Full turn about the image centre, 1000 ms per turn, repeating until the view's animation
		// is cleared.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		sayImage.setVisibility(View.VISIBLE);
		sayImage.startAnimation(rotate);
	}

	/** 进入首页前填好首页要读的分类地图和侧边菜单宽度；SplashRunnable 要在非 UI 线程运行。 */
	void stepDone() {
		// With 3 steps the first two calls leave 2 and 1 and return; the third reaches 0 and
		// proceeds. A fourth call would reach -1 and run the block again.
		if (--pendingSteps > 0) {
			return;
		}
		dataManager.buildAllCategoryUrls();
		UiHelper.getInstance(activity).computeImageSizes();
		new Thread(new SplashRunnable(this)).start();
	}

	public ApplicationData getAppData() {
		return appData;
	}

	public WelcomeSingleActivity getActivity() {
		return activity;
	}
}
