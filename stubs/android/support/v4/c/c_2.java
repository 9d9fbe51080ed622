// Bridge: the obfuscated LruCache hands on to android.support.v4.util.LruCache (support-v4 r7).
package android.support.v4.c;

import android.support.v4.util.LruCache;

public class c_2<K, V> extends LruCache<K, V> {
	public c_2(int maxSize) {
		super(maxSize);
	}

	/** get(key) */
	public final V a(K key) {
		return get(key);
	}

	/** put(key, value) */
	public final V a(K key, V value) {
		return put(key, value);
	}
}
