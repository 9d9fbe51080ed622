/*
 * Runs on a worker thread to fetch the update APK from the URL in app data into the manager's APK
 * path, reporting through the manager's handler. Every chunk updates manager.progress and posts
 * what 1. The end of the stream posts 2, and any URL or I/O failure posts 3.
 */
package com.syvovel.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final UpdateManager manager;

    DownloadRunnable(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(manager.getAppData().getApkUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            InputStream ins = conn.getInputStream();
            File apkDir = new File(manager.getApkDir());
            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
            File apkFile = new File(manager.getApkPath());
            FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            byte buffer[] = new byte[1024];
            do {
                int numread = ins.read(buffer);
                count += numread;
                // Percent of the reported content length: 512000 of 1024000 bytes gives 50.
                manager.progress = (int) (((float) count / (float) length) * 100F);
                manager.handler.sendEmptyMessage(1);
                // The progress message is sent before this check, so the final read also posts 1.
                // Setting manager.cancelled stops the loop after the current chunk, and no 2 is
                // posted.
                if (numread <= 0) {
                    manager.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buffer, 0, numread);
            } while (!manager.cancelled);
            fos.close();
            ins.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            manager.handler.sendEmptyMessage(3);
        }
    }
}
