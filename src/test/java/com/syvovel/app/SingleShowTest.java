/*
 * Robolectric tests of the Single grid and the Show pager. setUp launches the app with an extra
 * empty rosi issue. openSingle sets the ApplicationData fields a grid tap sets before building
 * SingleActivity. openShow taps a grid cell and builds ShowActivity from the intent Single
 * started, so Show gets exactly what Single passed on. The in_activity extra names the page that
 * back leads to. The tests check listing, favourite, back, swiping, rotation, download, delete and
 * like, both in the views and in AppDataManager rows.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.syvovel.TestSupport;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J16 Single and J17 Show, begun behind the unlock check: after the real start (albums and issue
 * lists from the content stand-in), with the state a grid tap sets (PagerController.openItem).
 */
@RunWith(RobolectricTestRunner.class)
public class SingleShowTest {
	/**
	 * The application object all pages share; tests write its fields to set the state a page reads
	 * when it starts.
	 */
	ApplicationData app;
	AppDataManager dm;

	@Before
	public void setUp() throws Exception {
		// Adds a rosi issue served with no pictures, so the empty-grid case can be checked.
		Activity home = TestSupport.launch(server -> server.addIssue("rosi", 0, "No pictures yet"));
		app = (ApplicationData) home.getApplication();
		dm = AppDataManager.getInstance(home);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** As PagerController.openItem → openSingleActivity does for issue of album 0 (rosi). */
	SingleActivity openSingle(String issue, int from) throws InterruptedException {
		// The session id carries the issue number. Font size 0 and the opened flag are set as a
		// grid tap sets them.
		app.setSessionId(issue);
		app.setOpenedSingle(true);
		app.setFontSize(0);
		// in_activity names the page back leads to: 3 leads to FavoriteActivity and 5 to
		// DownActivity in these tests.
		return startSingle(new Intent(app, SingleActivity.class).putExtra("in_activity", from));
	}

	SingleActivity startSingle(Intent intent) throws InterruptedException {
		SingleActivity single = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
		// Items load in the background. null means not loaded yet, while an empty list counts as
		// loaded, which the empty-issue check relies on.
		TestSupport.waitFor(() -> single.getPresenter().getItems() != null);
		return single;
	}

	static GridView grid(SingleActivity single) {
		return (GridView) single.findViewById(R.id.single_gridView);
	}

	static Button button(Activity a, int id) {
		return (Button) a.findViewById(id);
	}

	static String title(ShowActivity show) {
		return ((TextView) show.findViewById(R.id.show_title)).getText().toString();
	}

	/**
	 * Takes the next started intent and fails unless it targets the expected class.
	 */
	static Intent next(Activity a, Class<?> expected) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A grid tap on Single, then the Show page it starts. */
	static ShowActivity openShow(SingleActivity single, int position) {
		GridView grid = grid(single);
		// The grid is not laid out in the test, so the cell is built with getView before the tap.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		ShowActivity show = Robolectric.buildActivity(ShowActivity.class, next(single, ShowActivity.class))
				.setup().get();
		// 1.2 s of simulated time lets the pager settle on its position and set the title.
		idle(1200);
		return show;
	}

	/** The name a download gets: hidden (.his) by default, as Settings' "hide downloaded pictures". */
	File downloaded(String issue, String name) {
		// The suffix is read at call time, so a change of the hide setting changes the expected
		// file name.
		return new File(Environment.getExternalStorageDirectory(),
				"Hirosi/image/rosi/" + issue + "/" + name + (app.getHideDownloaded() ? ".his" : ".jpg"));
	}

	/** Downloaded pictures of rosi's issue, where DownloadScanTask and the local mode look. */
	File localIssue(String issue, String... names) throws Exception {
		// The same placeholder JPEG is copied under each name, so the local mode finds real,
		// readable files.
		for (String name : names) {
			downloaded(issue, name).getParentFile().mkdirs();
			Files.copy(Paths.get("stubs/contentserver/data/placeholder.jpg"), downloaded(issue, name).toPath());
		}
		return downloaded(issue, names[0]).getParentFile();
	}

	@Test
	public void singleListsTheIssuePicturesFromTheStandIn() throws Exception {
		SingleActivity single = openSingle("0001", 0);
		// The served issue 0001 has five pictures; the first carries the summary 0001/001.jpg.
		assertEquals(5, grid(single).getAdapter().getCount());
		PictureItem first = (PictureItem) grid(single).getAdapter().getItem(0);
		assertEquals("0001/001.jpg", first.getSummary());
		assertEquals("收藏", button(single, R.id.single_favorite).getText().toString());
		// an issue served with no pictures: the grid is shown empty once the retries are done
		assertEquals(0, grid(openSingle("0004", 0)).getAdapter().getCount());
	}

	@Test
	public void favoriteButtonAddsAndRemovesTheIssue() throws Exception {
		SingleActivity single = openSingle("0002", 0);
		button(single, R.id.single_favorite).performClick();
		idle(1200);
		assertEquals("已收藏", button(single, R.id.single_favorite).getText().toString());
		// Favouriting stores one row under album rosi whose thumb url is the issue number.
		assertEquals(1, dm.listFavoriteDetails("rosi").size());
		assertEquals("0002", ((PictureItem) dm.listFavoriteDetails("rosi").get(0)).getThumbUrl());

		// A new Single on the same issue reads the stored row, so its button offers removal.
		SingleActivity again = openSingle("0002", 0);
		assertEquals("取消收藏", button(again, R.id.single_favorite).getText().toString());
		button(again, R.id.single_favorite).performClick();
		idle(1200);
		assertEquals("收藏", button(again, R.id.single_favorite).getText().toString());
		assertEquals(0, dm.listFavoriteDetails("rosi").size());
	}

	@Test
	public void backReturnsToTheOriginAlsoThroughShow() throws Exception {
		// With origin 3, back from Single goes to FavoriteActivity, and so does the path from Show
		// through Single.
		SingleActivity single = openSingle("0001", 3);
		button(single, R.id.single_back).performClick();
		next(single, FavoriteActivity.class);

		ShowActivity show = openShow(openSingle("0001", 3), 1);
		button(show, R.id.show_back).performClick();
		// Show's back goes to Single first, and Single's back must still reach FavoriteActivity,
		// so the origin survives the detour.
		SingleActivity back = startSingle(next(show, SingleActivity.class));
		button(back, R.id.single_back).performClick();
		next(back, FavoriteActivity.class);
	}

	@Test
	public void tapOpensShowAtThatPictureAndSwipeChangesPictureAndTitle() throws Exception {
		ShowActivity show = openShow(openSingle("0001", 0), 2);
		// Position 2 is the third picture, so the title shows 003/5. Swiping to 3 gives 004/5 and
		// stores 3 as the shared picture index.
		assertEquals(2, show.getPresenter().getViewPager().getCurrentItem());
		assertEquals("003/5", title(show));
		show.getPresenter().getViewPager().setCurrentItem(3);
		idle(1200);
		assertEquals("004/5", title(show));
		assertEquals(3, app.getPictureIndex());
		// the viewed pictures are recorded for Recently
		assertFalse(dm.listRecent("rosi", "0001").isEmpty());
	}

	@Test
	public void rotateTurnsTheCachedPicture() throws Exception {
		app.setDiscCache(true); // Settings: disc cache on
		ShowActivity show = openShow(openSingle("0001", 0), 0);
		String url = UiHelper.getInstance(show).buildItemUrl(0, "0001/001.jpg", app);
		// Rotation works on the disk-cached file, so the test waits until the picture is in the
		// cache.
		TestSupport.waitFor(() -> DiskCacheUtils.findInCache(url, show.getImageLoader().getDiskCache()) != null);
		ImageView view = (ImageView) show.getPresenter().getViewPager().findViewWithTag(0);
		Object before = view.getDrawable();
		button(show, R.id.show_2_left).performClick();
		// Left gives 270 and right then adds 90 for 360. The angle is therefore not wrapped to 0
		// on the way up.
		assertEquals(270f, app.getRotationAngle(), 0f);
		// A rotation replaces the page's drawable with a new object.
		assertTrue(before != view.getDrawable());
		button(show, R.id.show_2_Right).performClick();
		assertEquals(360f, app.getRotationAngle(), 0f);

		app.setDiscCache(false);
		button(show, R.id.show_2_left).performClick();
		// With the disc cache off, rotation is refused and the not-disc-mode toast is shown.
		assertEquals(show.getString(R.string.classShowListener_not_Disc_mode_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadSavesTheFileWhosePathTheToastShows() throws Exception {
		ShowActivity show = openShow(openSingle("0001", 0), 1);
		button(show, R.id.show_down).performClick();
		TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件保存在："));
		// The path after the toast's prefix must equal the expected download name, which ends in
		// .his by default.
		String path = ShadowToast.getTextOfLatestToast().substring("文件保存在：".length());
		assertEquals(downloaded("0001", "002").getPath(), path);
		assertTrue(new File(path).length() > 0);

		// the server gone: the failure is told, and no empty picture is left behind
		TestSupport.server.stop();
		// The test swipes to picture 3 after the server stops and then downloads it. The download
		// must fail and leave no 003 file.
		show.getPresenter().getViewPager().setCurrentItem(2);
		idle(1200);
		button(show, R.id.show_down).performClick();
		TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(downloaded("0001", "003").exists());
	}

	@Test
	public void deleteRemovesThePictureAndKeepsShowingTheRightOne() throws Exception {
		// Three pictures are written to disk, and the local mode makes Show list them instead of
		// served ones.
		File dir = localIssue("0002", "001", "002", "003");
		app.setLocalMode(true);
		ShowActivity show = openShow(openSingle("0002", 5), 2);
		List pictures = show.getPresenter().getPictureList();
		// Show opens on the last of three pictures, index 2. Deleting it moves the pager to index
		// 1, whose author is kept to compare with the title afterwards.
		String shown = ((PictureItem) pictures.get(1)).getAuthor();

		button(show, R.id.show_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_layout).performClick();
		idle(1200);
		// The file, the list entry and the index all shrink together, and the title shows the
		// remaining picture out of 2.
		assertEquals(2, dir.list().length);
		assertEquals(2, show.getPresenter().getPictureList().size());
		assertEquals(1, app.getPictureIndex());
		assertEquals(1, show.getPresenter().getViewPager().getCurrentItem());
		assertEquals(shown + "/2", title(show));

		// "never show": deleted now, and the next delete asks no more
		button(show, R.id.show_del).performClick();
		// The never-show button deletes the picture as well as turning the question off.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_never_show_layout).performClick();
		idle(1200);
		assertEquals(1, dir.list().length);
		Dialog asked = ShadowDialog.getLatestDialog();
		button(show, R.id.show_del).performClick();
		idle(1200);
		// No new dialog appears: the latest is still the one answered before.
		assertEquals(asked, ShadowDialog.getLatestDialog());
		assertEquals(0, dir.list().length);
		next(show, DownActivity.class); // nothing left: back to the page it came from
	}

	@Test
	public void likeAndUnlikeChangeTheLikeList() throws Exception {
		ShowActivity show = openShow(openSingle("0001", 0), 1);
		assertEquals("喜欢", button(show, R.id.show_like).getText().toString());
		button(show, R.id.show_like).performClick();
		idle(1200);
		assertEquals("已喜欢", button(show, R.id.show_like).getText().toString());
		// getItemsAt(0) returns the like list: one row whose author is 002, the picture at
		// position 1.
		List liked = dm.getItemsAt(0);
		assertEquals(1, liked.size());
		assertEquals("002", ((PictureItem) liked.get(0)).getAuthor());

		// opened from the Like page (LikeListener.openPage, the list LikeLoadTask stores)
		app.getBeautyMap().put(0, liked);
		app.setPictureIndex(0);
		app.setOpenedShow(true);
		ShowActivity fromLike = Robolectric.buildActivity(ShowActivity.class,
				new Intent(app, ShowActivity.class).putExtra("in_activity", 4)).setup().get();
		idle(1200);
		assertEquals("取消喜欢", button(fromLike, R.id.show_like).getText().toString());
		button(fromLike, R.id.show_like).performClick();
		idle(1200);
		assertEquals("喜欢", button(fromLike, R.id.show_like).getText().toString());
		// After the last unlike the list is null rather than empty.
		assertNull(dm.getItemsAt(0));
	}
}
