/*
 * Tests AppDataManager against the real DatabaseHelper schema under Robolectric: storing, listing,
 * updating and deleting albums; upgrading an old version-3 file; guarding against duplicates;
 * turning issue-list lines into page items; and likes, favourites and recent views. setUp clears
 * the static singletons so each test opens a new database through a new activity context, and an
 * @After check fails the test if any cursor was left open. loadAlbums is the shared fixture: two
 * visible albums plus rosi's issue list, stored the way the app stores them.
 */
package com.syvovel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.PhraseLoader;
import com.syvovel.util3.UiHelper;
import com.syvovel.util3.UnlockManager;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

/** The storage jobs through AppDataManager, on the real schema of DatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {
	Activity activity;
	AppDataManager dm;

	@Before
	public void setUp() {
		// the singletons keep their first context: start each test from a fresh one
		AppDataManager.instance = null;
		AppDataManager.dataSource = null;
		DatabaseHelper.instance = null;
		UiHelper.instance = null;
		PhraseLoader.instance = null;
		UnlockManager.instance = null;
		// A bare activity is enough as the context the singletons keep.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		dm = AppDataManager.getInstance(activity);
	}

	/** Each store call closes the cursors it opens: lists, exists checks, batch inserts. */
	@After
	public void noCursorIsLeftOpen() {
		// ShadowCloseGuard records resources that were released without close; any record that
		// mentions CursorWindow names a cursor left open.
		for (Throwable open : ShadowCloseGuard.getErrors())
			assertFalse(open.getMessage(), open.getMessage().contains("CursorWindow"));
	}

	/**
	 * Builds an album from its name, item, power and domain; the title is the name in upper case
	 * and the image path is "/Hirosi/image/<name>/". The first test shows that an album with power
	 * 0 is left out of listAll.
	 */
	static Album album(String beauty, int item, int power, String domain) {
		return new Album(beauty, domain, "", "", "", "-small", beauty.toUpperCase(), beauty,
				"/Hirosi/image/" + beauty + "/", 2, power, item, "", "", "", 10, "", 0);
	}

	/** Albums stored and loaded as HomeHandler does, and rosi's issue list stored as SaveListTask does. */
	void loadAlbums() {
		// Only the two power-1 albums are stored, so listAll returns exactly rosi and xiuren.
		dm.insertAll(Arrays.asList(album("rosi", 0, 1, "http://h/r/"), album("xiuren", 1, 1, "http://h/x/")));
		dm.loadAllCategories(activity);
		// Each line holds an issue tag, a slash, a three-digit page count and an optional title:
		// "0001/003First set" gives 3 pages titled "First set", and "0002/002" gives 2 pages with
		// no title.
		dm.populateBeauty("rosi", Arrays.asList("0001/003First set", "0002/002"), "-small");
	}

	List<PictureItem> pages(String phase) {
		return dm.listEntryPages(phase, "rosi");
	}

	@Test
	public void albumsAreInsertedListedUpdatedAndDeleted() {
		// Three albums are inserted, but the power-0 one is not listed, so two remain.
		dm.insertAll(Arrays.asList(album("rosi", 0, 1, "http://h/r/"), album("off", 1, 0, "http://h/o/"),
				album("xiuren", 2, 1, "http://h/x/")));
		List<Album> all = dm.listAll();
		assertEquals(2, all.size());
		assertEquals("xiuren", all.get(1).getBeauty());
		// xiuren reads back with item 1, its position among the listed albums, not the 2 it was
		// inserted with.
		assertEquals(1, all.get(1).getItem());

		Album changed = album("xiuren", 5, 1, "http://new/");
		changed.setLockCode("other");
		// The update takes the new domain, while the permission reads back empty even though a
		// lock code was set.
		dm.updateCategory(changed);
		Album xiuren = (Album) dm.listAll().get(1);
		assertEquals("http://new/", xiuren.getDomain());
		assertEquals("", xiuren.getPermission());

		dm.deleteCategory(all.get(0));
		// Deleting rosi also clears its mark, and xiuren moves up to first place.
		assertFalse(dm.isMarked("rosi"));
		assertEquals("xiuren", ((Album) dm.listAll().get(0)).getBeauty());
	}

	@Test
	public void anUpdateOverAVersion3DatabaseRecreatesItsTables() {
		// A database named "rosi" with a one-column table_category at version 3; storing the full
		// albums afterwards only works if the helper rebuilds the tables on upgrade.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("rosi"), null);
		old.execSQL("create table table_category ( _id Integer primary key autoincrement,beauty text)");
		old.setVersion(3);
		old.close();
		loadAlbums();
		assertEquals(2, dm.listAll().size());
		assertEquals(2, pages("0002").size());
	}

	@Test
	public void duplicatesAreNotInsertedTwice() {
		loadAlbums();
		PictureItem page = pages("0001").get(0);
		// Each store call runs twice with the same album and page, and the counts below show the
		// second call adds nothing.
		for (int i = 0; i < 2; i++) {
			dm.insertCategory(album("rosi", 0, 1, "http://h/r/"));
			dm.favoriteIssue(page);
			dm.likePicture(page);
		}
		assertEquals(2, dm.listAll().size());
		assertEquals(1, dm.listFavoriteDetails("rosi").size());
		assertEquals(1, dm.getItemsAt(0).size());
	}

	@Test
	public void issueListIsStoredAndReadBackAsPages() {
		loadAlbums();
		List<PictureItem> pages = pages("0001");
		// "003" in the line gives 3 pages for issue 0001.
		assertEquals(3, pages.size());
		PictureItem second = pages.get(1);
		// The page's summary is the issue, a slash and its zero-padded page number plus ".jpg";
		// the author is that page number.
		assertEquals("0001/002.jpg", second.getSummary());
		assertEquals("002", second.getAuthor());
		// url holds the album name and thumbUrl holds the issue tag.
		assertEquals("rosi", second.getUrl());
		assertEquals("0001", second.getThumbUrl());
		assertEquals("First set", second.getTitle());
		// position carries the issue's page count (3), not the page's index.
		assertEquals(3, second.getPosition());
		assertEquals("0001/010.jpg", second.getDetailUrl());
		// a line of exactly 8 characters takes its title from the tag
		assertEquals("0002", pages("0002").get(0).getTitle());
		// No line names issue 0003, so the result is an empty list rather than null.
		assertTrue(pages("0003").isEmpty());
	}

	@Test
	public void issueLineWindowGivesIssueAndPageNumbers() {
		// The page count is read from the three characters after the slash; a non-digit such as
		// "x36" gives 0.
		assertEquals(36, dm.parsePageNumber("0012/036Title"));
		assertEquals(0, dm.parsePageNumber("0012/x36Title"));
		// Page URLs are numbered from 001 with three-digit padding, so index 9 is page 010 and
		// index 99 is page 100.
		List<String> urls = dm.buildPageUrls("0012", 100);
		assertEquals("0012/010.jpg", urls.get(9));
		assertEquals("0012/100.jpg", urls.get(99));
	}

	@Test
	public void likesAreSavedListedPerAlbumAndRemoved() {
		loadAlbums();
		PictureItem page = pages("0001").get(1);
		dm.likePicture(page);
		// Likes are listed by album position; rosi is at 0.
		List<PictureItem> liked = dm.getItemsAt(0);
		assertEquals(1, liked.size());
		assertEquals("0001/002.jpg", liked.get(0).getSummary());
		assertEquals("002", liked.get(0).getAuthor());
		assertEquals("0001/010.jpg", liked.get(0).getDetailUrl());
		// existsTriple takes the album, then the issue, then the page.
		assertTrue(dm.existsTriple("rosi", "0001", "002"));
		// An album with no likes gives null, not an empty list, and removing the only like also
		// gives null.
		assertNull(dm.getItemsAt(1));

		dm.unlikePicture(page);
		assertNull(dm.getItemsAt(0));
	}

	@Test
	public void favouritesAreSavedListedPerAlbumAndRemoved() {
		loadAlbums();
		PictureItem page = pages("0001").get(0);
		dm.favoriteIssue(page);
		List<PictureItem> favourites = dm.listFavoriteDetails("rosi");
		assertEquals(1, favourites.size());
		assertEquals("0001", favourites.get(0).getThumbUrl());
		assertEquals("First set", favourites.get(0).getTitle());
		assertEquals("0001/010.jpg", favourites.get(0).getSummary());
		// existsPair takes the issue first, then the album.
		assertTrue(dm.existsPair("0001", "rosi"));
		// Unlike getItemsAt, the favourite list is empty rather than null when an album has none.
		assertTrue(dm.listFavoriteDetails("xiuren").isEmpty());

		dm.unfavoriteIssue(page);
		assertTrue(dm.listFavoriteDetails("rosi").isEmpty());
	}

	@Test
	public void recentlyViewedAreSavedAndListedPerAlbumAndIssue() {
		loadAlbums();
		dm.recordViewed(pages("0001").get(0));
		dm.recordViewed(pages("0001").get(2));
		dm.recordViewed(pages("0002").get(0));
		// Three viewed pages span two issues, and rosi lists two rows, one per issue; an album
		// with no views gives null.
		assertEquals(2, dm.listRecentDetails("rosi").size());
		assertNull(dm.listRecentDetails("xiuren"));

		// The views of one issue come back as one item per viewed page: pages 001 and 003 of issue
		// 0001.
		List<PictureItem> issue = dm.listRemoteItems("rosi", "0001");
		assertEquals(2, issue.size());
		assertEquals("First set", issue.get(1).getTitle());
		assertEquals("003", issue.get(1).getAuthor());
		assertEquals("0001/003.jpg", issue.get(1).getSummary());
		assertEquals("rosi", issue.get(1).getUrl());
	}
}
