/*
 * Turns the download thread's message codes into UI work on the handler's thread. Code 1 moves the
 * progress dialog to manager.progress, 2 installs the APK, and 3 is the failure case; other codes
 * are ignored.
 */
package com.syvovel.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        case 1:
            manager.progressDialog.setProgress(manager.progress);
            break;
        case 2:
            manager.installApk();
            break;
        case 3:
            // the download failed: the progress dialog closes and says so
            manager.progressDialog.dismiss();
            Toast.makeText(manager.context, "下载失败", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
