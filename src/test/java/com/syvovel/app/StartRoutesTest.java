/*
 * Drives every route out of the launcher MainActivity: the welcome screen on a fresh install, the
 * splash when the lock is off, the server stop switch, and the gesture lock (set, unlock, and the
 * countdown after wrong patterns). Which route is taken depends on flags in the "rosimm"
 * preferences ("isWelocome5", "isNeedLock"), so tests write those flags with commit before
 * starting. start() builds the launcher and uses TestSupport.follow to return the activity it
 * started, and the test then checks that activity's type. draw() turns a list of cells on a 3×3
 * grid into one finger's touch events on the lock view. TestSupport.launch or TestSupport.fresh
 * sets up the server and stored state first.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.app.lock.UnlockGesturePasswordActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.PictureItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start (J1–J4): each route from the launcher MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

	/**
	 * The private preferences file holding the flags these tests set and read: "isNeedLock",
	 * "isWelocome5", "initcategory" and "initphrase".
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
	}

	/**
	 * Builds the launcher through resume, then returns the activity it started, so the returned
	 * type shows which route MainActivity chose.
	 */
	static Activity start() throws Exception {
		return TestSupport.follow(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/**
	 * One pager page per listed album, so the routes that reach Home expect 4.
	 */
	static int pages(Activity home) {
		return ((ViewPager) home.findViewById(R.id.home_pager)).getAdapter().getCount();
	}

	/** Draws the cells (0..8, row by row) on the lock screen's pattern view with one finger. */
	static void draw(Activity lock, int... cells) {
		View view = lock.findViewById(R.id.gesturepwd_unlock_lockview);
		// A cell is a third of the shorter side; for a 300×300 view the size is 100, and cell 5
		// (row 1, column 2) is touched at (250, 150).
		float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
		// Every event shares this one timestamp for its down time and event time.
		long t = SystemClock.uptimeMillis();
		// The loop runs cells.length + 1 times, and Math.min repeats the last cell on the final
		// pass: cells 0,1,2 give DOWN at 0, MOVE at 1, MOVE at 2, then UP at 2.
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * size, (cell / 3 + 0.5f) * size, 0));
		}
		// Runs the main-looper work the gesture posted, so prompt text, toasts and finishing are
		// visible to the caller.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String prompt(Activity lock) {
		// The lock screen's prompt text, which the lock tests compare with each expected stage.
		return ((TextView) lock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString();
	}

	/** A second start (the welcome done) with the gesture lock switched off as Settings stores it. */
	static Activity splash() throws Exception {
		// Written with commit, not apply, so MainActivity reads the lock as off; the route only
		// reaches the splash once an earlier launch has cleared "isWelocome5".
		prefs(RuntimeEnvironment.getApplication()).edit().putBoolean("isNeedLock", false).commit();
		Activity splash = start();
		assertTrue(splash instanceof WelcomeSingleActivity);
		return splash;
	}

	@Test
	public void freshInstallWelcomeLoadsAlbumsAndStartOpensHome() throws Exception {
		// as targeting 24 or later, where the platform refuses preferences readable by other apps
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// With target 24 set just above, this whole launch through welcome to Home shows the app
		// starts without preferences readable by other apps.
		Activity home = TestSupport.launch();
		assertEquals(4, pages(home));
		AppDataManager dm = AppDataManager.getInstance(home);
		// Four albums are stored, matching the four pager pages.
		assertEquals(4, dm.listAll().size());
		assertFalse(dm.listEntryPages("0004", "xiuren").isEmpty());
		assertEquals(4, dm.listPaged("xiuren").size()); // each issue list in table_phrase
		// listFiltered takes the issue first and then the album, and returns BeautyInfo rows whose
		// num is the issue's page count.
		BeautyInfo second = (BeautyInfo) dm.listFiltered("0002", "rosi").get(0);
		assertEquals("Rosi garden", second.getTitle());
		assertEquals(4, second.getNum());
		assertTrue(prefs(home).getBoolean("initcategory", false));
		assertTrue(prefs(home).getBoolean("initphrase", false));
		// The default true in this read means the false was actually written by the welcome.
		assertFalse(prefs(home).getBoolean("isWelocome5", true));
	}

	@Test
	public void welcomeCheckboxShowsTheWelcomeAgain() throws Exception {
		// A fresh state, so the launcher starts WelcomeActivity rather than the splash or the
		// lock.
		TestSupport.fresh();
		Activity welcome = start();
		assertTrue(welcome instanceof WelcomeActivity);
		View startBtn = welcome.findViewById(R.id.startBtn);
		// The start button stays invisible while the albums load.
		assertEquals(View.INVISIBLE, startBtn.getVisibility());
		((CheckBox) welcome.findViewById(R.id.welcome_check)).performClick();
		// The button only becomes enabled once loading ends, so waiting on it also waits for the
		// load.
		TestSupport.waitFor(startBtn::isEnabled);
		assertEquals("加载完成", ((TextView) welcome.findViewById(R.id.welcome_status)).getText().toString());
		// Ticking the checkbox stores "isWelocome5" as true, so the next launcher start shows the
		// welcome again.
		assertTrue(prefs(welcome).getBoolean("isWelocome5", false));
		HomeActivity home = TestSupport.home(start()); // the second welcome stores no issue twice
		// After the second welcome tuigirl still has 3 issue rows, so the second load does not
		// duplicate any.
		assertEquals(3, AppDataManager.getInstance(home).listPaged("tuigirl").size());
		assertEquals("Tuigirl red dress", ((PictureItem) home.getPresenter().getGridAdapter(2).getItem(0)).getTitle());
	}

	@Test
	public void unreachableServerFailsTheWelcomeAndTheSplashGoesHomeWithStoredAlbums() throws Exception {
		TestSupport.launch();
		// The first launch has already stored the albums; stopping the server makes the next
		// welcome fail.
		TestSupport.server.stop();
		// Forces the next launcher start to show the welcome.
		prefs(RuntimeEnvironment.getApplication()).edit().putBoolean("isWelocome5", true).commit();
		Activity welcome = start();
		TextView status = welcome.findViewById(R.id.welcome_status);
		TestSupport.waitFor(() -> status.getText().toString().equals("图集加载失败"));
		// The version request runs beside the list request and fails on its own schedule, so the
		// test sleeps before idling to let both failures land.
		Thread.sleep(1500); // the version reply, fetched beside the list, fails too
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(welcome.findViewById(R.id.startBtn).isEnabled());
		// Clearing the flag sends the next start to the splash, which still fills Home from the
		// albums stored by the first launch.
		prefs(welcome).edit().putBoolean("isWelocome5", false).commit();
		Activity splash = splash();
		TestSupport.waitFor(splash::isFinishing);
		assertEquals(4, pages(TestSupport.follow(splash)));
	}

	@Test
	public void splashGoesHome() throws Exception {
		TestSupport.launch();
		Activity splash = splash();
		// Waits for both conditions because the splash starts Home and finishes in separate steps.
		TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.welcome_say).getVisibility());
		// the first frame is cached under its id, where the cache looks it up to recycle it
		assertTrue(((ApplicationData) splash.getApplication()).getBitmapCache().getBitmap(String.valueOf(R.drawable.bashen_01)) != null);
		assertEquals(4, pages(TestSupport.follow(splash)));
	}

	@Test
	public void stopSwitchShowsToastAndCloses() throws Exception {
		TestSupport.launch();
		// With this "test" value from the server, the splash toasts and finishes without starting
		// any activity.
		TestSupport.server.setVersion("test", "911");
		Activity splash = splash();
		TestSupport.waitFor(splash::isFinishing);
		assertEquals("和谐中...", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void lockSetsPatternThenUnlocksToSplash() throws Exception {
		TestSupport.launch();
		Activity lock = start();
		assertTrue(lock instanceof UnlockGesturePasswordActivity);
		assertEquals("请设置手势密码", prompt(lock));
		// The first drawing sets the pattern and changes the prompt; the same five cells drawn
		// again unlock and lead on to the splash.
		draw(lock, 0, 1, 2, 5, 8);
		assertEquals("请绘制手势密码", prompt(lock));
		draw(lock, 0, 1, 2, 5, 8);
		assertTrue(lock.isFinishing());
		assertTrue(TestSupport.follow(lock) instanceof WelcomeSingleActivity);
	}

	@Test
	public void lockFromSettingsLongPressReturnsToSettings() throws Exception {
		TestSupport.launch();
		// Settings is built directly; a long press on the lock row opens the lock screen.
		Activity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
		settings.findViewById(R.id.set_isneedLock_layout).performLongClick();
		Activity lock = TestSupport.follow(settings);
		// A four-cell pattern drawn twice sets and confirms it; opened from Settings, the lock
		// just finishes and starts nothing, returning to Settings.
		draw(lock, 0, 4, 8, 7);
		draw(lock, 0, 4, 8, 7);
		assertTrue(lock.isFinishing());
		assertEquals(null, shadowOf(lock).getNextStartedActivity());
		settings.findViewById(R.id.set_isneedLock_layout).performLongClick();
		// Leaving the second lock screen with Back must not block the launcher route afterwards.
		TestSupport.follow(settings).onBackPressed(); // left with Back: a later launcher start goes on
		lock = start();
		// The launcher's lock asks only to draw the saved pattern, so one correct drawing unlocks.
		draw(lock, 0, 4, 8, 7);
		assertTrue(TestSupport.follow(lock) instanceof WelcomeSingleActivity);
	}

	@Test
	public void wrongPatternsStartTheCountdown() throws Exception {
		TestSupport.launch();
		Activity lock = start();
		// Sets the pattern that is used at the end.
		draw(lock, 0, 1, 2, 5, 8);
		// Three cells are too few: the toast appears and the prompt is unchanged, so this try does
		// not count as wrong.
		draw(lock, 0, 1, 2);
		assertEquals("至少连接4个点，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals("请绘制手势密码", prompt(lock));
		// Five wrong four-cell patterns count the tries left down from 4 to 0; after the last one
		// the countdown starts.
		for (int i = 4; i >= 0; i--) {
			draw(lock, 6, 7, 8, 5);
			assertEquals("密码错误，还可以再输入" + i + "次", prompt(lock));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View patternView = lock.findViewById(R.id.gesturepwd_unlock_lockview);
		// The regex accepts any number of seconds because animations still running move the clock
		// forward.
		assertTrue(prompt(lock), prompt(lock).matches("\\d+ 秒后重试")); // frames left animating move the clock on
		assertFalse(patternView.isEnabled());
		// 31 more seconds ends the countdown and re-enables the pattern view, and the correct
		// pattern then unlocks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(patternView.isEnabled());
		draw(lock, 0, 1, 2, 5, 8);
		assertTrue(lock.isFinishing());
	}
}
