/*
 * Runs the app's full first start under Robolectric with native graphics and saves a picture of
 * the home screen. TestSupport.launch goes from the launcher to HomeActivity. The test then lets
 * background loads settle, lays out the decor view at the display size, draws it into a bitmap and
 * writes that bitmap as a PNG.
 */
package com.syvovel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.syvovel.app.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README "Start"): `mvn test -Dtest=StartApp`. The content stand-in up and the
 * setting pointing at it, a device id, then the app from the launcher MainActivity as a fresh
 * install: the welcome screen loads the albums, its start button opens Home, and a PNG of that
 * screen is saved as start.png under the build directory (target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		HomeActivity home = TestSupport.launch();
		// Twenty rounds of 100 ms, about 2 s, advance the looper clock and real time together,
		// because the loads run on real threads and post their results to the main looper.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		DisplayMetrics metrics = home.getResources().getDisplayMetrics();
		View root = home.getWindow().getDecorView();
		// Measures and lays out exactly at the display size, so the drawing has the screen's
		// dimensions even if the window has not been laid out.
		root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The build.dir system property picks the folder, with target as the default, and mkdirs
		// creates the folder if it is absent.
		File png = new File(System.getProperty("build.dir", "target"), "start.png");
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The start reached " + home.getClass().getSimpleName() + ": " + png.getAbsolutePath());
	}
}
