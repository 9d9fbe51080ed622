/*
 * Deletes the downloaded update APK when this receiver gets its broadcast. It reads the saved APK
 * name through SettingsManager into the app data. It then builds the same path that
 * UpdateManager.getApkPath writes to: storage root, app directory, then the name.
 */
package com.syvovel.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syvovel.db.ApplicationData;
import com.syvovel.tool.SettingsManager;
import com.syvovel.tool.StoragePaths;

import java.io.File;

public class ReplaceBroadcastReceiver extends BroadcastReceiver {
    private static String apkName;
    ApplicationData appData;

    @Override
    public void onReceive(Context ctx, Intent it) {
        appData = (ApplicationData) ctx.getApplicationContext();
        // APK的名称: the replaced app runs in a new process, so the saved update info is read first
        SettingsManager.getInstance(ctx).loadUpdateInfo();
        apkName = appData.getApkName();
        File file = new File(new StoragePaths().getRootPath() + UpdateConstants.appDirPath + apkName);
        Log.i("RosiMM_Log", "文件是否存在" + file.exists() + "  APPNAME " + apkName);
        if (file.exists()) {
            file.delete();
            Log.i("RosiMM_Log", "downLoadApkFile was deleted!");
        }
    }
}
