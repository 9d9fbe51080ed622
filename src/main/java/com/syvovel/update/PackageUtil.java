/*
 * Reads the installed version of the package named in UpdateConstants, which need not be the
 * context's own app. A lookup that throws is logged and yields -1 for the code or an empty name.
 * UpdateManager compares this code with the server's version code.
 */
package com.syvovel.update;

import android.content.Context;
import android.util.Log;

public class PackageUtil {
    public static final String PACKAGE_NAME = UpdateConstants.packageName;

    public static int getVersionCode(Context context){
    	int versionCode = -1;
    	try {
    		versionCode = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionCode;
    	} catch (Exception e) {
    		Log.e("RosiMM_Log", e.getMessage());
    	}
    	return versionCode;
    }
    
    public static String getVersionName(Context context) {
    	String versionName = "";
    	try {
    		versionName = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionName;
    	} catch (Exception e) {
    		Log.e("RosiMM_Log", e.getMessage());
    	}
        return versionName;
    }
}
