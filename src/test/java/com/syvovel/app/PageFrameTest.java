/*
 * Robolectric tests of the page frame on a 360x800 dp screen. Each test starts the app through
 * TestSupport with the server's texiangai and marketbaidu flags set. It then drives the menu
 * button, side-menu rows, Back key, banner or offline state and checks slide offsets, row colours,
 * toasts, dialogs and started activities. slide, rows, row and next do the shared waiting and
 * lookup. next relies on the app starting the next page and finishing the old one from a timer
 * thread.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.db.ApplicationData;
import com.syvovel.slidingmenu.SlidingMenu;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The page frame: sliding menu, side-menu rows, Back, network notices, the TeXiangAi page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PageFrameTest {
	/** Lets the 500 ms slide run (drawing steps the scroller) and returns the content's offset. */
	static int slide(RosiActivity page) {
		SlidingMenu menu = page.getSlidingMenu();
		Canvas canvas = new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888));
		// Eight 100 ms steps run past the 500 ms slide, so the offset read afterwards is the final
		// one.
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			menu.draw(canvas);
		}
		// Child 1 is taken as the content: a scroll of minus the menu width means the menu is
		// open, and 0 means it is shut.
		return menu.getChildAt(1).getScrollX();
	}

	static ListView rows(RosiActivity page) {
		return (ListView) page.findViewById(R.id.menu_listview);
	}

	static TextView row(RosiActivity page, String title) {
		ListView list = rows(page);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Every row must have a desktop_item_name view, and a title matching no row gives
			// null, which the tests use to check that a row is absent.
			TextView name = list.getChildAt(i).findViewById(R.id.desktop_item_name);
			if (name.getText().toString().equals(title)) return name;
		}
		return null;
	}

	static int menuButton(RosiActivity page) {
		// Pages use different menu-button ids, and any page not listed here is taken to use
		// home_more.
		if (page instanceof ShakeActivity) return R.id.more;
		if (page instanceof SetActivity) return R.id.set_more;
		if (page instanceof TeXiangAiActivity) return R.id.texiangai_more;
		return R.id.home_more;
	}

	/** Waits for the page the last one asked for (a Timer thread starts it and closes the old one), then starts it. */
	static RosiActivity next(Activity from) throws Exception {
		// Waits for both the started intent and the old page finishing, since the timer thread
		// does both and checking only one could run ahead of the other.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && from.isFinishing());
		return (RosiActivity) TestSupport.follow(from);
	}

	/** The app's start, the server's texiangai and marketbaidu flags as given. */
	static RosiActivity start(int texiangai, int marketbaidu) throws Exception {
		// The flags are set on the server before the first activity is built.
		return TestSupport.launch(server -> {
			server.setVersion("texiangai", texiangai);
			server.setVersion("marketbaidu", marketbaidu);
		});
	}

	/**
	 * On every page the menu button slides the menu open and shut; each side-menu row (with the
	 * server's texiangai and marketbaidu flags 1) opens its page 300 ms later and closes the old
	 * one; the current page's row is highlighted.
	 */
	@Test
	public void menuButtonAndSidebarRowsReachEveryPage() throws Exception {
		RosiActivity page = start(1, 1);
		ApplicationData app = page.getApplicationData();
		int width = app.getMenuWidth();
		assertTrue(width > 0);
		// Titles and pages share one order, so a row code indexes both the title to tap and the
		// class expected to open.
		String[] titles = {"首页", "足迹", "欲望", "收藏", "喜欢", "下载", "R币", "找妹", "设置"};
		Class<?>[] pages = {HomeActivity.class, RecentlyActivity.class, TeXiangAiActivity.class, FavoriteActivity.class,
				LikeActivity.class, DownActivity.class, ShopActivity.class, ShakeActivity.class, SetActivity.class};
		// The codes go Home, Recently, TeXiangAi, Shop, Favorite, Like, Down, Shake, Set and back
		// to Home, so every page's own menu button and highlighted row are tested once.
		for (int code : new int[] {1, 2, 5, 3, 4, 6, 7, 8, 0}) {
			View more = page.findViewById(menuButton(page));
			more.performClick();
			// An open menu means the content is scrolled by minus the menu width, and the page
			// name labels a failure.
			assertEquals(page.getClass().getSimpleName(), -width, slide(page));
			assertTrue(app.getMenuOpen());
			more.performClick();
			assertEquals(0, slide(page));
			assertFalse(app.getMenuOpen());
			// The third click reopens the menu so a row can be tapped.
			more.performClick();
			slide(page);
			assertEquals(9, rows(page).getChildCount());
			assertEquals(width, rows(page).getWidth()); // the menu fills the strip the content uncovers
			int current = Arrays.asList(pages).indexOf(page.getClass());
			// The current page's row is fully opaque white, and other rows are white at half
			// alpha.
			assertEquals(0xffffffff, row(page, titles[current]).getCurrentTextColor());
			// The order never targets the current page, so the target row is always a dimmed one.
			assertEquals(0x7fffffff, row(page, titles[code]).getCurrentTextColor());
			((View) row(page, titles[code]).getParent()).performClick();
			RosiActivity old = page;
			page = next(old);
			assertEquals(pages[code], page.getClass());
			// The old page's menu slides shut once the new page is open.
			assertEquals(0, slide(old));
		}
	}

	/**
	 * With the flags 0 the 欲望 row is left out, the highlight still follows the page (row ids,
	 * not positions), and the R币 row only shows the notice.
	 */
	@Test
	public void withoutFlagsTheMenuHidesTeXiangAiAndShopShowsNotice() throws Exception {
		start(0, 0);
		// The page is built directly after start set up the app with both flags 0, so its menu is
		// built without the 欲望 row.
		RosiActivity page = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		page.findViewById(R.id.more).performClick();
		slide(page);
		assertEquals(8, rows(page).getChildCount());
		assertNull(row(page, "欲望"));
		// 找妹 is still highlighted although the rows after the missing one moved up by one
		// position.
		assertEquals(0xffffffff, row(page, "找妹").getCurrentTextColor());
		assertEquals(0x7fffffff, row(page, "设置").getCurrentTextColor());
		((View) row(page, "R币").getParent()).performClick();
		// 500 ms of looper time covers the delay before the row's action runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("此栏目正在开发中！", ShadowToast.getTextOfLatestToast());
		// Real time plus an idle gives a timer thread, if one exists, the chance to post a start,
		// and none is expected.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());
		assertEquals(0, slide(page));
	}

	static void back(Activity page) {
		// Only ACTION_DOWN is sent, and idle runs whatever the key handling posts.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Back closes an open menu; then the first press warns, a second within 2 s exits; other keys pass. */
	@Test
	public void backClosesMenuThenTwoPressesExit() throws Exception {
		RosiActivity home = start(0, 0);
		home.findViewById(R.id.home_more).performClick();
		int width = home.getApplicationData().getMenuWidth();
		assertEquals(-width, slide(home));
		back(home);
		assertEquals(0, slide(home));
		assertFalse(home.getApplicationData().getMenuOpen());
		assertFalse(home.isFinishing());
		// Reset so the toast count below counts from this point.
		ShadowToast.reset();
		back(home);
		assertEquals("再按一次返回键,可直接退出程序", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2100); // the code times the presses on the wall clock
		back(home);
		// After 2.1 s the third press counts as a first press again and warns once more, which
		// makes two toasts since the reset.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
		// This press comes within 2 s of the previous one, so the page finishes.
		back(home);
		assertTrue(home.isFinishing());
		// other keys (volume and the rest) go on to the system
		assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	/** The TeXiangAi page's back button returns Home and closes the page. */
	@Test
	public void teXiangAiBackReturnsHome() throws Exception {
		RosiActivity home = start(1, 0);
		// With texiangai set to 1, the home banner opens the TeXiangAi page.
		home.findViewById(R.id.home_banner).performClick();
		RosiActivity page = next(home);
		assertEquals(TeXiangAiActivity.class, page.getClass());
		page.findViewById(R.id.go_back).performClick();
		assertEquals(HomeActivity.class, next(page).getClass());
	}

	/**
	 * Offline, a page shows the offline notice and the no-network dialog, even when the first
	 * offline page is not Home; its 设置 opens the system settings and closes the dialog.
	 */
	@Test
	public void offlineNoticeAndNoNetworkDialog() throws Exception {
		RosiActivity home = start(0, 0);
		ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
		// With no active network the app is offline for pages built after this, while Home was
		// built online, so FavoriteActivity is the first offline page.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowToast.reset();
		RosiActivity page = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		assertEquals("无网络连接，将使用缓存模式！", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// This id is the dialog's 设置 view, and clicking it must start the system settings action.
		dialog.findViewById(R.id.dialog_clear_cache_sure_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
	}
}
