/*
 * Runs the app's fetch paths against the ContentServer from TestSupport.fresh: the category list
 * into the database and ApplicationData, the offline welcome, the all-or-nothing issue lists, the
 * version switches, null bodies for failed requests, and the cookie and User-Agent handling. Every
 * fetch reports back through a main-looper Handler whose callback copies each Message into `got`.
 * answer() waits for the first copy, checks its what code and pops its body, so tests read replies
 * in arrival order. The codes 113, 1002, 1003 and so on are chosen by each test and come back
 * unchanged.
 */
package com.syvovel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.app.MainActivity;
import com.syvovel.app.R;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.util2.ConfigStore;
import com.syvovel.util3.PhraseLoader;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The fetching paths as the app calls them, against the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FetchTest {
	ContentServer server;
	Activity activity;
	ApplicationData app;
	AppDataManager dm;
	/**
	 * Copies of the delivered messages, oldest first; answer removes from the front.
	 */
	final List<Message> got = new ArrayList<>();
	Handler handler;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.fresh();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = (ApplicationData) activity.getApplication();
		dm = AppDataManager.getInstance(activity);
		// Message.obtain(m) copies the message because the looper recycles the original after the
		// callback returns; got.add returns true, so the message counts as handled.
		handler = new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m)));
	}

	/** The body the handler got with the given code. */
	String answer(int what) throws InterruptedException {
		TestSupport.waitFor(() -> !got.isEmpty());
		// Fails if the first reply carries another code, which would mean replies arrived out of
		// order or from another request.
		assertEquals(what, got.get(0).what);
		return (String) got.remove(0).obj;
	}

	String categories() throws InterruptedException {
		// loadPages fetches the category list and posts the body to the handler with the given
		// code.
		dm.loadPages(handler, 113);
		return answer(113);
	}

	@Test
	public void categoryListFillsDatabaseAndAppData() throws Exception {
		server.addIssue("ligui", 7, "Ligui new");
		String body = categories();
		// refreshFromRemote parses the body, stores the albums, and fills ApplicationData's list
		// and maps; true means it succeeded.
		assertTrue(dm.refreshFromRemote(body));
		List<Album> cached = app.getCachedList();
		assertEquals(4, cached.size());
		// xiuren is the second album in list order.
		Album xiuren = cached.get(1);
		assertEquals("秀人网", xiuren.getTitle());
		assertEquals("-like", xiuren.getImageBase());
		assertEquals(1, xiuren.getItem());
		assertEquals("解锁需要99999 R币，您有NULL", xiuren.getMessageTemplate());
		assertEquals(server.baseUrl() + "lists/xiuren.txt", xiuren.getListUrl());
		String id = TestSupport.DEVICE_ID; // the unlock code is made for this device
		// The code key starts with the device id passed twice through ContentServer.encode and cut
		// to four characters per id character.
		assertTrue(xiuren.getCodeKey().startsWith(ContentServer.encode(ContentServer.encode(id)).substring(0, 4 * id.length())));
		// The map keyed by list position holds the same Album instances as the cached list, not
		// copies.
		assertSame(cached.get(2), app.getUrlMap().get(2));
		assertEquals(server.baseUrl() + "a3/", app.getTitleMap().get("tuigirl").getDomain());
		// getPageCount is 3 in both ApplicationData's map and the stored row.
		assertEquals(3, app.getPageMap().get("ligui").getPageCount());
		List<Album> stored = dm.listAll();
		assertEquals("丽柜", stored.get(3).getTitle());
		assertEquals(3, stored.get(3).getPageCount());
		assertTrue(activity.getSharedPreferences("rosimm", Context.MODE_PRIVATE).getBoolean("initcategory", false));

		// The same body also fills the remote list and map that the issue-update check reads.
		assertTrue(dm.refreshRecent(body));
		assertEquals(4, app.getRemoteList().size());
		assertEquals(3, app.getRemoteMap().get("ligui").getMaxCount());
		assertEquals(server.baseUrl() + "lists/xiuren.txt", app.getRemoteMap().get("xiuren").getUpdateUrl());
	}

	@Test
	public void offlineWelcomeToastsAndStoresNothing() throws Exception {
		server.stop(); // offline nothing answers
		// Both the server and the active network are gone, so the welcome takes its offline
		// branch: the network toast, the failure status, and nothing stored.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity welcome = TestSupport.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
		TextView status = welcome.findViewById(R.id.welcome_status);
		TestSupport.waitFor(() -> status.getText().toString().equals("图集加载失败"));
		assertEquals("请检查网络连接..", ShadowToast.getTextOfLatestToast());
		assertFalse(welcome.findViewById(R.id.startBtn).isEnabled());
		assertTrue(dm.listAll().isEmpty());
	}

	/** loadAllCategoryPages fetches synchronously: the app runs it off the main thread. */
	Thread loadIssueLists() throws Exception {
		// The category list must be stored first, because the issue lists are fetched from the
		// list URLs it holds.
		assertTrue(dm.refreshFromRemote(categories()));
		// loadAllCategoryPages blocks while it fetches, so it runs on its own thread and the test
		// joins it.
		Thread loader = new Thread(() -> dm.loadAllCategoryPages(handler, 1002));
		loader.start();
		return loader;
	}

	@Test
	public void oneFailedIssueListStoresNone() throws Exception {
		// Port 1 on the loopback refuses the connection, so only ligui's list fails.
		server.setAlbum("ligui", "url", "http://127.0.0.1:1/lists/ligui.txt");
		Thread loader = loadIssueLists();
		loader.join(30000);
		shadowOf(Looper.getMainLooper()).idle();
		// No message is posted, and rosi's list, which was fetched without error, is not stored
		// either: one failure stores no list at all.
		assertTrue(got.isEmpty());
		assertTrue(dm.listPaged("rosi").isEmpty());
	}

	@Test
	public void versionSwitchesReachAppData() throws Exception {
		server.setVersion("verCode", "7");
		server.setVersion("verName", "2.0");
		server.setVersion("test", "1");
		server.setVersion("testCode", "110");
		server.setVersion("texiangai", 0);
		// loadOrSync posts the version body with the code given; startUpdate applies it to
		// ApplicationData.
		dm.loadOrSync(handler, 1003);
		dm.startUpdate(answer(1003));
		assertEquals(7, app.getVersionCode());
		assertEquals("2.0", app.getVersionName());
		// The APK URL is built on the server's base URL, and the file name is fixed.
		assertEquals(server.baseUrl() + "app/update.apk", app.getApkUrl());
		assertEquals("Rosimm.apk", app.getApkName());
		assertEquals(1, app.getScreenWidth());
		assertEquals(110, app.getThumbWidth());
		assertEquals(1, app.getPageSize());
		assertEquals(0, app.getTeXiangAi());
		assertEquals(0, app.getLockIndex());
	}

	@Test
	public void serverStopSwitchEndsTheVersionChecks() throws Exception {
		// The stop switch comes in the same reply as version code 5.
		server.setVersion("stop", "1");
		server.setVersion("verCode", "5");
		dm.loadOrSync(handler, 1003);
		dm.startUpdate(answer(1003));
		// The server is gone and the version code is reset, so the second check must go over the
		// network and fail.
		server.stop();
		app.setVersionCode(0);
		dm.loadOrSync(handler, 1003);
		// The failed check posts a null body; the lock index is now 1 and the version code reads 5
		// again.
		assertNull(answer(1003));
		assertEquals(1, app.getLockIndex());
		assertEquals(5, app.getVersionCode());
	}

	@Test
	public void fetchAnswersNoBodyForOtherStatusOrWhenUnreachable() throws Exception {
		PhraseLoader.getInstance(activity).loadAsync(handler, server.baseUrl() + "missing.json", 5);
		// A non-200 status and an unreachable host both give a null body rather than an error page
		// or an exception.
		assertNull(answer(5)); // a 404 page is not a reply
		server.stop();
		PhraseLoader.getInstance(activity).loadAsync(handler, server.baseUrl() + "versionbeauty.json", 6);
		assertNull(answer(6));
	}

	@Test
	public void fetchKeepsCookieAndSendsUserAgent() throws Exception {
		List<String> cookies = new ArrayList<>(), agents = new ArrayList<>();
		// The JDK HttpServer listens on a free loopback port; each request records its Cookie and
		// User-Agent headers and sets a cookie numbered by the requests seen so far.
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", ex -> {
			cookies.add(ex.getRequestHeaders().getFirst("Cookie"));
			agents.add(ex.getRequestHeaders().getFirst("User-Agent"));
			ex.getResponseHeaders().add("Set-Cookie", "sid=s" + cookies.size() + "; Path=/");
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("ok".getBytes());
			ex.close();
		});
		http.start();
		String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/x";
		try {
			PhraseLoader.getInstance(activity).loadAsync(handler, url, 1);
			assertEquals("ok", answer(1));
			// Only the name=value pair plus ";" is kept from Set-Cookie; the Path attribute is
			// dropped.
			assertEquals("sid=s1;", ConfigStore.getInstance(activity).getValue("cookie"));
			PhraseLoader.getInstance(activity).loadAsync(handler, url, 2);
			assertEquals("ok", answer(2));
		} finally {
			http.stop(0);
		}
		// The second request sent the first stored cookie, and its reply replaced it with sid=s2.
		assertEquals("sid=s1;", cookies.get(1));
		assertEquals("sid=s2;", ConfigStore.getInstance(activity).getValue("cookie"));
		// The User-Agent is "/1.0_1/Android" followed by the OS release, the device model, and a
		// 36-character run of hex digits and dashes.
		assertTrue(agents.get(0), agents.get(0).matches("/1\\.0_1/Android" + Build.VERSION.RELEASE + "/"
				+ java.util.regex.Pattern.quote(Build.MODEL) + "/[0-9a-f-]{36}"));
	}
}
