package com.syvovel.util3;

import android.support.v4.c.c_2;

class BitmapLruCache extends c_2 {
	final BitmapCache outer;

	BitmapLruCache(BitmapCache bitmapCache, int capacity) {
		super(capacity);
		this.outer = bitmapCache;
	}
}
