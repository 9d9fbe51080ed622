/*
 * Loads a list on a background thread and hands it to the UI thread. doInBackground calls runLoad,
 * and runLoad calls loadData, which fetches the items at beautyIndex from AppDataManager and keeps
 * one item per id. onPostExecute passes the null result to onLoaded, which stores the list in the
 * application's beauty map under beautyIndex and then sends message 11 to the handler.
 */
package com.syvovel.tool;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.util3.UiHelper;

import java.util.List;

/**
 * Loads the items at beautyIndex, deduplicated by id, and publishes them with message 11.
 */
public class LikeLoadTask extends AsyncTask {

	int pageIndex = 0, beautyIndex;
	boolean active = true;

	ApplicationData app;
	List dataList;
	Handler handler;
	Context context;

	/**
	 * The application context must be an ApplicationData, or the cast in the constructor throws
	 * ClassCastException.
	 */
	public LikeLoadTask(int beautyIndex, Context context, Handler handler) {
		super();

		this.context = context;
		this.handler = handler;
		this.beautyIndex = beautyIndex;
		// dataList stays null until the background load assigns it.
		this.app = (ApplicationData) context.getApplicationContext();
	}

	protected String runLoad(String... params) {
		loadData();
		return null;
	}

	public void loadData() {
		// Runs on the background thread, and the second step replaces the fetched list with one
		// that holds each id once.
		dataList = AppDataManager.getInstance(context).getItemsAt(beautyIndex);
		dataList = UiHelper.getInstance(context).removeDuplicatesById(dataList);
	}

	protected void onLoaded(String param) {
		// The list is stored before message 11 is sent, so the handler finds the new list.
		getApp().getBeautyMap().put(beautyIndex, dataList);
		handler.sendEmptyMessage(11);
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
