package com.syvovel.view.lock;

import android.app.Application;

/**
 * The gesture lock of the application; only the part ApplicationData needs so far.
 */
public class LockManager {
	Application application;

	public LockManager(Application application) {
		this.application = application;
	}
}
