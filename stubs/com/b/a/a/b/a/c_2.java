// Bridge: the obfuscated memory cache hands on to
// com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache (UIL 1.9.5).
package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class c_2 extends WeakMemoryCache {
}
