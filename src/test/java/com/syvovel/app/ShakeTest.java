/*
 * Robolectric tests of the Shake page. A simulated accelerometer shake or the begin button picks a
 * random served picture, which shows after a two-second animation. The like and favourite buttons
 * write rows through AppDataManager. setUp registers a shadow accelerometer so ShakeActivity's
 * listener has a sensor, and shake() sends readings to every registered listener. The listener is
 * removed while a picture is picked and registered again once it is shown; the shake test checks
 * both around each pick.
 */
package com.syvovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.TestSupport;
import com.syvovel.db.AppDataManager;
import com.syvovel.model.PictureItem;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** The Shake page (找妹): a shake of the accelerometer or the begin button shows a served picture. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	/**
	 * Added to the shadow SensorManager before any activity is built, so ShakeActivity finds an
	 * accelerometer to register on.
	 */
	Sensor accelerometer;
	ShadowSensorManager sensors;

	@Before
	public void setUp() throws Exception {
		// the host's accelerometer
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
	}

	/**
	 * TestSupport.launch starts the app and its server first, so the page has served pictures to
	 * pick from.
	 */
	ShakeActivity openShake() throws Exception {
		TestSupport.launch();
		return Robolectric.buildActivity(ShakeActivity.class).setup().get();
	}

	/**
	 * Two readings that differ by far more than the threshold (0.3 per ms of their interval), each
	 * 100 ms (wall clock) after the one before, also the last of an earlier shake: the listener
	 * drops readings under 70 ms after the last it took.
	 */
	void shake() throws InterruptedException {
		// Readings of 0 and then 600 on every axis differ by 600 over about 100 ms, about 6 per
		// ms, far above 0.3. The sleeps are real time because the listener times readings by the
		// wall clock.
		for (float v : new float[] { 0, 600 }) {
			Thread.sleep(100);
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { v, v, v }).build());
		}
	}

	/** After the 2 s animation the picture layout shows the stand-in's 240x320 JPEG (not the 64x64 stub). */
	static void assertServedPictureShown(ShakeActivity shake) throws InterruptedException {
		// Moves the main looper's clock forward 2 s so the animation ends before the picture is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ImageView pic = shake.findViewById(R.id.randompic);
		// The picture is decoded in the background, so the drawable may still be something else
		// when the animation ends; a height of 320 marks the served JPEG.
		TestSupport.waitFor(() -> {
			Drawable d = pic.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getHeight() == 320;
		});
		assertEquals(View.VISIBLE, shake.findViewById(R.id.randompiclayout).getVisibility());
		// The caption must hold some text, a four-digit issue and a three-digit picture number, in
		// the layout the regex fixes.
		assertTrue(((TextView) shake.findViewById(R.id.randomtext)).getText().toString().matches(".+ \\d{4} 期 \\d{3} 张"));
	}

	@Test
	public void shakingShowsAServedPictureTwiceInARow() throws Exception {
		ShakeActivity shake = openShake();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// Two rounds check that the listener is registered again after the first picture, so a
		// second shake is still picked up.
		for (int i = 0; i < 2; i++) {
			int toasts = ShadowToast.shownToastCount();
			shake();
			// Counting toasts shows that this shake raised its own toast, rather than the latest
			// text being left over from the round before.
			assertEquals(toasts + 1, ShadowToast.shownToastCount()); // this shake's toast, not the last one's
			assertEquals("正在为你寻找妹子图！", ShadowToast.getTextOfLatestToast());
			// listening stops while the picture is picked, vibration as set (on by default)
			assertFalse(sensors.hasListener(shake.getPresenter().getShakeListener()));
			assertTrue(shadowOf(vibrator).isVibrating());
			assertServedPictureShown(shake);
			// Registered again means the next shake will be heard.
			assertTrue(sensors.hasListener(shake.getPresenter().getShakeListener()));
		}
	}

	@Test
	public void beginButtonShowsAServedPictureTwiceInARow() throws Exception {
		ShakeActivity shake = openShake();
		for (int i = 0; i < 2; i++) {
			shake.findViewById(R.id.begin).performClick();
			assertEquals(shake.getString(R.string.classShakeListener_found_pic_toast), ShadowToast.getTextOfLatestToast());
			assertServedPictureShown(shake);
		}
	}

	@Test
	public void likeAndFavouriteToggleThePicturesRows() throws Exception {
		ShakeActivity shake = openShake();
		shake.findViewById(R.id.begin).performClick();
		assertServedPictureShown(shake);
		// The shown picture is kept to compare with later picks by url, thumb url and author.
		PictureItem item = shake.getPresenter().getCurrentPicture();
		AppDataManager db = AppDataManager.getInstance(shake);
		Button like = shake.findViewById(R.id.like), favorite = shake.findViewById(R.id.favorite);

		like.performClick();
		favorite.performClick();
		// One simulated second of idling lets posted work finish before the texts and rows are
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("取消喜欢", like.getText().toString());
		assertEquals("取消收藏", favorite.getText().toString());
		// Like stores the triple of url, thumb url and author; favourite stores the pair of thumb
		// url and url, in that order.
		assertTrue(db.existsTriple(item.getUrl(), item.getThumbUrl(), item.getAuthor()));
		assertTrue(db.existsPair(item.getThumbUrl(), item.getUrl()));
		// picked again later, the picture shows its liked and favourite state
		PictureItem again;
		int picks = 0;
		do {
			// Random picks are capped at 2000, so the loop fails instead of running forever if the
			// picture never comes back.
			assertTrue("the picture was not picked again", ++picks < 2000);
			shake.getPresenter().setButtonTexts();
			shake.getPresenter().pickRandomPicture();
			again = shake.getPresenter().getCurrentPicture();
		} while (!(again.getUrl().equals(item.getUrl()) && again.getThumbUrl().equals(item.getThumbUrl()) && again.getAuthor().equals(item.getAuthor())));
		assertEquals("取消喜欢", like.getText().toString());
		assertEquals("取消收藏", favorite.getText().toString());

		// Clicking both buttons again removes both rows and restores the original button texts.
		like.performClick();
		favorite.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("喜欢这张", like.getText().toString());
		assertEquals("收藏本期", favorite.getText().toString());
		assertFalse(db.existsTriple(item.getUrl(), item.getThumbUrl(), item.getAuthor()));
		assertFalse(db.existsPair(item.getThumbUrl(), item.getUrl()));
	}
}
