/*
 * Loads the picture list of the current issue, either from files on local storage or from the data
 * manager, and publishes it with retries. doInBackground runs loadNext, which calls load only
 * while pending is set. load picks loadLocal when local mode is on and loadRecent otherwise.
 * onLoaded runs on the UI thread and either publishes the list as the issue pictures and sends
 * message 11, or schedules another load on TaskExecutor and posts onLoaded back through the
 * handler.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.executor.TaskExecutor;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.SingleCategoryController;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentLoadTask extends AsyncTask {

	boolean canLoadMore = true;
	int retryCount = 0;
	boolean pending = true;

	ApplicationData app;
	List dataList;
	Handler handler;
	Context context;

	public RecentLoadTask(SingleCategoryController controller, Handler handler) {
		super();

		this.context = controller.getActivity();
		this.handler = handler;
		this.app = controller.getApplicationData();
	}

	private void loadNext() {
		if (pending) load(0);
	}

	private void loadRecent() {
		dataList = new ArrayList();
		// With the splash flag set, items come from listRemoteItems, called with the album id and
		// then the session id. Otherwise they come from listEntryPages, which takes the same two
		// values in the opposite order.
		if (getApp().getSplashShown()) {
			dataList = AppDataManager.getInstance(context).listRemoteItems(getApp().getCachedList().get(getApp().getFontSize()).getId(),
					getApp().getSessionId());
			Log.d(getClass().getSimpleName(), "recently datas size: " + dataList.size());
		} else {
			dataList = AppDataManager.getInstance(context).listEntryPages(getApp().getSessionId(), getApp().getCachedList().get(getApp().getFontSize()).getId());

			UiHelper.getInstance(context).logInfo(getClass().getSimpleName(),
					"is from recently:  " + getApp().getSplashShown() + "  ," + "cur phrase : " + getApp().getSessionId() + " ,beauty: "
							+ getApp().getCachedList().get(getApp().getFontSize()).getId() + " ,datas --> " + dataList.size());
		}

		dataList = UiHelper.getInstance(context).removeDuplicatesById(dataList);

		// canLoadMore is cleared only when the local-mode, Favorite and splash flags are all off and
		// the result is empty; nothing here sets it back.
		if (!app.getLocalMode() && !app.getOnFavoritePage() && !app.getSplashShown()) {
			if (canLoadMore && dataList.size() == 0) {
				canLoadMore = false;
			}
		}
	}

	private void loadLocal() {
		dataList = new ArrayList();

		String fileName = "";
		String phrase = getApp().getSessionId();
		// Pictures are read from a folder named by the session id, under the current path built
		// with index 0.
		String imagePath = UiHelper.getInstance(context).buildCurrentPath(getApp(), 0) + phrase + "/";
		File imageFile = new File(imagePath);
		List infos = AppDataManager.getInstance(context).listFiltered(phrase, getApp().getCachedList().get(getApp().getFontSize()).getId());

		BeautyInfo info = null;

		if (infos != null && infos.size() > 0) {
			info = (BeautyInfo) infos.get(0);
		}

		if (imageFile.exists()) {
			File[] files = imageFile.listFiles();
			for (File file : files) {
				// Both names drop the last four characters. With session id "0003", "p1.jpg" gives
				// author "p1" and the detail URL "0003/p1.jpg", stored as the summary, while the
				// thumb URL is the session id itself.
				fileName = file.getName().substring(0, file.getName().length() - 4);
				String localPath = "file://" + file.getPath();
				String detailUrl = phrase + "/" + file.getName().substring(0, file.getName().length() - ".jpg".length()) + ".jpg";

				PictureItem item = new PictureItem();
				item.setAuthor(fileName);
				item.setThumbUrl(phrase);
				item.setSummary(detailUrl);
				item.setLocalPath(localPath);
				// Every item gets the title of the first listFiltered record for this session and
				// album, or no title when there is no record.
				if (info != null) {
					item.setTitle(info.getTitle());
					Log.d(getClass().getSimpleName(), "title: " + info.getTitle());
				}
				dataList.add(item);
			}
		}

	}

	public ApplicationData getApp() {
		return app;
	}

	protected String runLoad(String... values) {
		loadNext();
		return null;
	}

	public void load(int pageIndex) {
		if (app.getLocalMode()) 
			loadLocal();
		else
			loadRecent();
	}

	protected void onLoaded(String param) {
		super.onPostExecute(param);
		// The list is published when it is non-empty, or once retryCount reaches 3 even if empty;
		// a null list is never published. Each retry loads off the UI thread and comes back here.
		if (dataList != null && (dataList.size() != 0 || retryCount >= 3)) {
			Log.d(getClass().getSimpleName(), "datas size: " + dataList.size());

			getApp().setIssuePictures(dataList);
			handler.sendEmptyMessage(11);
			// Clearing pending turns any later loadNext into a no-op.
			pending = false;
		} else if (retryCount < 3) {
			// Starting from 0, each empty result loads again with retryCount at 1, then 2, then 3.
			// The result seen with retryCount 3 is published even if empty, so there are at most
			// four loads.
			retryCount++;
			TaskExecutor.execute(new Runnable() {
				public void run() {
					loadNext();
					handler.post(new Runnable() {
						public void run() {
							onLoaded(null);
						}
					});
				}
			});
		}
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
