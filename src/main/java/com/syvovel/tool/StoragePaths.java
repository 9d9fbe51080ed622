/*
 * Gives the external storage directory as a path string, which is read again on each call.
 */
package com.syvovel.tool;

import android.os.Environment;

/**
 * The external storage root, without a trailing separator: callers append "/Hirosi/image/",
 * "/rosi/app/" and an album's download folder.
 */
public class StoragePaths {
	public String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
