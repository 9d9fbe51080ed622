/*
 * Drives the in-app update. needsUpdate compares the installed version code with the server's and
 * shows either a welcome dialog or an update dialog. showDownloadProgress opens a progress dialog
 * and starts DownloadRunnable on a new thread, and UpdateHandler relays its progress, completion
 * and failure. The context must be an Activity, since the dialogs and installApk cast it.
 */
package com.syvovel.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.AboutDialog;
import com.syvovel.dialog.DownloadDialog;
import com.syvovel.dialog.UpdateDialog;
import com.syvovel.tool.StoragePaths;

import java.io.File;

public class UpdateManager {
    /**
     * Read by the download loop after each chunk; setting it to true stops the copy.
     */
    boolean cancelled = false;
    private Thread downloadThread;
    Context context;
    ApplicationData appData;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    DownloadDialog progressDialog;
    /**
     * Written as a percent by the download thread and read by UpdateHandler for the dialog.
     */
    int progress;
    /**
     * Created when the manager is constructed, so it posts to that thread's Looper. Construct the
     * manager on the UI thread so the dialog updates run there.
     */
    Handler handler = new UpdateHandler(this);

    public UpdateManager(Context context) {
        super();
        this.context = context;
        appData = (ApplicationData) context.getApplicationContext();
        prefs = context.getSharedPreferences("rosimm",
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private void showWelcomeDialog() {
        AboutDialog aboutDialog = new AboutDialog(getActivity());
        aboutDialog.setTitle(getActivity().getApplication().getString(
                R.string.classupdate_welcome_use));
        // An empty update text falls back to a string resource.
        if (getAppData().getUpdateInfo().equals("")) {
            aboutDialog.setMessage(getActivity().getApplication().getString(
                    R.string.classupdate_clearnet));
        } else {
            aboutDialog.setMessage(getAppData().getUpdateInfo());
        }
        aboutDialog.show();
    }

    private void showUpdateDialog() {
        StringBuffer sb = new StringBuffer();
        sb.append(getActivity().getApplication().getString(
                R.string.classupdate_cur_version));
        sb.append(PackageUtil.getVersionName(context));
        sb.append("\n");
        sb.append(getActivity().getApplication().getString(
                R.string.classupdate_new_version));
        sb.append(getAppData().getVersionName());
        sb.append("\n");
        sb.append("\n");
        sb.append(getActivity().getApplication().getString(
                R.string.classupdate_update_point));
        sb.append("\n");
        sb.append(getAppData().getUpdateInfo());
        UpdateDialog updateDialog = new UpdateDialog(getActivity(), this);
        updateDialog.setTitle(getActivity().getApplication().getString(
                R.string.classupdate_new_version_title));
        updateDialog.setMessage(sb.toString());
        updateDialog.show();
    }

    private Runnable downloadTask = new DownloadRunnable(this);

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    final void installApk() {
        File apkfile = new File(getApkPath());
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);

        ((Activity) context).finish();
    }

    public boolean needsUpdate() {
        boolean update = true;
        int localVcode = PackageUtil.getVersionCode(context);

        // A server screen width of 1 means the welcome dialog and no update, whatever the
        // versions. Otherwise an update is reported only when the installed code is lower, for
        // example 3 against 4. A failed lookup gives -1, which counts as older than any positive
        // server code.
        if (appData.getScreenWidth() == 1) {
            showWelcomeDialog();
            update = false;
        } else {
            if (localVcode < getAppData().getVersionCode()) {
                showUpdateDialog();
            } else {
                update = false;
            }
        }

        return update;
    }

    public void showDownloadProgress() {
        progressDialog = new DownloadDialog(getActivity());
        progressDialog.setTitle(getActivity().getApplication().getString(
                R.string.classupdate_new_version_downing));
        // The dialog is created before the thread starts, so the handler's first progress message
        // finds it.
        progressDialog.show();
        startDownloadThread();
    }

    /**
     * Creates the directory as a side effect. The file name comes from app data, so the APK name
     * must be loaded before downloading or installing.
     */
    public String getApkPath() {
        String apkPath = getApkDir();
        File destDir = new File(apkPath);
        if (!destDir.exists()) {
            destDir.mkdirs();

        }
        apkPath = apkPath + getAppData().getApkName();
        return apkPath;
    }

    public String getApkDir() {
        return getStorage().getRootPath() + UpdateConstants.appDirPath;
    }

    /**
     * A new StoragePaths is built on each call.
     */
    public StoragePaths getStorage() {
        return new StoragePaths();
    }

    public ApplicationData getAppData() {
        return appData;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

}
