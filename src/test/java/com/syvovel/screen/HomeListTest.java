/*
 * Drives Home and the list pages on a 360×800 dp screen: one pager page per album, the effect
 * chosen in Settings, the album and order popups, the banner, the points unlock dialog, the UGC
 * menu, the Recently, Favorite and Like pages, the Down page, and new issues picked up at start.
 * The helpers read what was actually rendered: cells() joins the texts of one page's laid-out grid
 * cells, covered() tells whether every cell has its image, and tap() clicks a cell and idles the
 * main looper so dialogs, toasts and started activities land. tab() maps each page activity to its
 * HomeTabBase presenter, whose holders, views and viewPager are indexed by album position.
 */
package com.syvovel.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.app.*;
import com.syvovel.db.AppDataManager;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;

import java.io.File;
import java.nio.file.Files;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home and the list pages (J8–J15): pager of albums, popups, unlock check, UGC menu, Recently / Favorite / Like / Down, issue update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeListTest {

	static void idle() {
		// Runs everything queued on the main looper, such as click results, popups and posted list
		// updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The texts of a page's grid cells, in order. */
	static String cells(HomeTabBase tab, int page) {
		// Counts only the children laid out, so a page with no rows gives "".
		GridView grid = tab.holders.get(page).getGridView();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) sb.append(i > 0 ? "," : "").append(text(grid.getChildAt(i), R.id.home_gv_item__text));
		return sb.toString();
	}

	static boolean covered(HomeTabBase tab, int page) {
		GridView grid = tab.holders.get(page).getGridView();
		for (int i = 0; i < grid.getChildCount(); i++)
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.home_gv_item_image)).getDrawable() == null) return false;
		// An empty grid gives false, so waits on covered() cannot pass before rows exist.
		return grid.getChildCount() > 0;
	}

	static void tap(GridView grid, int position) {
		// Position and id are both the cell index; the idle afterwards lets a dialog or started
		// activity appear.
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	/** Opens a page the way a menu jump does (no extras) and waits until its grids are built. */
	static <T extends RosiActivity> T open(Class<T> page, final int album) throws Exception {
		final T activity = Robolectric.buildActivity(page).setup().get();
		// Waits on the given album's grid, since the rows load in the background after setup.
		TestSupport.waitFor(() -> tab(activity).holders.get(album).getGridView().getChildCount() > 0);
		return activity;
	}

	static HomeTabBase tab(RosiActivity page) {
		if (page instanceof HomeActivity) return ((HomeActivity) page).getPresenter();
		if (page instanceof FavoriteActivity) return ((FavoriteActivity) page).getPresenter();
		if (page instanceof DownActivity) return ((DownActivity) page).getPresenter();
		if (page instanceof LikeActivity) return ((LikeActivity) page).getPresenter();
		// Any class other than the four above is treated as RecentlyActivity.
		return ((RecentlyActivity) page).getPresenter();
	}

	@Test
	public void homeShowsOnePagePerAlbumAndSwipesWithTheEffectChosenInSettings() throws Exception {
		// pages are keyed by list position, whatever the album numbers (rosi's given as 4)
		HomeActivity home = TestSupport.launch(server -> server.setAlbum("rosi", "beautyItem", 4));
		HomeTabBase tab = home.getPresenter();
		// Four albums give four page views.
		assertEquals(4, tab.views.size());
		// rosi's issues appear newest first, and ligui's page at position 3 does too.
		assertEquals("0003,0002,0001", cells(tab, 0));
		assertEquals("0002,0001", cells(tab, 3));
		// xiuren's cells show its issue tags wrapped in its label text, while tuigirl's show issue
		// titles.
		assertEquals("第0004期,第0003期,第0002期,第0001期", cells(tab, 1));
		assertEquals("Tuigirl red dress,Tuigirl morning,Tuigirl balcony", cells(tab, 2));
		TestSupport.waitFor(() -> covered(tab, 0));

		// Settings: one tap on the effect row (3D effect A → B), then back to Home
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// One click moves the effect setting a single step; the Home built next reads it.
		set.findViewById(R.id.set_layout_pagereffect).performClick();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		HomeTabBase tab2 = home.getPresenter();
		tab2.viewPager.beginFakeDrag(); // a swipe to the left
		// A drag of -250 px moves toward the next page; the leaving page's positive rotationY
		// shows the cube effect is in use.
		tab2.viewPager.fakeDragBy(-250);
		assertTrue(tab2.views.get(0).getRotationY() > 0); // the leaving page turns as the inside of a cube (CubeIn)
		tab2.viewPager.endFakeDrag();
		idle();
		assertEquals(1, tab2.viewPager.getCurrentItem());
		// getFontSize tracks the current album: 1 after this swipe, 3 after picking ligui from the
		// popup.
		assertEquals(1, home.getApplicationData().getFontSize());
		assertEquals("秀人网", text(home.getSlidingMenu(), R.id.home_top_text));
		TestSupport.waitFor(() -> covered(tab2, 1));
	}

	@Test
	public void popupsChangeTheAlbumAndTheOrderAndTheBannerOpensTeXiangAi() throws Exception {
		// A "texiangai" value of 1 makes the banner show.
		HomeActivity home = TestSupport.launch(server -> server.setVersion("texiangai", 1));
		HomeTabBase tab = home.getPresenter();
		home.findViewById(R.id.home_top_layout).performClick();
		idle();
		ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.home_popupwindow_display);
		assertEquals("tuigirl", text(albums.getChildAt(2), R.id.home_popupwindow_item_name));
		// Picking row 3 moves the pager to that album and updates the top-bar title.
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
		// Row 2 of the sort popup turns ligui's "0002,0001" into "0001,0002" and closes the popup.
		rows.getChildAt(2).performClick();
		idle();
		assertEquals("0001,0002", cells(tab, 3));
		assertTrue(!sort.isShowing());

		ImageView banner = (ImageView) home.findViewById(R.id.home_banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		TestSupport.waitFor(() -> banner.getDrawable() != null);
		banner.performClick();
		// The banner starts TeXiangAiActivity and finishes Home.
		assertEquals(TeXiangAiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void lockedIssueAsksToUnlockWithPoints() throws Exception {
		HomeActivity home = TestSupport.launch();
		// Cell 1 of rosi is issue 0002; the album is locked, so a dialog opens and nothing starts.
		tap(home.getPresenter().holders.get(0).getGridView(), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("解锁rosi", text(dialog.getWindow().getDecorView(), R.id.dialog_go_shop_title));
		// The dialog shows the cost of 10 and the current balance of 0.
		assertEquals("解锁需要10 R币，您有0", text(dialog.getWindow().getDecorView(), R.id.dialog_go_shop_message));
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		View sure = dialog.findViewById(R.id.dialog_go_shop_sure_layout);
		// Confirming with too few points only toasts and leaves the album locked.
		sure.performClick();
		assertEquals("R币不足，无法解锁 ~~(>_<)~~", ShadowToast.getTextOfLatestToast());

		AppDataManager data = AppDataManager.getInstance(home);
		String before = ((Album) data.listAll().get(0)).getPermission();
		// With 25 points the unlock succeeds and 10 are spent, leaving 15.
		PointsManager.getInstance(home).awardPoints(25);
		sure.performClick();
		assertEquals("rosi解锁成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(15, PointsManager.getInstance(home).queryPoints());
		String stored = ((Album) data.listAll().get(0)).getPermission();
		assertNotEquals(before, stored);
		// The new permission is written to both the database row and the cached Album.
		assertEquals(stored, home.getApplicationData().getCachedList().get(0).getPermission());
		assertTrue(!dialog.isShowing());

		// the code stored for another device: illegal unlock
		TelephonyManager phone = home.getSystemService(TelephonyManager.class);
		// With another device id the stored unlock code no longer matches, so the tap only toasts.
		shadowOf(phone).setDeviceId("358240051111110999");
		tap(home.getPresenter().holders.get(0).getGridView(), 0);
		assertEquals("非法解锁！", ShadowToast.getTextOfLatestToast());
		shadowOf(phone).setDeviceId(TestSupport.DEVICE_ID);

		// close → Shop
		tap(home.getPresenter().holders.get(0).getGridView(), 0);
		// The close button of the dialog the tap opens starts ShopActivity and finishes Home.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_go_shop_close_layout).performClick();
		assertEquals(ShopActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void ugcMenuOpensRecentlyFavoriteLikeAndFromAListPageHome() throws Exception {
		HomeActivity home = TestSupport.launch();
		int[] items = { R.id.ugc_recently, R.id.ugc_favorite, R.id.ugc_like, R.id.ugc_set };
		Class<?>[] pages = { RecentlyActivity.class, FavoriteActivity.class, LikeActivity.class, HomeActivity.class };
		for (int i = 0; i < items.length; i++) {
			// Round 0 uses the launched Home, rounds 1 and 2 a new Home, and round 3 a
			// FavoriteActivity whose settings item leads back to Home.
			final RosiActivity page = i == 0 ? home
					: Robolectric.buildActivity((Class<? extends RosiActivity>) (i < 3 ? HomeActivity.class : FavoriteActivity.class)).setup().get();
			// ugcView is null until the page has bound it, so clicks before then would miss the
			// menu.
			TestSupport.waitFor(() -> tab(page).ugcView != null); // a list page binds it once loaded
			page.findViewById(R.id.ugc).performClick();
			idle();
			assertEquals(View.VISIBLE, page.findViewById(R.id.ugc_layout).getVisibility());
			page.findViewById(items[i]).performClick();
			// Each menu item starts its page and finishes the current one; the wait covers both
			// steps.
			TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null && page.isFinishing());
			assertEquals(pages[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void recentlyFavoriteAndLikeListSavedRowsAndTheirTapsAskToUnlock() throws Exception {
		HomeActivity home = TestSupport.launch();
		AppDataManager data = AppDataManager.getInstance(home);
		// the first picture of rosi's issue 0002 as the Single and Show pages hold it
		PictureItem picture = (PictureItem) data.listEntryPages("0002", "rosi").get(0);
		data.recordViewed(picture); // viewed in Show
		data.favoriteIssue(picture); // 收藏 on Single
		data.likePicture(picture); // 喜欢 in Show
		data.favoriteIssue((PictureItem) data.listEntryPages("0003", "rosi").get(0));
		Class<?>[] pages = { RecentlyActivity.class, FavoriteActivity.class, LikeActivity.class };
		// Recently shows one row per viewed issue, Favorite one per favourited issue, and Like the
		// issue and page.
		String[] shown = { "0002", "0002,0003", "0002 - 001" };
		for (int i = 0; i < pages.length; i++) {
			RosiActivity page = open((Class<RosiActivity>) pages[i], 0);
			assertEquals(shown[i], cells(tab(page), 0));
			// xiuren has no saved rows, so its page stays empty.
			assertEquals("", cells(tab(page), 1));
			// rosi is still locked, so a tap on a saved row asks to unlock and starts nothing.
			tap(tab(page).holders.get(0).getGridView(), 0);
			assertEquals("解锁rosi", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_go_shop_title));
			assertEquals(null, shadowOf(page).getNextStartedActivity());
		}
		// the sort popup on a list page orders that page's rows
		FavoriteActivity favorite = open(FavoriteActivity.class, 0);
		favorite.findViewById(R.id.home_edit).performClick();
		idle();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.pop_listView)).getChildAt(2).performClick();
		idle();
		// The sort row reorders the favourites to "0003,0002".
		assertEquals("0003,0002", cells(favorite.getPresenter(), 0));

		// the lists land while a finger is on the albums: their grids still get their rows
		PausedExecutorService lists = new PausedExecutorService();
		// AsyncTasks now queue in the paused executor, so the lists only arrive at runAll, while
		// the drag is still under way.
		ShadowPausedAsyncTask.overrideExecutor(lists);
		FavoriteActivity swiped = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
		swiped.getPresenter().viewPager.beginFakeDrag();
		swiped.getPresenter().viewPager.fakeDragBy(-100);
		lists.runAll();
		idle();
		// The rows still reach the grid even though they landed in the middle of the drag.
		assertEquals("0002,0003", cells(swiped.getPresenter(), 0));
	}

	@Test
	public void downListsDownloadedFoldersPerAlbumAndOpensSingleLocally() throws Exception {
		HomeActivity home = TestSupport.launch();
		String root = Environment.getExternalStorageDirectory().getPath();
		// Three-byte files under the app's image folder: rosi's issue 0002 page 003 and ligui's
		// issue 0001 page 001.
		for (String path : new String[] { "/Hirosi/image/rosi/0002/003.jpg", "/Hirosi/image/ligui/0001/001.jpg" }) {
			File file = new File(root + path);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		}
		// ligui is current on Home, but the Down page is still waited on and checked at album 0.
		home.getPresenter().viewPager.setCurrentItem(3); // ligui is the current album
		DownActivity down = open(DownActivity.class, 0);
		assertEquals("0002", cells(down.getPresenter(), 0));
		assertEquals("0001", cells(down.getPresenter(), 3));
		// xiuren has no downloaded folder, so its grid has no children.
		assertEquals(0, tab(down).holders.get(1).getGridView().getChildCount());
		down.getPresenter().viewPager.setCurrentItem(0);
		tap(down.getPresenter().holders.get(0).getGridView(), 0);
		Intent single = shadowOf(down).peekNextStartedActivity();
		assertEquals(SingleActivity.class.getName(), single.getComponent().getClassName());
		// The page starts Single with "in_activity" set to 5, turns on local mode, and stores the
		// issue as the session id.
		assertEquals(5, single.getIntExtra("in_activity", 0));
		assertTrue(down.getApplicationData().getLocalMode());
		assertEquals("0002", down.getApplicationData().getSessionId());
		final Activity page = TestSupport.follow(down); // Single lists the local picture
		GridView grid = (GridView) page.findViewById(R.id.single_gridView);
		TestSupport.waitFor(() -> grid.getChildCount() == 1);
		assertTrue(((PictureItem) grid.getAdapter().getItem(0)).getLocalPath().startsWith("file://"));
		assertEquals("已下载", text(page.getWindow().getDecorView(), R.id.single_favorite));
	}

	@Test
	public void grownIssueCountOnTheServerAddsTheNewIssues() throws Exception {
		HomeActivity first = TestSupport.launch();
		TestSupport.server.addIssue("tuigirl", 5, "Tuigirl new");
		// the next start: a new process (startup check not done yet), lock off, splash → Home
		first.getApplicationData().setStartupChecked(false);
		first.getSharedPreferences("rosimm", Context.MODE_PRIVATE).edit().putBoolean("isNeedLock", false).commit();
		Activity splash = TestSupport.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
		TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		HomeActivity home = (HomeActivity) TestSupport.follow(splash);
		// The update toast names tuigirl's new issue count of 4.
		TestSupport.waitFor(() -> "推女郎今日更新至 4 期".equals(ShadowToast.getTextOfLatestToast()));
		idle();
		// The new issue comes first on tuigirl's page, and four issues are stored, matching the
		// album's getAllPhrase.
		assertEquals("Tuigirl new,Tuigirl red dress,Tuigirl morning,Tuigirl balcony", cells(home.getPresenter(), 2));
		assertEquals(4, AppDataManager.getInstance(home).listPaged("tuigirl").size());
		assertEquals(4, ((Album) AppDataManager.getInstance(home).listAll().get(2)).getAllPhrase());
	}
}
