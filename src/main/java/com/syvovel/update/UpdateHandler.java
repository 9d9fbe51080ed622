package com.syvovel.update;

import android.os.Handler;
import android.os.Message;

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
        }
    }
}
