/*
 * Parses the server's update JSON and stores the result in ApplicationData and, for the version
 * fields, in preferences. checkUpdate does nothing without a network, logs the raw string, and
 * calls parseUpdate, which reads only the first array element. The screen width read here is what
 * UpdateManager.needsUpdate tests before showing its welcome dialog.
 */
package com.syvovel.update;

import android.content.Context;
import android.widget.Toast;

import com.syvovel.db.ApplicationData;
import com.syvovel.tool.SettingsManager;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.NetworkChecker;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateChecker {
    Context context;
    ApplicationData appData;

    public UpdateChecker(Context context) {
        super();
        this.context = context;
        appData = (ApplicationData) context.getApplicationContext();
    }

    /**
     * Returns true whenever the JSON parses and every field read succeeds, including for an empty
     * array. A missing key or a non-numeric stop, verCode, test or testCode string throws and
     * yields false. Every field is read before any is stored, so a failed read leaves the app data
     * untouched.
     */
    private boolean parseUpdate(String jsonString) {
        boolean updatable = false;
        try {
            JSONArray array = new JSONArray(jsonString);
            if (array.length() > 0) {
                JSONObject jObject = array.getJSONObject(0);
                int lockIndex = Integer.parseInt(jObject.getString("stop"));
                String apkUrl = jObject.getString("apkurl");
                int localVerCode = Integer.parseInt(jObject
                        .getString("verCode"));
                String localVerName = jObject.getString("verName");
                String updateInfo = jObject.getString("updateInfo");
                String apkName = jObject.getString("appname");
                int screenWidth = Integer.parseInt(jObject.getString("test"));
                // marketbaidu and texiangai are read as JSON numbers; the other numeric fields are
                // read as strings and then parsed.
                int pageSize = jObject.getInt("marketbaidu");
                int sortMode = jObject.getInt("texiangai");
                int thumbWidth = Integer
                        .parseInt(jObject.getString("testCode"));

                appData.setLockIndex(lockIndex);
                appData.setApkUrl(apkUrl);
                appData.setVersionCode(localVerCode);
                appData.setVersionName(localVerName);
                appData.setUpdateInfo(updateInfo);
                appData.setApkName(apkName);

                appData.setScreenWidth(screenWidth);
                appData.setThumbWidth(thumbWidth);
                appData.setPageSize(pageSize);
                appData.setTeXiangAi(sortMode);

                // Persists the six fields that loadUpdateInfo restores; the four display values
                // set above are kept only in app data.
                SettingsManager.getInstance(context).saveUpdateInfo(
                        localVerCode, lockIndex, apkName, apkUrl, updateInfo,
                        localVerName);

            } else {
                // An empty array shows a toast and stores nothing, yet still counts as success.
                Toast.makeText(context, "服务器暂无更新数据...", Toast.LENGTH_LONG)
                        .show();
            }
            updatable = true;

        } catch (Exception e) {
            // malformed data: report no update
        }

        return updatable;
    }

    public void checkUpdate(String jsonString) {
        if (NetworkChecker.getInstance(context).isNetworkAvailable(context)) {
            try {
                LogUtil.logDebug(this.getClass().getSimpleName(), "jsonString : " + jsonString);
                
                parseUpdate(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
