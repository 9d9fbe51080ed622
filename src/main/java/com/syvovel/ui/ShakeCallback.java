package com.syvovel.ui;

/**
 * called when a shake is detected
 */
public interface ShakeCallback {

    /**
     * Called from onSensorChanged each time a reading passes the shake threshold.
     */
    void onShake();
}
