// Bridge: the obfuscated DisplayImageOptions.Builder hands on to
// com.nostra13.universalimageloader.core.DisplayImageOptions.Builder (UIL 1.9.5).
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.b.a.g_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 {
	final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** showImageOnLoading(resId) */
	public f_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** showImageOnLoading(drawable) */
	public f_2 a(Drawable drawable) {
		builder.showImageOnLoading(drawable);
		return this;
	}

	/** showImageOnFail(resId) */
	public f_2 b(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** resetViewBeforeLoading(reset) */
	public f_2 a(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	/** cacheInMemory(cache) */
	public f_2 b(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	/** cacheOnDisc(cache) */
	public f_2 c(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	/** imageScaleType(type) */
	public f_2 a(g_2 type) {
		builder.imageScaleType(ImageScaleType.valueOf(type.name()));
		return this;
	}

	/** bitmapConfig(config) */
	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	/** displayer(displayer) */
	public f_2 a(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	/** build() */
	public d_2 a() {
		return new d_2(builder.build());
	}
}
