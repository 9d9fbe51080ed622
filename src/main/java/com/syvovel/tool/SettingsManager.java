/*
 * Process-wide holder of the rosimm SharedPreferences that copies stored settings and update info
 * into ApplicationData and writes them back. getInstance creates the single instance from the
 * first context it is given. loadSettings and loadUpdateInfo read keys into the app data, and
 * saveUpdateInfo persists what the update check fetched. saveSettings derives three device-bound
 * lock strings and rewrites the stored settings together with them. UpdateManager opens the same
 * preference file.
 */
package com.syvovel.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvovel.db.ApplicationData;
import com.syvovel.util3.HexCodec;

// The singleton class of SettingsManager
public class SettingsManager {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Static so that initPrefs can reach it during construction; it holds only the context passed
     * on the first getInstance call.
     */
    static Context context;
    public static SettingsManager instance = null;
    ApplicationData appData;

    public SettingsManager() {
        initPrefs();
    }

    /**
     * Double-checked creation: later calls return the existing instance and ignore their context
     * argument. The static context must be set before the constructor runs, so instances are
     * created through this method.
     */
    public static SettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    SettingsManager.context = context;
                    instance = new SettingsManager();
                }

            }
        }
        return instance;
    }

    private void initPrefs() {
        prefs = context.getSharedPreferences("rosimm",
                Context.MODE_PRIVATE);
        // One editor is kept for the instance's lifetime, and every save ends with commit on it.
        editor = prefs.edit();
        appData = (ApplicationData) context.getApplicationContext();
    }

    /**
     * Each stored key sets one app data value, and missing keys fall back to the defaults given
     * here, for example pagerEffect 1 and isMemoryCache false. The three lock keys are read into
     * search key, last query and last tag.
     */
    public void loadSettings() {
        appData.setDiscCache(prefs.getBoolean("isNeedLock", true));
        appData.setDiscCache(prefs.getBoolean("isDisCache", true));
        appData.setMemoryCache(prefs.getBoolean("isMemoryCache", false));
        appData.setDownloadHd(prefs.getBoolean("isDownHD", true));
        appData.setShowWelcome(prefs.getBoolean("isWelocome5", false));
        appData.setFullScreen(prefs.getBoolean("isFullScreen", true));
        appData.setHideDownloaded(prefs.getBoolean("isHideDownPic", true));
        appData.setFirstRunInDown(prefs.getBoolean("isfirstrunindown", true));
        appData.setShakeVibrate(prefs.getBoolean("shakeVibrato", true));
        appData.setNeedLock(prefs.getBoolean("isNeedLock", true));
        appData.setSearchKey(prefs.getString("disiLock", "disiLock"));
        appData.setLastQuery(prefs.getString("xiurenLock", "xiurenLock"));
        appData.setLastTag(prefs.getString("heisiaiLock", "heisiaiLock"));
        appData.setPagerEffect(prefs.getInt("pagerEffect", 1));
    }

    /**
     * Stores the update fields synchronously with commit. loadUpdateInfo reads the same keys back,
     * for instance after the app has been replaced and started again.
     */
    public void saveUpdateInfo(int verCode, int stop, String appName,
            String apkurl, String updateInfo, String verName) {
        editor.putInt("verCode", verCode);
        editor.putInt("stop", stop);
        editor.putString("appName", appName);
        editor.putString("apkurl", apkurl);
        editor.putString("updateInfo", updateInfo);
        editor.putString("verName", verName);
        editor.commit();
    }

    public void loadUpdateInfo() {
        // A missing verCode reads as 1 and a missing stop reads as 0.
        appData.setVersionCode(prefs.getInt("verCode", 1));
        appData.setLockIndex(prefs.getInt("stop", 0));
        appData.setApkName(prefs.getString("appName", "Rosimm.apk"));
        appData.setApkUrl(prefs.getString("apkurl", "www.apk-host.example"));
        appData.setUpdateInfo(prefs.getString("updateInfo", "此版本不在支持使用，请更新！"));
        appData.setVersionName(prefs.getString("verName", "1.0.x"));
    }

    public void saveSettings() {

        // Each lock string is the encoded device id followed by text decoded from the leading part
        // of a hex literal. The part kept drops as many trailing characters as the shared second
        // literal has, and the joined result is hex-encoded again.
        String disilock = new StringBuilder(String.valueOf(HexCodec.getInstance()
                .getEncodedDeviceId(context)))
                .append(HexCodec.getInstance().decodeHex(
                        "6C6F636B646973696E888908AB4E1C003142A79B000AEA27".substring(
                                0,
                                "6C6F636B646973696E888908AB4E1C003142A79B000AEA27".length()
                                        - "38F45D1432432543524214213C63D45D".length())))
                .toString();
        String eDisiClock = HexCodec.getInstance().encodeHex(disilock);

        String swlock = new StringBuilder(String.valueOf(HexCodec.getInstance()
                .getEncodedDeviceId(context)))
                .append(HexCodec.getInstance().decodeHex(
                        "6C6F636B78697572656ED6A13ED5684B902B52D5630720175238".substring(
                                0,
                                "6C6F636B78697572656ED6A13ED5684B902B52D5630720175238".length()
                                        - "38F45D1432432543524214213C63D45D".length())))
                .toString();
        String eSwClock = HexCodec.getInstance().encodeHex(swlock);

        String uslock = new StringBuilder(String.valueOf(HexCodec.getInstance()
                .getEncodedDeviceId(context)))
                .append(HexCodec.getInstance().decodeHex(
                        "6C6F636B6865697369616966BD10363EA07AEB21403AECBDDCDDA7".substring(
                                0,
                                "6C6F636B6865697369616966BD10363EA07AEB21403AECBDDCDDA7".length()
                                        - "38F45D1432432543524214213C63D45D".length())))
                .toString();
        String eUslock = HexCodec.getInstance().encodeHex(uslock);

        // These values are read with their defaults and written back unchanged, so after commit
        // every key is stored explicitly even if it was missing before.
        boolean  shakeVibrato = prefs.getBoolean("shakeVibrato", true);
        int  bajieTimes = prefs.getInt("usetimes", 0);
        int  stop = prefs.getInt("stop", 0);
        boolean  isFullScreen = prefs.getBoolean("isFullScreen", true);
        boolean  isHideDownPic = prefs.getBoolean("isHideDownPic", true);
        boolean  isfirstrunindown = prefs.getBoolean("isfirstrunindown", true);
        boolean  isNeedLock = prefs.getBoolean("isNeedLock", true);
        int  position = prefs.getInt("pagerEffect", 1);

        editor.putInt("pagerEffect", position);
        editor.putString("disiLock", eDisiClock);
        editor.putString("xiurenLock", eSwClock);
        editor.putString("heisiaiLock", eUslock);

        editor.putString("loginTime", "2014-11-12");
        editor.putInt("usetimes", bajieTimes);
        editor.putInt("stop", stop);
        editor.putBoolean("shakeVibrato", shakeVibrato);
        editor.putBoolean("isFullScreen", isFullScreen);
        editor.putBoolean("isHideDownPic", isHideDownPic);
        editor.putBoolean("isfirstrunindown", isfirstrunindown);
        editor.putBoolean("isNeedLock", isNeedLock);
        editor.commit();

        // The app data then mirrors what was just saved, including the three encoded lock strings
        // as search key, last query and last tag.
        appData.setFullScreen(isFullScreen);
        appData.setShakeVibrate(shakeVibrato);
        appData.setNeedLock(isNeedLock);
        appData.setFirstRunInDown(isfirstrunindown);
        appData.setPagerEffect(position);
        appData.setSearchKey(eDisiClock);
        appData.setLastQuery(eSwClock);
        appData.setLastTag(eUslock);
    }

}
