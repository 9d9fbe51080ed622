/*
 * Drives a floating UGC menu. Tapping the main ugc image toggles the panel, and tapping one of the
 * four item icons plays a 500 ms zoom-fade whose end collapses the panel, while a one-second timer
 * selects a menu index. The expanded flag is shared state: toggleUgc, collapseUgc and onTouch set
 * it before animating, so it holds the requested state, not animation progress. As a touch
 * listener it consumes a touch while expanded to close the panel.
 */
package com.syvovel.ui.ugc;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.AnimationHelper;
import com.syvovel.util3.LogUtil;

import java.util.Timer;

public class UgcMenuClickListener implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Starts false, so the first tap on the ugc image opens the panel.
	 */
	private boolean expanded = false;
	SlidingMenu menu;
	Context context;
	Handler handler;

	RelativeLayout ugcPanel;
	ImageView ugcBg;
	ImageView ugcImage;
	ImageView ugcRecentlyImage;
	ImageView ugcFavoriteImage;
	ImageView ugcLikeImage;
	ImageView ugcSetImage;

	public UgcMenuClickListener(SlidingMenu menu, RelativeLayout ugcPanel,
			ImageView ugcBg, ImageView ugcImage, ImageView ugcRecentlyImage,
			ImageView ugcFavoriteImage, ImageView ugcLikeImage,
			ImageView ugcSetImage, Handler handler) {
		this.menu = menu;
		// getApp later reaches the application object through this view context.
		this.context = menu.getContext();
		this.handler = handler;
		this.ugcPanel = ugcPanel;
		this.ugcBg = ugcBg;
		this.ugcImage = ugcImage;
		this.ugcRecentlyImage = ugcRecentlyImage;
		this.ugcFavoriteImage = ugcFavoriteImage;
		this.ugcLikeImage = ugcLikeImage;
		this.ugcSetImage = ugcSetImage;
		LogUtil.logDebug("Ucgs", "----------------------------");
		LogUtil.logDebug("Ucgs", "mUgc null: " + (this.ugcImage == null));
		LogUtil.logDebug("Ucgs", "mUgcRecently null: " + (this.ugcRecentlyImage == null));
		LogUtil.logDebug("Ucgs", "mUgcFavorite null: " + (this.ugcFavoriteImage == null));
		LogUtil.logDebug("Ucgs", "mUgcLike null: " + (this.ugcLikeImage == null));
		LogUtil.logDebug("Ucgs", "mUgcSet null: " + (this.ugcSetImage == null));
	}

	private void animateUgcSet() {
		Animation anim = AnimationHelper.zoomFadeAnim(500L);
		anim.setAnimationListener(new UgcSetCloseListener(this));
		ugcSetImage.startAnimation(anim);
	}

	private void animateUgcLike() {
		Animation anim = AnimationHelper.zoomFadeAnim(500L);
		anim.setAnimationListener(new UgcLikeCloseListener(this));
		ugcLikeImage.startAnimation(anim);
	}

	private void animateUgcFavorite() {
		Animation anim = AnimationHelper.zoomFadeAnim(500L);
		anim.setAnimationListener(new UgcFavoriteCloseListener(this));
		ugcFavoriteImage.startAnimation(anim);
	}

	private void animateUgcRecently() {
		Animation anim = AnimationHelper.zoomFadeAnim(500L);
		anim.setAnimationListener(new UgcRecentlyCloseListener(this));
		ugcRecentlyImage.startAnimation(anim);
	}

	private void toggleUgc() {
		// The flag flips before the test, so false becomes true and the panel opens, while true
		// becomes false and it hides.
		this.expanded = !this.expanded;
		if (this.expanded) {
			AnimationHelper.showMenu(ugcPanel, ugcBg, ugcImage, 500L);
		} else {
			AnimationHelper.hideMenu(ugcPanel, ugcBg, ugcImage, 500L);
		}
	}

	public void collapseUgc() {
		expanded = false;
		LogUtil.logDebug("Ucgs", "----------------------------");
		LogUtil.logDebug("Ucgs", "mUgc null: " + (this.ugcImage == null));
		LogUtil.logDebug("Ucgs", "mUgcRecently null: " + (this.ugcRecentlyImage == null));
		LogUtil.logDebug("Ucgs", "mUgcFavorite null: " + (this.ugcFavoriteImage == null));
		LogUtil.logDebug("Ucgs", "mUgcLike null: " + (this.ugcLikeImage == null));
		LogUtil.logDebug("Ucgs", "mUgcSet null: " + (this.ugcSetImage == null));
		AnimationHelper.hideMenu(this.ugcPanel, this.ugcBg, this.ugcImage,
				500L);
	}

	/**
	 * 延时选择菜单
	 */
	public void delaySelect(int index) {
		// Each call makes a new Timer, so quick repeated taps schedule separate selections, each
		// firing one second later on that timer's own thread.
		new Timer().schedule(new DelayedUgcSelectTask(this, index), 1000L);
	}

	public ApplicationData getApp() {
		return ((ApplicationData) context.getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ugc_recently:
			animateUgcRecently();
			// Recently selects 1, favorite 3, like 4 and set 0. The icon animation and the timer
			// start together, so the panel collapses at about 500 ms and the selection fires at
			// 1000 ms.
			delaySelect(1);
			break;
		case R.id.ugc_favorite:
			animateUgcFavorite();
			delaySelect(3);
			break;
		case R.id.ugc_like:
			animateUgcLike();
			delaySelect(4);
			break;
		case R.id.ugc_set:
			animateUgcSet();
			delaySelect(0);
			break;
		case R.id.ugc:
			toggleUgc();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 若已展开，点击任意位置则收回
		if (this.expanded) {
			this.expanded = false;
			AnimationHelper.hideMenu(this.ugcPanel, this.ugcBg, this.ugcImage,
					500L);
			// Returning true consumes the touch that closes the panel; while collapsed, the false
			// return lets the view handle the event normally.
			return true;
		} else {
			return false;
		}
	}
}
