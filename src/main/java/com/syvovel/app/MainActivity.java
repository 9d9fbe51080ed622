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

/**
 * Launch router: picks the next screen from stored preferences and finishes itself so Back never
 * returns here.
 */
public class MainActivity extends Activity {

    ApplicationData appData; //Application data

	private void initializeApp() {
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
		// appData must be set before the branch below reads the sound flag.
		initAppData();
		initializeApp();
		setContentView(R.layout.main);
		SharedPreferences settings = getSharedPreferences("rosimm",
				MODE_PRIVATE);
		settings.edit();
		Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
		Intent intent1 = new Intent(MainActivity.this,
				WelcomeSingleActivity.class);
		Intent intent2 = new Intent(MainActivity.this,
				UnlockGesturePasswordActivity.class);
		// All three must hold; missing keys take the defaults, so a fresh install (no keys stored)
		// goes to WelcomeActivity.
		if (settings.getBoolean("initcategory", false)
				&& settings.getBoolean("initphrase", false)
				&& !settings.getBoolean("isWelocome5", true)) {
            // With sound off it opens WelcomeSingleActivity, otherwise the gesture unlock screen.
            if(!appData.getNeedLock()) {
                startActivity(intent1);
            } else {
                startActivity(intent2);
            }
        } else {
			startActivity(intent);
		}
		// Finishes after starting the next screen so this one leaves the back stack.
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
		enforcePortrait();
		// Tracking starts here and stops in onPause, so the two calls stay paired.
		PointsHelper.getInstance(this).startTracking(this);
	}

}
