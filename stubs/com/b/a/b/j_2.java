// Bridge: the obfuscated ImageLoaderConfiguration.Builder hands on to
// com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder (UIL 1.9.5).
package com.b.a.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class j_2 {
	final ImageLoaderConfiguration.Builder builder;

	public j_2(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** memoryCacheExtraOptions(maxWidth, maxHeight) */
	public j_2 a(int maxWidth, int maxHeight) {
		builder.memoryCacheExtraOptions(maxWidth, maxHeight);
		return this;
	}

	/**
	 * discCacheExtraOptions in UIL 1.8's 5-argument form. 1.9.5 only takes (maxWidth, maxHeight,
	 * processor); the resized image is then saved in the disc cache's own format (PNG, quality 100),
	 * so format and quality are not used.
	 */
	public j_2 a(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, BitmapProcessor processor) {
		builder.diskCacheExtraOptions(maxWidth, maxHeight, processor);
		return this;
	}

	/** memoryCache(cache) */
	public j_2 a(MemoryCache cache) {
		builder.memoryCache(cache);
		return this;
	}

	/** threadPoolSize(size) */
	public j_2 a(int threadPoolSize) {
		builder.threadPoolSize(threadPoolSize);
		return this;
	}

	/** memoryCacheSize(bytes) */
	public j_2 b(int bytes) {
		builder.memoryCacheSize(bytes);
		return this;
	}

	/** discCacheSize(bytes) */
	public j_2 c(int bytes) {
		builder.diskCacheSize(bytes);
		return this;
	}

	/** discCacheFileCount(count) */
	public j_2 d(int count) {
		builder.diskCacheFileCount(count);
		return this;
	}

	/** defaultDisplayImageOptions(options) */
	public j_2 a(d_2 options) {
		builder.defaultDisplayImageOptions(d_2.unwrap(options));
		return this;
	}

	/** build() */
	public h_2 a() {
		return new h_2(builder.build());
	}
}
