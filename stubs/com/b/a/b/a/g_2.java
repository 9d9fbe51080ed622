// Bridge: the obfuscated ImageScaleType hands on to
// com.nostra13.universalimageloader.core.assist.ImageScaleType (an enum, so mirrored by name).
package com.b.a.b.a;

public enum g_2 {
	IN_SAMPLE_INT
}
