/*
 * Looks up the single page's back and favourite buttons and grid, sends all their clicks to one
 * SingleListener, then starts a RecentLoadTask; update later fills the grid from the issue
 * pictures in ApplicationData and labels the favourite button.
 */
package com.syvovel.screen;

import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;

import com.syvovel.adapter.SingleImageAdapter;
import com.syvovel.app.R;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.tool.RecentLoadTask;
import com.syvovel.ui.SingleListener;

import java.util.List;

/**
 * Single page: the issue's pictures in a grid, back and favourite buttons. RecentLoadTask stores
 * the list as the favorite list and sends 11, which SingleMessageHandler turns into update().
 */
public class SingleCategoryController {
	SingleActivity activity;
	Handler handler;
	Button backButton;
	Button favoriteButton;
	GridView gridView;
	SingleListener listener;
	List items;

	public SingleCategoryController(SingleActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		backButton = (Button) activity.findViewById(R.id.single_back);
		favoriteButton = (Button) activity.findViewById(R.id.single_favorite);
		gridView = (GridView) activity.findViewById(R.id.single_gridView);
		listener = new SingleListener(activity);
		backButton.setOnClickListener(listener);
		favoriteButton.setOnClickListener(listener);
		gridView.setOnItemClickListener(listener);
		// Started last, so the views and listener exist before the task can lead to update.
		new RecentLoadTask(this, handler).execute();
	}

	/**
	 * Shows the loaded list; the favourite label tells a downloaded issue (local mode) or one
	 * already in table_favorite, as SingleListener reads it.
	 */
	public void update() {
		// items stays null until update runs, so getItems returns null before then.
		items = getApplicationData().getIssuePictures();
		gridView.setAdapter(new SingleImageAdapter(activity, items));
		// Local mode wins: a downloaded issue gets its label without a database check.
		if (getApplicationData().getLocalMode()) {
			favoriteButton.setText("已下载");
		} else if (items.size() > 0 && AppDataManager.getInstance(activity).existsPair(
				((PictureItem) items.get(0)).getThumbUrl(), ((PictureItem) items.get(0)).getUrl())) {
			// Only the first picture's thumb URL and URL are checked; an empty list or no match
			// leaves the button text as the layout set it.
			favoriteButton.setText("取消收藏");
		}
	}

	public SingleActivity getActivity() {
		return activity;
	}

	public ApplicationData getApplicationData() {
		return activity.getApplicationData();
	}

	public Button getFavoriteButton() {
		return favoriteButton;
	}

	public List getItems() {
		return items;
	}
}
