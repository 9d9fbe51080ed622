/*
 * Downloads one image from a URL into a folder under the app's current storage path, then reports
 * the result to a Handler on the UI thread. doInBackground takes the URL from the first argument
 * to execute and calls download, which sets the file field only when the whole stream has been
 * written. onPostExecute then sends what 1001 when file is still null, or what 1000 with the saved
 * path. If the saved file has vanished, it starts a fresh task with attempts raised by one, up to
 * three.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syvovel.db.ApplicationData;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask<String, Boolean, String> {
    /**
     * Set only after the full body has been written and both streams are closed; onPostExecute
     * treats null here as the failure signal.
     */
    File file;
    Handler handler;
    Context context;
    String url;
    ApplicationData appData;
    String fileName, folder;
    /**
     * Counts tries for this file. A retry task copies it plus one, and from three on the path is
     * reported whatever the file's state.
     */
    int attempts = 1;

    public ImageDownloadTask(String folder, String fileName, Handler handler,
            Context context) {
        super();
        this.folder = folder;
        this.fileName = fileName;
        this.handler = handler;
        this.context = context;
        appData = (ApplicationData) context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... params) {
        // The URL must be the first argument to execute; onPostExecute reuses it when it starts a
        // retry.
        this.url = params[0];
        download(url);
        return url;
    }

    public void download(String url) {
        URLConnection connection = null;
        // The target directory is the path returned for this app data, then the folder name and a
        // slash; it is created with its parents if missing.
        String path = UiHelper.getInstance(context).buildCurrentPath(appData,
                0)
                + folder + "/";
        Log.d("testLogUrl", path);
        File dir = new File(path);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            URL imageUrl = new URL(url);
            try {
                connection = imageUrl.openConnection();
                connection
                        .setRequestProperty("User-Agent",
                                "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            } catch (IOException e) {
                e.printStackTrace();
            }

            String fileSuffix = ".jpg";
            // With hidden downloads on, the same bytes are saved under a .his name instead of
            // .jpg, so the path sent to the handler depends on this setting.
            if (appData.getHideDownloaded()) {
                fileSuffix = ".his";
            }

            File jpgFile = new File(path + fileName + fileSuffix);
            byte[] buffer = new byte[1024];
            OutputStream os;

            try {
                os = new FileOutputStream(jpgFile);

                try {
                    InputStream is = connection.getInputStream();
                    // Copies in 1024-byte chunks until read returns -1; a zero-length read writes
                    // nothing and loops again.
                    while (true) {
                        int count = is.read(buffer);
                        if (count == -1) {
                            break;
                        }
                        os.write(buffer, 0, count);
                    }
                    is.close();
                    os.close();
                    this.file = jpgFile;
                } catch (IOException e) {
                    e.printStackTrace();
                    // a failed download leaves no partial picture behind
                    jpgFile.delete();
                }

            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
        } catch (MalformedURLException e3) {
            e3.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (file == null) {
            // 1001: the download failed
            handler.sendEmptyMessage(1001);
            return;
        }
        // Example: with attempts 1 and a file that no longer exists, a task with attempts 2
        // starts. That one may start attempts 3, which reports 1000 with its path whenever its own
        // download succeeded.
        if (file.exists() || attempts >= 3) {
            Message message = new Message();
            message.obj = file.getPath();
            message.what = 1000;
            handler.sendMessage(message);
        } else {
            // the retry downloads off the UI thread, and its own onPostExecute tells the handler
            ImageDownloadTask retry = new ImageDownloadTask(folder, fileName, handler, context);
            retry.attempts = attempts + 1;
            retry.execute(url);
        }
    }

}
