/*
 * Wraps a Context to read package info and string preferences kept by ConfigStore. getUniqueId
 * reads APP_UNIQUEID and, when it is empty, generates a random UUID and saves it, so later calls
 * return the same id as long as the config file holds it.
 */
package com.syvovel.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvovel.util3.StringUtils;

import java.util.Hashtable;
import java.util.UUID;

public class AppHelper {

	Context context = null;

	public AppHelper(Context context) {
		super();
		this.context = context;
	}

	private int counter = 0;
	private Hashtable cache = new Hashtable();

	public PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		try {
			PackageManager pm = this.context.getPackageManager();
			String packname = this.context.getPackageName();
			pi = pm.getPackageInfo(packname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// Never returns null: a failed lookup returns an empty PackageInfo with default field
		// values.
		if (pi == null) pi = new PackageInfo();
		return pi;
	}

	public String getPreference(String name) {
		return ConfigStore.getInstance(context).getValue(name);
	}

	public void setPreference(String name, String value) {
		ConfigStore.getInstance(context).setValue(name, value);
	}

	public static String uniqueId = "";

	public String getUniqueId() {
		String s = getPreference("APP_UNIQUEID");
		// Covers both a missing key and a stored empty value; either one gets a new UUID.
		if (StringUtils.isEmpty(s)) {
			s = UUID.randomUUID().toString();
			setPreference("APP_UNIQUEID", s);
		}
		return s;
	}
}
