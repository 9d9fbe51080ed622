/*
 * The constructor wires a three-image pager, the start button and the check box to one
 * WelcomeClickListener, disables the start button and starts the version and album-list loads.
 * onCategoriesLoaded saves the albums and, on success, loads every album's issue list on a worker
 * thread; onCategoryLoaded counts the saves, and when the count reaches the cached-list size it
 * enables the button. enterApp prepares the home data and replaces this activity with
 * HomeActivity.
 */
package com.syvovel.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovel.app.HomeActivity;
import com.syvovel.app.R;
import com.syvovel.app.WelcomeActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.navigation.ServiceMessageHandler;
import com.syvovel.ui.WelcomeClickListener;
import com.syvovel.util3.UiHelper;

/**
 * 欢迎页：首次启动时从服务器取图集列表（113）、版本信息（114）和每个图集的期数列表（1001），
 * 存入数据库和 ApplicationData；最后一页的开始按钮在加载完后进入首页。
 */
public class WelcomeController {

	/**
	 * Page images for the pager; the last index, 2, is where the start button appears.
	 */
	static final int[] PAGES = { R.drawable.welcome_01, R.drawable.welcome_02, R.drawable.welcome_03 };

	WelcomeActivity activity;
	ApplicationData appData;
	AppDataManager dataManager;
	Handler handler;
	ViewPager pager;
	Button startBtn;
	CheckBox welcomeCheck;
	TextView statusText;
	/**
	 * Count of saved issue lists; it starts at 0 and is only incremented.
	 */
	int savedCount;

	public WelcomeController(WelcomeActivity activity) {
		this.activity = activity;
		appData = (ApplicationData) activity.getApplication();
		dataManager = AppDataManager.getInstance(activity);
		handler = new Handler(new ServiceMessageHandler(this));
		pager = (ViewPager) activity.findViewById(R.id.welcome_pager);
		startBtn = (Button) activity.findViewById(R.id.startBtn);
		welcomeCheck = (CheckBox) activity.findViewById(R.id.welcome_check);
		statusText = (TextView) activity.findViewById(R.id.welcome_status);
		final WelcomeClickListener listener = new WelcomeClickListener(this);
		pager.setAdapter(new PagerAdapter() {
			public int getCount() { return PAGES.length; }
			// A page's key object is its ImageView, which instantiateItem returns and destroyItem
			// removes.
			public boolean isViewFromObject(View view, Object object) { return view == object; }
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(container.getContext());
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				page.setImageResource(PAGES[position]);
				container.addView(page);
				return page;
			}
			public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// The listener receives the new index; selectPage is not called here directly.
			public void onPageSelected(int position) { listener.onResult(position); }
		});
		startBtn.setOnClickListener(listener);
		welcomeCheck.setOnCheckedChangeListener(listener);
		// Stays disabled until onCategoryLoaded has counted every album.
		startBtn.setEnabled(false);
		// Page 0 comes first, so the start button begins hidden.
		selectPage(0);
		statusText.setText("正在加载图集…");
		dataManager.loadOrSync(handler, 114);
		dataManager.loadPages(handler, 113);
	}

	public WelcomeActivity getActivity() {
		return activity;
	}

	/** 开始按钮只在最后一页显示。 */
	public void selectPage(int index) {
		// With 3 pages only index 2 makes it visible; INVISIBLE keeps its layout space, so the
		// page does not shift.
		startBtn.setVisibility(index == PAGES.length - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/** 113：图集列表到了，存库后在后台线程取各图集的期数列表（同步请求）。 */
	public void onCategoriesLoaded(String result) {
		if (dataManager.refreshFromRemote(result)) {
			// A separate thread keeps the per-album requests off the UI thread, which they would
			// otherwise block.
			new Thread(new Runnable() {
				public void run() { dataManager.loadAllCategoryPages(handler, 1001); }
			}).start();
		} else {
			// On failure no thread starts, so savedCount never grows and the start button stays
			// disabled.
			statusText.setText("图集加载失败");
		}
	}

	/** 114：版本信息。 */
	public void onVersionLoaded(String result) {
		dataManager.startUpdate(result);
	}

	/** 1001：一个图集的期数列表已存库；全部存完后下次启动不再显示欢迎页（除非勾选）。 */
	public void onCategoryLoaded() {
		// With 4 cached albums the first three calls return; the fourth finishes. A fifth call
		// would pass too and repeat the finish.
		if (++savedCount < appData.getCachedList().size()) {
			return;
		}
		dataManager.ensureLoaded();
		// Only the checked case writes here; an unchecked box leaves the stored value untouched.
		if (welcomeCheck.isChecked()) {
			setWelcomeShown(true);
		}
		statusText.setText("加载完成");
		startBtn.setEnabled(true);
	}

	public void setWelcomeShown(boolean shown) {
		appData.setShowWelcome(shown);
		// Stored in the rosimm preference file under the key isWelocome5 as spelled, written
		// synchronously through commit.
		activity.getSharedPreferences("rosimm", Context.MODE_PRIVATE).edit().putBoolean("isWelocome5", shown).commit();
	}

	/** 进入首页前填好首页要读的分类地图和侧边菜单宽度。 */
	public void enterApp() {
		dataManager.buildAllCategoryUrls();
		UiHelper.getInstance(activity).computeImageSizes();
		activity.startActivity(new Intent(activity, HomeActivity.class));
		// Finishing removes the welcome screen, so back from HomeActivity does not return to it.
		activity.finish();
	}
}
