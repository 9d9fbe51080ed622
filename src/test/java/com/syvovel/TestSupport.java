/*
 * Shared setup for the Robolectric tests. fresh stops the previous server, starts a new one and
 * points the syvovel.content.base property at it, sets the device id and nulls the app's
 * singletons. launch then drives MainActivity through the welcome screen to HomeActivity. follow
 * turns an activity's last start request into a created and resumed activity, and waitFor pumps
 * the main looper in step with the wall clock. fresh must run before any activity is built, or
 * singletons made earlier keep an old context.
 */
package com.syvovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvovel.app.HomeActivity;
import com.syvovel.app.MainActivity;
import com.syvovel.app.R;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.DatabaseHelper;
import com.syvovel.tool.SettingsManager;
import com.syvovel.util3.*;

import contentserver.ContentServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for tests: a fresh content stand-in with the setting pointing at it, the
 * device id the unlock check needs, and the app's singletons cleared (they keep their first
 * context, while each test gets a new Application).
 */
public final class TestSupport {
	/**
	 * Given to the telephony shadow so the app reads the same device id in every test.
	 */
	public static final String DEVICE_ID = "866123456789012345";
	/**
	 * The current test's server, kept static so the next fresh call can stop it.
	 */
	public static ContentServer server;

	public static ContentServer fresh() throws IOException {
		// The image loader is one singleton for all tests: cancel the last test's loads, else their
		// display callbacks run here, lay out its views and bind the singletons cleared below to its
		// context again (its adapters call UiHelper.getInstance(activity)).
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) loader.stop();
		if (server != null) server.stop();
		server = ContentServer.start(0);
		// The property carries the new server's baseUrl, so the app's requests reach this server
		// and not the previous test's.
		System.setProperty("syvovel.content.base", server.baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		// Each instance is set to null so the next getInstance builds it anew with this test's
		// Application. The two fields that are not public go through clear by reflection.
		AppDataManager.instance = null;
		clear(AppDataManager.class, "dataSource");
		DatabaseHelper.instance = null;
		SettingsManager.instance = null;
		UiHelper.instance = null;
		PhraseLoader.instance = null;
		UnlockManager.instance = null;
		NetworkChecker.instance = null;
		SignatureHelper.instance = null;
		PointsHelper.instance = null;
		PayManager.instance = null;
		InitStateManager.instance = null;
		BitmapCache.instance = null;
		HexCodec.instance = null;
		AnimationFactory.instance = null;
		clear(com.syvovel.util2.ConfigStore.class, "instance");
		clear(net.youmi.android.offers.PointsManager.class, "instance"); // the points balance starts at 0
		return server;
	}

	/**
	 * The real first start as a fresh install: fresh(), then MainActivity → WelcomeActivity (albums
	 * and issue lists from the stand-in) → last welcome page → startBtn → HomeActivity, which it returns.
	 */
	public static HomeActivity launch() throws Exception {
		// Passes a setup that does nothing.
		return launch(s -> { });
	}

	/** The same start, the fresh stand-in first set up by the caller (e.g. its version flags). */
	public static HomeActivity launch(java.util.function.Consumer<ContentServer> setup) throws Exception {
		// The setup sees the server before any activity is built, so flags it sets are in place
		// for the app's first requests.
		setup.accept(fresh());
		// The activity MainActivity started, the welcome screen, is created and resumed and then
		// passed on to home.
		return home(follow(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	/** The welcome loaded → last welcome page → startBtn → HomeActivity, which it returns. */
	public static HomeActivity home(Activity welcome) throws Exception {
		Button start = welcome.findViewById(R.id.startBtn);
		// The start button turns enabled once the welcome data has loaded, and the wait fails
		// after 15 s.
		waitFor(start::isEnabled);
		((ViewPager) welcome.findViewById(R.id.welcome_pager)).setCurrentItem(2);
		// Running the looper lets the page change settle before the click.
		shadowOf(Looper.getMainLooper()).idle();
		start.performClick();
		return (HomeActivity) follow(welcome);
	}

	/** Creates, starts and resumes the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails the test with the starting activity's name when nothing was started.
		if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		// The class is loaded from the intent's component name, so the intent must name an
		// explicit component, or getComponent returns null and this throws NullPointerException.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		// The activity is built with the intent itself, so it sees that intent's extras.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Runs the main looper, its clock keeping pace with real time, until the condition holds (the
	 * loading runs on real threads), at most 15 s.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each round advances the looper by 20 ms, checks the condition, then sleeps 20 ms of
			// real time so background threads keep pace.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) return;
			// The deadline is checked after the condition, so a condition that holds on the last
			// round still passes.
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 15 s");
			Thread.sleep(20);
		}
	}

	/** Clears a singleton field that is not public (AppDataManager.dataSource, ConfigStore.instance). */
	static void clear(Class<?> type, String name) {
		try {
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// A static field takes null as its target, and the value set is null as well.
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A wrong field name fails at once, rather than leaving an old singleton in place.
			throw new IllegalStateException(e);
		}
	}
}
