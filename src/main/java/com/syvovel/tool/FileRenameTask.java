/*
 * Renames picture files under the image path in the background so they end with ".his" or ".jpg",
 * chosen by the isHis constructor flag. renameFiles walks exactly three levels below the image
 * path and renames only the files at the third level. Plain files at the upper levels give null
 * from listFiles and are skipped.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.syvovel.db.ApplicationData;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileRenameTask extends AsyncTask {

	String extension;
	ApplicationData app;
	List dataList;
	Handler handler;
	Context context;

	public FileRenameTask(Context context, Handler handler, boolean isHis) {
		super();

		this.context = context;
		this.handler = handler;
		this.app = (ApplicationData) context.getApplicationContext();

		if (isHis) extension = ".his";
		else
			extension = ".jpg";
	}

	protected String runRename(String... params) {
		renameFiles();
		return null;
	}

	public void renameFiles() {
		int extLen = extension.length();

		dataList = new ArrayList();

		File imageFile = new File(UiHelper.getInstance(context).getImagePath());
		if (!imageFile.exists()) imageFile.mkdirs();

		File[] dirs = imageFile.listFiles();

		if (dirs == null) return;
		if (dirs.length == 0) {
			dataList = null;
		} else {
			for (File dir : dirs) {
				File[] folds = dir.listFiles();
				if (folds == null || folds.length == 0) continue;
				for (File fold : folds) {
					File[] files = new File(fold.getPath()).listFiles();
					if (files == null || files.length == 0) continue;
					for (File file : files) {
						// The last extLen characters are replaced with the extension whatever they
						// were. With ".his", "p1.jpg" becomes "p1.his", and a file already named
						// "p1.his" keeps its name.
						String newName = file.getName().substring(0, file.getName().length() - extLen) + extension;

						Log.d(getClass().getSimpleName(), "path: " + file.getParent() + "/" + newName);

						file.renameTo(new File(file.getParent() + "/" + newName));
					}
				}
			}
		}
	}

	protected void onResult(String params) {
		super.onPostExecute(params);
	}

	@Override
	protected Object doInBackground(Object... values) {
		return runRename();
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}
}
