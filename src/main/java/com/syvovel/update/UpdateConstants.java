/*
 * Path and name constants for the update APK directory and for the package whose installed version
 * is checked.
 */
package com.syvovel.update;

public class UpdateConstants {
    public static String appDirPath = "/rosi/app/";
    public static String packageName = "com.syvovel.app";
    public static String apkFileName = "install.apk";
}
