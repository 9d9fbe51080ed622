// Bridge: the obfuscated FailReason hands on to
// com.nostra13.universalimageloader.core.assist.FailReason (UIL 1.9.5).
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
	final FailReason reason;

	b_2(FailReason reason) {
		this.reason = reason;
	}

	/** getType() */
	public FailReason.FailType a() {
		return reason.getType();
	}
}
