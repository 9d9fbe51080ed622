// Bridge: the obfuscated SimpleImageLoadingListener hands on to
// com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener (UIL 1.9.5):
// its callbacks call the obfuscated ones that subclasses override.
package com.b.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class n_2 extends SimpleImageLoadingListener {
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new b_2(failReason));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	/** onLoadingStarted */
	public void a(String imageUri, View view) {
	}

	/** onLoadingFailed */
	public void a(String imageUri, View view, b_2 failReason) {
	}

	/** onLoadingComplete */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
