// Bridge: the obfuscated ImageLoaderConfiguration hands on to
// com.nostra13.universalimageloader.core.ImageLoaderConfiguration (final in 1.9.5, so wrapped).
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h_2 {
	final ImageLoaderConfiguration configuration;

	h_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	/** createDefault(context) */
	public static h_2 a(Context context) {
		return new h_2(ImageLoaderConfiguration.createDefault(context));
	}
}
