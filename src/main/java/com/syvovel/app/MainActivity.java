/*
 * Launch router. onCreate loads settings, reads three booleans from the "rosimm" preferences and
 * starts one of three screens: WelcomeActivity for first setup, or, once setup is done,
 * WelcomeSingleActivity when the lock is off and the gesture unlock screen when it is on. It
 * finishes itself right after starting the next screen. onResume forces portrait and starts
 * PointsHelper tracking, and onPause stops it.
 */
package com.syvovel.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;

import com.syvovel.app.lock.UnlockGesturePasswordActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.tool.SettingsManager;
import com.syvovel.util3.PointsHelper;

public class MainActivity extends Activity {

    /**
     * Cast from the Application object in initAppData; it is null until onCreate runs.
     */
    ApplicationData appData; //Application data

	private void loadSettings() {
		SettingsManager.getInstance(this).loadSettings();
	}

	private void initAppData() {
		appData = (ApplicationData) getApplication();
	}

	private void enforcePortrait() {
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// appData must be set before the branch below reads the lock flag.
		initAppData();
		loadSettings();
		setContentView(R.layout.main);
		SharedPreferences settings = getSharedPreferences("rosimm",
				MODE_PRIVATE);
		Intent welcomeIntent = new Intent(MainActivity.this, WelcomeActivity.class);
		Intent splashIntent = new Intent(MainActivity.this,
				WelcomeSingleActivity.class);
		Intent lockIntent = new Intent(MainActivity.this,
				UnlockGesturePasswordActivity.class);
		// All three must hold. Both init keys default to false and isWelocome5 defaults to true,
		// so a preference file with none of the keys goes to the welcome screen.
		if (settings.getBoolean("initcategory", false)
				&& settings.getBoolean("initphrase", false)
				&& !settings.getBoolean("isWelocome5", true)) {
            // With the lock off it opens WelcomeSingleActivity, otherwise the gesture unlock screen.
            if(!appData.getNeedLock()) {
                startActivity(splashIntent);
            } else {
                startActivity(lockIntent);
            }
        } else {
			startActivity(welcomeIntent);
		}
		// Called on every path, after whichever startActivity ran.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		PointsHelper.getInstance(this).stopTracking(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forced on each resume, before tracking starts.
		enforcePortrait();
		PointsHelper.getInstance(this).startTracking(this);
	}

}
