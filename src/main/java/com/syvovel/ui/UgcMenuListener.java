package com.syvovel.ui;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.SlidingMenuController;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.AnimationHelper;

import java.util.Timer;

/**
 *
 *悬浮窗页点击事件处理器
 */
public class UgcMenuListener implements View.OnClickListener, View.OnTouchListener {

	Handler handler;
	SlidingMenuController menuView;
	SlidingMenu slidingMenu;
	Context context;
	/**
	 * Kept in step with every show and hide call so that a touch closes the menu only while it is
	 * open.
	 */
	private boolean menuOpen = false;

	public UgcMenuListener(SlidingMenuController menuView, SlidingMenu slidingMenu, Handler handler) {
		this.menuView = menuView;
		this.context = menuView.getContext();
		this.handler = handler;
		this.slidingMenu = slidingMenu;
	}

	private void animateUgcSet() {
		// These icon animations all last 500 ms. The set, like and favorite listeners close the
		// menu when theirs ends.
		Animation animation = AnimationHelper.zoomFadeAnim(500);
		animation.setAnimationListener(new UgcSetAnimListener(this));
		menuView.getSetImage().startAnimation(animation);
	}

	private void animateUgcLike() {
		Animation animation = AnimationHelper.zoomFadeAnim(500);
		animation.setAnimationListener(new UgcLikeAnimListener(this));
		menuView.getLikeImage().startAnimation(animation);
	}

	private void animateUgcFavorite() {
		Animation animation = AnimationHelper.zoomFadeAnim(500);
		animation.setAnimationListener(new UgcFavoriteAnimListener(this));
		menuView.getFavoriteImage().startAnimation(animation);
	}

	private void animateUgcRecent() {
		Animation animation = AnimationHelper.zoomFadeAnim(500);
		animation.setAnimationListener(new MenuAnimationListener(this));
		menuView.getRecentlyImage().startAnimation(animation);
	}

	private void toggleMenu() {
		menuOpen = !menuOpen;
		if (menuOpen) {
			AnimationHelper.showMenu(menuView.getUgcLayout(), menuView.getUgcBgImage(), menuView.getUgcImage(), 500L);
		} else {
			AnimationHelper.hideMenu(menuView.getUgcLayout(), menuView.getUgcBgImage(), menuView.getUgcImage(), 500L);
		}
	}

	public void closeMenu() {
		menuOpen = false;
		AnimationHelper.hideMenu(menuView.getUgcLayout(), menuView.getUgcBgImage(), menuView.getUgcImage(), 500L);
	}

	/**
	 * Inverts the menu-open flag, then sets it to false immediately, so it is already false when
	 * the task runs 1000 ms later.
	 */
	public void selectUgcItem(int index) {
		getApplicationData().setMenuOpen(!getApplicationData().getMenuOpen());
		new Timer().schedule(new DelayedMenuTask(this, index), 1000);
		getApplicationData().setMenuOpen(false);
	}

	public ApplicationData getApplicationData() {
		return menuView.getApplicationData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ugc:
				toggleMenu();
				break;
			case R.id.ugc_set:
				animateUgcSet();
				// Indices sent: set 0, recently 1, favorite 3, like 4.
				selectUgcItem(0);
				break;
			case R.id.ugc_like:
				animateUgcLike();
				selectUgcItem(4);
				break;
			case R.id.ugc_favorite:
				animateUgcFavorite();
				selectUgcItem(3);
				break;
			case R.id.ugc_recently:
				animateUgcRecent();
				selectUgcItem(1);
				break;
			default:
				break;
		}
	}

	/**
	 * Consumes the touch only while the menu is open and closes it. Otherwise it returns false so
	 * the touch passes on.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean clicked = false;
		if (menuOpen) {
			clicked = true;
			menuOpen = false;
			AnimationHelper.hideMenu(menuView.getUgcLayout(), menuView.getUgcBgImage(), menuView.getUgcImage(), 500L);
		}

		return clicked;
	}

}
