package com.syvovel.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.app.*;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and the list pages (J8–J15): pager of albums, popups, unlock check, UGC menu, Recently / Favorite / Like / Down, issue update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeListTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The texts of a page's grid cells, in order. */
	static String cells(HomeTabBase tab, int page) {
		GridView grid = tab.holders.get(page).getGridView();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) sb.append(i > 0 ? "," : "").append(text(grid.getChildAt(i), R.id.home_gv_item__text));
		return sb.toString();
	}

	static boolean covered(HomeTabBase tab, int page) {
		GridView grid = tab.holders.get(page).getGridView();
		for (int i = 0; i < grid.getChildCount(); i++)
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.home_gv_item_image)).getDrawable() == null) return false;
		return grid.getChildCount() > 0;
	}

	static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	/** Opens a page the way a menu jump does (no extras) and waits until its grids are built. */
	static <T extends RosiActivity> T open(Class<T> page, final int album) throws Exception {
		final T activity = Robolectric.buildActivity(page).setup().get();
		TestSupport.waitFor(() -> tab(activity).holders.get(album).getGridView().getChildCount() > 0);
		return activity;
	}

	static HomeTabBase tab(RosiActivity page) {
		if (page instanceof HomeActivity) return ((HomeActivity) page).getPresenter();
		if (page instanceof FavoriteActivity) return ((FavoriteActivity) page).getPresenter();
		if (page instanceof DownActivity) return ((DownActivity) page).getPresenter();
		if (page instanceof LikeActivity) return ((LikeActivity) page).initComponents();
		return ((RecentlyActivity) page).initComponents();
	}

	@Test
	public void homeShowsOnePagePerAlbumAndSwipesWithTheEffectChosenInSettings() throws Exception {
		HomeActivity home = TestSupport.launch();
		HomeTabBase tab = home.getPresenter();
		assertEquals(4, tab.views.size());
		assertEquals("0003,0002,0001", cells(tab, 0));
		assertEquals("第0004期,第0003期,第0002期,第0001期", cells(tab, 1));
		assertEquals("Tuigirl red dress,Tuigirl morning,Tuigirl balcony", cells(tab, 2));
		TestSupport.waitFor(() -> covered(tab, 0));

		// Settings: one tap on the effect row (3D effect A → B), then back to Home
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.set_layout_pagereffect).performClick();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		HomeTabBase tab2 = home.getPresenter();
		long t = SystemClock.uptimeMillis();
		tab2.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 400, 0));
		for (int x = 280; x >= 100; x -= 30)
			tab2.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 400, 0));
		System.out.println("DBG " + tab2.viewPager.getTransitionEffect() + " " + tab2.views.get(0).getRotationY() + " " + tab2.viewPager.getScrollX() + " " + tab2.viewPager.getWidth());
		assertTrue(tab2.views.get(0).getRotationY() > 0); // CubeIn turns the leaving page
		tab2.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 80, 400, 0));
		idle();
		assertEquals(1, tab2.viewPager.getCurrentItem());
		assertEquals(1, home.getApplicationData().getFontSize());
		assertEquals("秀人网", text(home.getSlidingMenu(), R.id.home_top_text));
		TestSupport.waitFor(() -> covered(tab2, 1));
	}

	@Test
	public void popupsChangeTheAlbumAndTheOrder() throws Exception {
		HomeActivity home = TestSupport.launch();
		HomeTabBase tab = home.getPresenter();
		home.findViewById(R.id.home_top_layout).performClick();
		idle();
		ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.home_popupwindow_display);
		assertEquals("tuigirl", text(albums.getChildAt(2), R.id.home_popupwindow_item_name));
		albums.performItemClick(albums.getChildAt(3), 3, 3);
		idle();
		assertEquals(3, tab.viewPager.getCurrentItem());
		assertEquals(3, home.getApplicationData().getFontSize());
		assertEquals("丽柜", text(home.getSlidingMenu(), R.id.home_top_text));

		home.findViewById(R.id.home_edit).performClick();
		idle();
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = (ListView) sort.getContentView().findViewById(R.id.pop_listView);
		assertEquals("顺序排列", text(rows.getChildAt(2), R.id.textView));
		rows.getChildAt(2).performClick();
		idle();
		assertEquals("0001,0002", cells(tab, 3));
		assertTrue(!sort.isShowing());
	}

	@Test
	public void lockedIssueAsksToUnlockWithPoints() throws Exception {
		HomeActivity home = TestSupport.launch();
		tap(home.getPresenter().holders.get(0).getGridView(), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("解锁rosi", text(dialog.getWindow().getDecorView(), R.id.dialog_go_shop_title));
		assertEquals("解锁需要10 R币，您有0", text(dialog.getWindow().getDecorView(), R.id.dialog_go_shop_message));
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		View sure = dialog.findViewById(R.id.dialog_go_shop_sure_layout);
		sure.performClick();
		assertEquals("R币不足，无法解锁 ~~(>_<)~~", ShadowToast.getTextOfLatestToast());

		AppDataManager data = AppDataManager.getInstance(home);
		String before = ((Album) data.listAll().get(0)).getPermission();
		PointsManager.getInstance(home).awardPoints(25);
		sure.performClick();
		assertEquals("rosi解锁成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(15, PointsManager.getInstance(home).queryPoints());
		String stored = ((Album) data.listAll().get(0)).getPermission();
		assertNotEquals(before, stored);
		assertEquals(stored, home.getApplicationData().getCachedList().get(0).getPermission());
		assertTrue(!dialog.isShowing());

		// close → Shop
		tap(home.getPresenter().holders.get(0).getGridView(), 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_go_shop_close_layout).performClick();
		assertEquals(ShopActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
