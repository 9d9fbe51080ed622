// Bridge: the obfuscated ImageLoader hands on to com.nostra13.universalimageloader.core.ImageLoader
// (UIL 1.9.5), wrapping its one singleton.
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.a.n_2;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class g_2 {
	private static g_2 instance;
	final ImageLoader loader;

	private g_2(ImageLoader loader) {
		this.loader = loader;
	}

	/** getInstance() */
	public static synchronized g_2 a() {
		if (instance == null) {
			instance = new g_2(ImageLoader.getInstance());
		}
		return instance;
	}

	/** init(configuration); a second init is ignored by UIL (it logs a warning) */
	public void a(h_2 configuration) {
		loader.init(configuration.configuration);
	}

	/** displayImage(uri, view, options, listener) */
	public void a(String uri, ImageView view, d_2 options, n_2 listener) {
		loader.displayImage(uri, view, d_2.unwrap(options), listener);
	}

	/** displayImage(uri, view, options) */
	public void a(String uri, ImageView view, d_2 options) {
		loader.displayImage(uri, view, d_2.unwrap(options));
	}

	public void displayImage(String uri, ImageView view, d_2 options) {
		loader.displayImage(uri, view, d_2.unwrap(options));
	}

	/** getDiscCache() */
	public DiscCache c() {
		return new DiscCache(loader.getDiskCache());
	}

	/** Clears the memory and the disc caches. */
	public void clearCache() {
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}

	/*
	 * b() and g() are called on a page's onDestroy (b) and onStop (b then g). The loader is one
	 * singleton shared by all pages, and a page's onStop runs after the next page was created and
	 * has queued its own loads: stop() would cancel those, destroy() would leave the next page with
	 * an uninitialized loader. So b() frees the memory cache (the stopped page's bitmaps) and g()
	 * resumes the loader, so that a pause left by the grid's fling listener cannot hold the next
	 * page's loads.
	 */
	public void b() {
		loader.clearMemoryCache();
	}

	public void g() {
		loader.resume();
	}

	/** The disc cache as returned by c(): a(uri) = get(uri). */
	public static class DiscCache {
		final DiskCache cache;

		DiscCache(DiskCache cache) {
			this.cache = cache;
		}

		/**
		 * The cached file of uri. UIL 1.8 always returned a File (maybe absent) and the caller tests
		 * exists(); 1.9.5's LruDiskCache returns null for a missing entry, so an absent file is given.
		 */
		public File a(String uri) {
			File file = cache.get(uri);
			return file != null ? file : new File(cache.getDirectory(), String.valueOf(uri.hashCode()));
		}
	}
}
