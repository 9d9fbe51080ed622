/*
 * Keeps bitmaps decoded from resources in an LruCache, keyed by the resource id as a decimal
 * string. loadDrawable decodes the resource, stores it through putBitmap and wraps it in a
 * BitmapDrawable. putBitmap recycles any bitmap already stored for that id, so a drawable handed
 * out earlier for the same id must not be drawn after the next load. recycleBitmap and recycleAll
 * recycle bitmaps but leave their entries in the cache.
 */
package com.syvovel.util3;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BitmapCache {
	public static BitmapCache instance = null;

	Context context;
	private LruCache cache;

	public BitmapCache(Context context) {
		this.context = context;
		initCache();
	}

	private void initCache() {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Example: a memory class of 64 gives 67,108,864 bytes and a capacity of 8,388,608.
		// BitmapLruCache keeps LruCache's default size of one per entry, so this figure caps the
		// number of entries.
		int memory = 1024 * 1024 * am.getMemoryClass();
		int cacheSize = memory / 8;
		cache = new BitmapLruCache(this, cacheSize);
	}

	public Bitmap getBitmap(String url) {
		return (Bitmap) cache.get(url);
	}

	public BitmapDrawable loadDrawable(Context context, int drawable) {
		Bitmap b = null;
		try {
			BitmapFactory.Options d_bfopts = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel instead of four; the purgeable flags let the
			// platform free and re-decode pixel data under memory pressure, on versions that honor
			// them.
			d_bfopts.inPreferredConfig = Bitmap.Config.RGB_565;
			d_bfopts.inPurgeable = true;
			d_bfopts.inInputShareable = true;
			InputStream is = context.getResources().openRawResource(drawable);
			b = BitmapFactory.decodeStream(is, null, d_bfopts);
			// b is assigned before close, so an IOException from close is only logged, and the
			// decoded bitmap is still cached and returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		putBitmap(drawable, b);
		return new BitmapDrawable(context.getResources(), b);
	}

	/**
	 * A bitmap recycled here stays in the cache, so getBitmap can later return it in its recycled
	 * state.
	 */
	public void recycleBitmap(int resid) {
		Bitmap bitmap = getBitmap(String.valueOf(resid));
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
		}
	}

	public void putBitmap(int resid, Bitmap b) {
		// An older bitmap for this id is recycled, and the new one is stored under the same String
		// key that getBitmap and recycleBitmap look up.
		Bitmap temp = getBitmap(String.valueOf(resid));
		if (temp != null) {
			recycleBitmap(resid);
		}
		cache.put(String.valueOf(resid), b);
	}

	/**
	 * Each call decodes the resource again and, through putBitmap, recycles the previous bitmap
	 * for the same id.
	 */
	public void setBackground(Context context, int resid, View view) {
		if (view != null) {
			view.setBackgroundDrawable(loadDrawable(context, resid));
		}
	}

	/**
	 * Elements must be Integer resource ids; null elements are skipped.
	 */
	public void recycleAll(List drawables) {
		if (drawables != null && drawables.size() > 0) {
			for (int i = 0; i < drawables.size(); i++) {
				if (drawables.get(i) != null) {
					recycleBitmap((Integer) drawables.get(i));
				}
			}
		}
	}
}
