/*
 * Robolectric tests of the Settings page. Each checkbox is flipped, and the new value is then
 * checked in the "rosimm" SharedPreferences, in ApplicationData, in the toast and in the label. A
 * simulated restart then checks that MainActivity reads every choice back. BOXES drives both the
 * flipping loop and the checks after the restart, so one Box entry covers a new checkbox in both
 * places. Other tests open the about and clear-cache dialogs and drive the update check against
 * TestSupport.server, whose version record fields (verCode, test, stop) pick the new-version,
 * no-update, notice or forced-update path. Every test calls TestSupport.launch before building
 * SetActivity, so the application and its server exist first.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvovel.TestSupport;
import com.syvovel.app.lock.UnlockGesturePasswordActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.tool.SettingsManager;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Settings page (设置) and the update it checks for. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** A checkbox with its ApplicationData value, preference, toasts and label (0: none). */
	static class Box {
		/**
		 * Resource ids. A zero means the box has no such toast or label: with no toast the test
		 * expects the toast count to stay the same, and with no label it reads no label.
		 */
		final int id, onToast, offToast, label, onLabel, offLabel;
		/**
		 * Name of the boolean in the "rosimm" preferences file. It must match the key SetActivity
		 * writes letter for letter, including isWelocome5, or the check against prefs fails.
		 */
		final String key;
		/**
		 * Reads the same setting from the in-memory ApplicationData, compared with the checkbox
		 * both after a click and after a restart.
		 */
		final Predicate<ApplicationData> value;

		Box(int id, String key, Predicate<ApplicationData> value, int onToast, int offToast, int label, int onLabel, int offLabel) {
			this.id = id; this.key = key; this.value = value; this.onToast = onToast; this.offToast = offToast;
			this.label = label; this.onLabel = onLabel; this.offLabel = offLabel;
		}
	}

	/**
	 * The array index is shared with the chosen array. The disc and memory cache boxes have
	 * offToast 0, so switching them off must show no new toast.
	 */
	static final Box[] BOXES = {
		new Box(R.id.set_ck_disc_mode, "isDisCache", ApplicationData::getDiscCache, R.string.classSetListener_isDisc_mode_toast, 0, 0, 0, 0),
		new Box(R.id.set_ck_memory_mode, "isMemoryCache", ApplicationData::getMemoryCache, R.string.classSetListener_isMemory_mode_toast, 0, 0, 0, 0),
		new Box(R.id.set_ck_isHD, "isDownHD", ApplicationData::getDownloadHd, R.string.classSetListener_isHD_down_toast, R.string.classSetListener_closeHD_down_toast,
				R.id.set_isHD_text, R.string.set_isHD_text, R.string.set_notHD_text),
		new Box(R.id.set_ck_is_welcome, "isWelocome5", ApplicationData::getShowWelcome, R.string.classSetListener_open_welcome_toast, R.string.classSetListener_close_welcome_toast, 0, 0, 0),
		new Box(R.id.set_ck_fullscreen, "isFullScreen", ApplicationData::getFullScreen, R.string.classSetListener_open_full_screen_toast, R.string.classSetListener_close_full_screen_toast, 0, 0, 0),
		new Box(R.id.set_ck_isShakeVibrato, "shakeVibrato", ApplicationData::getShakeVibrate, R.string.classSetListener_open_shake_vibrato_toast, R.string.classSetListener_close_shake_vibrato_toast,
				R.id.set_isShakeVibrato_text, R.string.set_isShake_text, R.string.set_notshake_text),
		new Box(R.id.set_ck_hidedownpic, "isHideDownPic", ApplicationData::getHideDownloaded, R.string.classSetListener_hide_local_pics_toast, R.string.classSetListener_show_local_pics_toast,
				R.id.set_hidedownpic_text, R.string.set_hidedownpic_text, R.string.set_hidedownpic_show_text),
		new Box(R.id.set_ck_is_needLock, "isNeedLock", ApplicationData::getNeedLock, R.string.classSetListener_isneedLock_yes_toast, R.string.classSetListener_isneedLock_not_toast,
				R.id.set_isNeedLock_text, R.string.set_isNeedLock_yes_text, R.string.set_isNeedLock_not_text),
	};

	/**
	 * Indexed by the click count modulo 6, so index 0 (cubeout) comes on the sixth click. For
	 * example, 11 clicks give 11 % 6 = 5, which is standard.
	 */
	static final int[] EFFECTS = { R.string.set_pagereffect_cubeout_text, R.string.set_pagereffect_cubein_text, R.string.set_pagereffect_zoomin_text,
			R.string.set_pagereffect_accordion_text, R.string.set_pagereffect_rotatedown_text, R.string.set_pagereffect_standard_text };

	/**
	 * setup runs create, start and resume and makes the activity visible, so its views and click
	 * listeners exist before the test clicks them.
	 */
	static SetActivity openSettings() {
		return Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * The full-screen setting shows only as FLAG_FULLSCREEN on a page's window attributes, so the
	 * flag is tested with a bit mask.
	 */
	static boolean fullScreen(Activity page) {
		return (page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	/** A new start: the settings held in memory are lost (turned over here), MainActivity reads them back. */
	static Class<?> restart(ApplicationData app) throws Exception {
		// Every flag is inverted in memory and the page effect is set to 0. The checks after the
		// restart can then pass only if MainActivity reloads the values from SharedPreferences.
		app.setDiscCache(!app.getDiscCache());
		app.setMemoryCache(!app.getMemoryCache());
		app.setDownloadHd(!app.getDownloadHd());
		app.setShowWelcome(!app.getShowWelcome());
		app.setFullScreen(!app.getFullScreen());
		app.setShakeVibrate(!app.getShakeVibrate());
		app.setHideDownloaded(!app.getHideDownloaded());
		app.setNeedLock(!app.getNeedLock());
		app.setPagerEffect(0);
		// MainActivity decides where a start goes. The class of the activity it started is
		// returned, so callers can assert welcome, splash or lock.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return Class.forName(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyChoiceSurvivesARestartAndShowsItsEffect() throws Exception {
		HomeActivity home = TestSupport.launch();
		ApplicationData app = home.getApplicationData();
		// Home opens full screen by default. The full-screen box later turns this off, and a newly
		// built Home must then lack the flag.
		assertTrue(fullScreen(home));
		// a downloaded picture, hidden from the gallery (the default)
		File folder = new File(UiHelper.getInstance(home).getImagePath() + "rosi/0001");
		folder.mkdirs();
		new File(folder, "005.his").createNewFile();

		SetActivity set = openSettings();
		SharedPreferences prefs = set.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
		boolean[] chosen = new boolean[BOXES.length];
		for (int i = 0; i < BOXES.length; i++) {
			Box box = BOXES[i];
			CheckBox check = set.findViewById(box.id);
			// Each box is clicked once, so its new state is the opposite of what the page shows
			// now. chosen keeps that state for the checks after the restart.
			boolean on = chosen[i] = !check.isChecked();
			// The toast count before the click lets a box with no toast for this direction be
			// checked to have shown none.
			int toasts = ShadowToast.shownToastCount();
			check.performClick();
			// The default passed is !on, so a key that was never written fails the check instead
			// of matching by chance.
			assertEquals(on, prefs.getBoolean(box.key, !on));
			assertEquals(on, box.value.test(app));
			int toast = on ? box.onToast : box.offToast;
			if (toast != 0) assertEquals(set.getString(toast), ShadowToast.getTextOfLatestToast());
			else assertEquals(toasts, ShadowToast.shownToastCount());
			if (box.label != 0) assertEquals(set.getString(on ? box.onLabel : box.offLabel), text(set, box.label));
		}
		// the page effect cycles through all six and wraps: 2 … 6, 1, 2 … 6
		for (int n = 1; n <= 11; n++) {
			set.findViewById(R.id.set_layout_pagereffect).performClick();
			String effect = set.getString(EFFECTS[n % 6]);
			assertEquals(effect, text(set, R.id.set_pagereffect_text));
			assertEquals(effect, ShadowToast.getTextOfLatestToast());
		}
		// The stored number is one above the EFFECTS index: standard, index 5, is saved as 6.
		assertEquals(6, prefs.getInt("pagerEffect", 0));
		// hiding switched off: the downloaded picture is shown again
		TestSupport.waitFor(() -> new File(folder, "005.jpg").exists());

		// welcome switched on: the start shows the welcome pages
		assertEquals(WelcomeActivity.class, restart(app));
		// A new SetActivity must show the restored values, not those the earlier page instance
		// held.
		set = openSettings();
		for (int i = 0; i < BOXES.length; i++) {
			Box box = BOXES[i];
			assertEquals(chosen[i], ((CheckBox) set.findViewById(box.id)).isChecked());
			assertEquals(chosen[i], box.value.test(app));
			if (box.label != 0) assertEquals(set.getString(chosen[i] ? box.onLabel : box.offLabel), text(set, box.label));
		}
		// restart set the effect to 0 in memory, so standard here shows that 6 was reloaded from
		// the preferences.
		assertEquals(set.getString(R.string.set_pagereffect_standard_text), text(set, R.id.set_pagereffect_text));
		// The loop turned full screen off, so a newly built Home window lacks FLAG_FULLSCREEN.
		assertFalse(fullScreen(Robolectric.buildActivity(HomeActivity.class).setup().get()));
		// shake vibration switched off
		ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		// The begin button starts a pick without a sensor reading, so the vibration check depends
		// only on the setting.
		shake.findViewById(R.id.begin).performClick();
		assertFalse(shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// welcome off again: with the gesture lock off the start goes to the splash; lock on: to the lock
		set.findViewById(R.id.set_ck_is_welcome).performClick();
		// The welcome box is clicked back off on the open page before the restart. MainActivity
		// then reads it as off and starts the single welcome page.
		assertEquals(WelcomeSingleActivity.class, restart(app));
		// A fresh page flips the lock box, which the loop left off, back on. The next start must
		// therefore go to the gesture unlock page.
		openSettings().findViewById(R.id.set_ck_is_needLock).performClick();
		assertEquals(UnlockGesturePasswordActivity.class, restart(app));
	}

	@Test
	public void aboutAndClearCacheDialogs() throws Exception {
		TestSupport.launch();
		SetActivity set = openSettings();
		set.findViewById(R.id.set_about).performClick();
		// getLatestDialog returns the most recently shown dialog, so it is read right after the
		// click that opens it.
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals(set.getString(R.string.classSetListener_about_title), ((TextView) about.findViewById(R.id.dialog_clear_cache_title)).getText().toString());
		assertEquals(set.getString(R.string.classSetListener_about_info), ((TextView) about.findViewById(R.id.dialog_message)).getText().toString());
		// The sure button is expected to dismiss the about dialog.
		about.findViewById(R.id.dialog_sure_layout).performClick();
		assertFalse(about.isShowing());

		// the image loader's caches hold the Home covers until the clear
		ImageLoader loader = ImageLoader.getInstance();
		// A 1x1 bitmap in the memory cache and an empty file named cover in the disk cache
		// directory give one clear something to remove from each cache.
		loader.getMemoryCache().put("cover", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		File cached = new File(loader.getDiskCache().getDirectory(), "cover");
		cached.createNewFile();
		set.findViewById(R.id.set_clear_disc_cache).performClick();
		Dialog clear = ShadowDialog.getLatestDialog();
		assertEquals(set.getString(R.string.classSetListener_clear_memoryCache_info), ((TextView) clear.findViewById(R.id.dialog_clear_cache_message)).getText().toString());
		clear.findViewById(R.id.dialog_clear_cache_sure_layout).performClick();
		assertFalse(clear.isShowing());
		// One confirmation must empty both caches: the memory entry is gone and the disk file is
		// deleted.
		assertEquals(null, loader.getMemoryCache().get("cover"));
		assertFalse(cached.exists());
	}

	@Test
	public void newerServedVersionIsDownloadedWithProgressAndInstalled() throws Exception {
		TestSupport.launch();
		// A served verCode of 99 is expected to exceed the installed version, so the check opens
		// the new-version dialog.
		TestSupport.server.setVersion("verCode", 99);
		SetActivity set = openSettings();
		set.findViewById(R.id.set_check_update).performClick();
		// The version check runs in the background, hence the polling for a dialog.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals(set.getString(R.string.classupdate_new_version_title), ((TextView) update.findViewById(R.id.dialog_title)).getText().toString());
		assertTrue(((TextView) update.findViewById(R.id.dialog_message)).getText().toString().contains("Stand-in version record."));

		update.findViewById(R.id.dialog_sure_layout).performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		// Confirming opens a separate download dialog, which holds the progress bar, in place of
		// the update dialog.
		assertTrue(download != update && download.isShowing());
		assertEquals(set.getString(R.string.classupdate_new_version_downing), ((TextView) download.findViewById(R.id.dialog_clear_cache_title)).getText().toString());
		// The installer is started only when the download ends, so its intent marks completion.
		// The progress bar must then read at least 99.
		TestSupport.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
		assertTrue(((ProgressBar) download.findViewById(R.id.progress)).getProgress() >= 99);
		File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/rosi/app/Rosimm.apk");
		// The saved APK must have exactly the size of the served file, showing that the whole file
		// was written.
		assertEquals(Files.size(Paths.get("stubs/contentserver/data/update.apk")), apk.length());
		Intent install = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		// Starting the installer also finishes the settings page.
		assertTrue(set.isFinishing());

		// once the app is replaced (a new process: nothing loaded yet), the receiver declared in the
		// manifest deletes the downloaded APK
		set.getApplicationData().setApkName(null);
		SettingsManager.instance = null;
		// The broadcast names ReplaceBroadcastReceiver by class. Idling the main looper delivers
		// it before the file is checked.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.syvovel.app"))
				.setClassName("com.syvovel.app", "com.syvovel.update.ReplaceBroadcastReceiver"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(apk.exists());

		// the server gone once the download starts: the progress dialog closes and says so
		SetActivity again = openSettings();
		again.findViewById(R.id.set_check_update).performClick();
		// The test waits until the latest dialog is no longer the earlier download dialog, that
		// is, until the new update dialog shows. The server stops only then, so the check succeeds
		// and only the download fails.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != download);
		TestSupport.server.stop();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_layout).performClick();
		Dialog failed = ShadowDialog.getLatestDialog();
		// The failure toast comes from the background download, hence the wait. The progress
		// dialog must be closed by then.
		TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failed.isShowing());
	}

	@Test
	public void noNewerVersionSaysSoAndTheTestSwitchShowsTheNotice() throws Exception {
		TestSupport.launch();
		SetActivity set = openSettings();
		set.findViewById(R.id.set_check_update).performClick();
		String none = set.getString(R.string.classSetListener_none_update);
		// With the default record the version is not newer, so only a toast is shown and no dialog
		// opens.
		TestSupport.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, ShadowDialog.getLatestDialog());

		// Setting test to 1 in the record makes the check show the record's text as a notice, even
		// though the version is not newer.
		TestSupport.server.setVersion("test", 1);
		set.findViewById(R.id.set_check_update).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(set.getString(R.string.classupdate_welcome_use), ((TextView) notice.findViewById(R.id.dialog_clear_cache_title)).getText().toString());
		assertEquals("Stand-in version record.", ((TextView) notice.findViewById(R.id.dialog_message)).getText().toString());
	}

	@Test
	public void closingAForcedUpdateFinishesThePageItOpenedOn() throws Exception {
		TestSupport.launch();
		TestSupport.server.setVersion("verCode", 99);
		// stop 1 makes the update forced: closing its dialog finishes the page that opened it
		// instead of only the dialog.
		TestSupport.server.setVersion("stop", 1);
		SetActivity set = openSettings();
		set.findViewById(R.id.set_check_update).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_layout).performClick();
		assertTrue(set.isFinishing());

		// the next start's Home checks the same record and opens the dialog on itself
		((ApplicationData) set.getApplication()).setStartupChecked(false);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		update.findViewById(R.id.dialog_close_layout).performClick();
		assertFalse(update.isShowing());
		// The forced dialog finishes Home as well, since it was opened on Home.
		assertTrue(home.isFinishing());
	}
}
