// Bridge: the obfuscated DisplayImageOptions hands on to
// com.nostra13.universalimageloader.core.DisplayImageOptions (final in 1.9.5, so wrapped).
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}

	static DisplayImageOptions unwrap(d_2 options) {
		return options == null ? null : options.options;
	}
}
