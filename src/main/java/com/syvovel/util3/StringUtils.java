/*
 * Treats null and a zero-length string alike as empty, while a string of spaces counts as not
 * empty.
 */
package com.syvovel.util3;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
