/*
 * Single-method callback, so a lambda taking the page index can implement it.
 */
package com.syvovel.welcome;

/**
 * Told the index of the welcome page that became current.
 */
public interface ValueCallback {
	void onResult(int index);
}
