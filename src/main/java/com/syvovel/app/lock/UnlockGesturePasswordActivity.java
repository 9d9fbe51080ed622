/*
 * Each drawn pattern arrives in onPatternDetected, which tests in turn its length, whether a
 * pattern is saved, and whether it matches; the branch taken decides the toast, the prompt, and
 * whether the grid is cleared one second later through clearPatternRunnable. fromSettings is read
 * once from ApplicationData and reset there, and the countdown timer, if one was started, is
 * cancelled in onDestroy.
 */
package com.syvovel.app.lock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.WelcomeSingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.view.lock.LockManager;
import com.syvovel.view.lock.LockPatternView;

import java.util.List;

/**
 * Gesture lock: the saved pattern goes on to the splash (or, opened from Settings, back there);
 * wrong patterns are counted and too many start a 30 s countdown; with no saved pattern the first
 * one drawn is saved.
 */
public class UnlockGesturePasswordActivity extends Activity implements LockPatternView.OnPatternListener {

	LockPatternView patternView;
	TextView promptText;
	CountDownTimer countDownTimer;
	int attemptCount;
	ApplicationData appData;
	LockManager lockManager;
	boolean fromSettings;

	final Runnable clearPatternRunnable = new Runnable() {
		public void run() {
			patternView.clearPattern();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		appData = (ApplicationData) getApplication();
		lockManager = appData.getLockManager();
		// Read and then cleared, so only the open that set the flag skips the splash; later opens
		// go on to WelcomeSingleActivity.
		fromSettings = appData.getLockFromSettings();
		appData.setLockFromSettings(false);
		patternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		promptText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		patternView.setOnPatternListener(this);
		// With no saved pattern the prompt asks for one, and the first drawing that is long enough
		// becomes the saved pattern.
		if (!lockManager.savedPatternExists()) {
			promptText.setText("请设置手势密码");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer may never have been created, hence the null check.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onPatternDetected(List<Integer> pattern) {
		// Drops a clear scheduled by the previous attempt, so it cannot wipe the drawing being
		// handled now.
		patternView.removeCallbacks(clearPatternRunnable);
		// The length test comes first, so a too-short pattern is neither saved nor counted as a
		// failed attempt.
		if (pattern.size() < LockManager.MIN_LOCK_PATTERN_SIZE) {
			Toast.makeText(this, "至少连接" + LockManager.MIN_LOCK_PATTERN_SIZE + "个点，请重试", Toast.LENGTH_SHORT).show();
			patternView.postDelayed(clearPatternRunnable, 1000);
		} else if (!lockManager.savedPatternExists()) {
			// Saved without confirmation; the next drawing is then checked against it as an
			// ordinary unlock.
			lockManager.saveLockPattern(pattern);
			Toast.makeText(this, "手势密码已设置，请再绘制一次", Toast.LENGTH_SHORT).show();
			promptText.setText("请绘制手势密码");
			patternView.clearPattern();
		} else if (lockManager.checkPattern(pattern)) {
			Toast.makeText(this, "解锁成功", Toast.LENGTH_SHORT).show();
			// Opened from Settings, finishing simply returns to the caller instead of starting the
			// splash.
			if (!fromSettings) {
				startActivity(new Intent(this, WelcomeSingleActivity.class));
			}
			finish();
		} else {
			attemptCount++;
			// If FAILED_ATTEMPTS_BEFORE_TIMEOUT were 5, the third wrong pattern shows 2 left, and
			// the fifth gives 0, which starts the countdown instead of a clear.
			int retry = LockManager.FAILED_ATTEMPTS_BEFORE_TIMEOUT - attemptCount;
			promptText.setText("密码错误，还可以再输入" + retry + "次");
			promptText.setTextColor(Color.RED);
			if (retry <= 0) {
				// The grid is not cleared on this path; CountdownStarter runs after the same
				// one-second delay.
				patternView.postDelayed(new CountdownStarter(this), 1000);
			} else {
				patternView.postDelayed(clearPatternRunnable, 1000);
			}
		}
	}
}
