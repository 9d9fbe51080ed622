// Bridge: the obfuscated BitmapDisplayer with a duration hands on to
// com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer (UIL 1.9.5).
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {
	public b_2(int durationMillis) {
		super(durationMillis);
	}
}
