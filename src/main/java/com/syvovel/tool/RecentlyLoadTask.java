/*
 * Loads the recent details of one album on a background thread and hands them to the UI thread.
 * The background step reads the Album stored under beautyIndex in the application's URL map, lists
 * its recent details by album id and keeps one item per id. onLoaded, on the UI thread, stores
 * that list in the beauty map under beautyIndex and sends message 10. LikeLoadTask writes to the
 * same beauty map keyed by beautyIndex, so whichever task finishes last for an index sets the
 * stored list.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.util3.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads recent details for the album at beautyIndex from getUrlMap, deduplicated by id, and
 * publishes them with message 10.
 */
public class RecentlyLoadTask extends AsyncTask {

	int pageIndex = 0, beautyIndex;
	boolean active = true;

	ApplicationData app;
	List dataList;
	Handler handler;
	Context context;

	public RecentlyLoadTask(int beautyIndex, Context context, Handler handler) {
		super();

		this.context = context;
		this.handler = handler;
		this.beautyIndex = beautyIndex;

		this.app = (ApplicationData) context.getApplicationContext();
		// dataList starts as an empty list, so it is non-null before the load replaces it.
		dataList = new ArrayList();
	}

	protected String runLoad(String... params) {
		loadRecommend();
		return null;
	}

	public void loadRecommend() {
		// The URL map entry under beautyIndex is cast to Album, so an Album must be stored there
		// before the task runs.
		dataList = AppDataManager.getInstance(context).listRecentDetails(((Album) getApp().getUrlMap().get(beautyIndex)).getId());
		dataList = UiHelper.getInstance(context).removeDuplicatesById(dataList);
	}

	protected void onLoaded(String param) {
		// The list is stored before message 10 is sent, so the handler finds the new list.
		getApp().getBeautyMap().put(beautyIndex, dataList);
		handler.sendEmptyMessage(10);
		super.onPostExecute(param);
	}

	public ApplicationData getApp() {
		return app;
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
