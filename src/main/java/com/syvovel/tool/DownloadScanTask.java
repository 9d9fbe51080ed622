/*
 * Builds the picture list for one downloaded album off the UI thread and hands it to the UI
 * through shared application data. doInBackground runs runLoad, loadData and scanDownloads, which
 * fill dataList from the album's folder on storage. onPostExecute then calls onLoaded on the UI
 * thread, which stores that list in the beauty map under beautyIndex and sends message 1004 to the
 * handler. beautyIndex must be a valid position in the cached album list.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.PictureItem;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadScanTask extends AsyncTask {

	int pageIndex = 0, beautyIndex;
	boolean active = true;

	ApplicationData app;
	List dataList;
	Handler handler;
	Context context;

	public DownloadScanTask(int beautyIndex, Context context, Handler handler) {
		super();

		this.context = context;
		this.handler = handler;
		this.beautyIndex = beautyIndex;

		this.app = (ApplicationData) context.getApplicationContext();
		dataList = new ArrayList();
	}

	private void loadData() {
		scanDownloads(0);
	}

	public ApplicationData getApp() {
		return app;
	}

	protected String runLoad(String... values) {
		loadData();
		return null;
	}

	public void scanDownloads(int siteIndex) {
		String fileName = "";

		// The album's own folder: buildCurrentPath would take index 0 for the current album.
		File imageFile = new File(UiHelper.getInstance(context).getStorage().getRootPath()
				+ getApp().getCachedList().get(beautyIndex).getLocalPath());
		if (!imageFile.exists()) {
			imageFile.mkdirs();
		}
		File[] dirs = imageFile.listFiles();

		// When listFiles returns null, dataList stays the empty list made in the constructor. An
		// existing but empty folder instead sets it to null, and onLoaded stores that null.
		if (dirs == null) return;
		if (dirs.length == 0) {
			dataList = null;
		} else {
			for (File dir : dirs) {
				PictureItem item = new PictureItem();
				fileName = dir.getName();

				File folder = new File(dir.getPath());
				File[] files = folder.listFiles();
				if (files != null && files.length > 0) {
					// Each subfolder yields one item, built from whichever file listFiles returns
					// first, and empty subfolders are skipped. A subfolder "0003" whose first file
					// is "p1.jpg" gives detail URL "0003/p1.jpg" and thumb URL "0003".
					File file = files[0];
					String detailUrl = fileName + "/" + file.getName().substring(0, file.getName().length() - ".jpg".length()) + ".jpg";

					item.setDetailUrl(detailUrl);
					item.setThumbUrl(fileName);
					// The title comes from the first record listFiltered returns for this folder
					// name and album id. When there is no such record, the item has no title.
					List infos = AppDataManager.getInstance(context).listFiltered(fileName, getApp().getCachedList().get(beautyIndex).getId());
					BeautyInfo info = null;
					if (infos != null && infos.size() > 0) {
						info = (BeautyInfo) infos.get(0);
					}
					if (info != null) item.setTitle(info.getTitle());
					dataList.add(item);
				}
			}
		}

	}

	protected void onLoaded(String param) {
		getApp().getBeautyMap().put(beautyIndex, dataList);

		LogUtil.logDebug("AsyncGetDownData", "beauty: " + getApp().getCachedList().get(beautyIndex).getName() + " ,datas = null? " + (dataList == null));
		handler.sendEmptyMessage(1004);
	}

	@Override
	protected Object doInBackground(Object... values) {
		return runLoad();
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoaded((String) result);
	}
}
