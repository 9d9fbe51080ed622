/*
 * LruCache that BitmapCache creates with its computed capacity; it keeps a reference to that owner
 * and adds no sizing or eviction behavior of its own.
 */
package com.syvovel.util3;

import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
	final BitmapCache outer;

	BitmapLruCache(BitmapCache bitmapCache, int capacity) {
		super(capacity);
		this.outer = bitmapCache;
	}
}
