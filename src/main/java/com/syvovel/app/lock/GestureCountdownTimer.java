/*
 * Countdown created by CountdownStarter that reaches the activity through starter.activity. Each
 * tick writes the seconds left into promptText, and onFinish re-enables the pattern view and
 * resets attemptCount to 0.
 */
package com.syvovel.app.lock;

import android.graphics.Color;
import android.os.CountDownTimer;

class GestureCountdownTimer extends CountDownTimer {
    final CountdownStarter starter;

    GestureCountdownTimer(CountdownStarter starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    @Override
    public void onFinish() {
        starter.activity.patternView.setEnabled(true);
        starter.activity.attemptCount = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The number shown is one less than the whole seconds left. With 30001 ms left, 30001 /
        // 1000 = 30 and 30 - 1 = 29. With 1999 ms left the result is 0, which switches back to the
        // draw prompt in white.
        int t = (int) (millisUntilFinished / 1000) - 1;
        if (t > 0) {
            starter.activity.promptText.setText(t + " 秒后重试");
        } else {
            starter.activity.promptText.setText("请绘制手势密码");
            starter.activity.promptText.setTextColor(Color.WHITE);
        }
    }
}
