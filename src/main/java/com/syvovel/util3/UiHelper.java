/*
 * Collects screen, navigation and URL helpers for the app's activities around one shared Context
 * and ApplicationData, which getInstance stores in static fields on its first run. URL and path
 * builders join a domain looked up in ApplicationData with a caller-given segment and a path from
 * a cached list or map entry. The de-duplication helpers edit the passed list in place.
 * computeImageSizes and setColumnCount write display-derived sizes back into ApplicationData, and
 * several methods use their own ApplicationData or Context argument rather than the stored one.
 */
package com.syvovel.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvovel.app.DownActivity;
import com.syvovel.app.FavoriteActivity;
import com.syvovel.app.HomeActivity;
import com.syvovel.app.LikeActivity;
import com.syvovel.app.R;
import com.syvovel.app.RecentlyActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;
import com.syvovel.tool.StoragePaths;

import java.util.List;
import java.util.Random;

public class UiHelper {
	public static UiHelper instance = null;

	/**
	 * Set only by the first getInstance call and read by clearCache and computeImageSizes, so
	 * getInstance must run before either of those.
	 */
	static Context context;
	static ApplicationData appData;

	public static UiHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (UiHelper.class) {
				if (instance == null) {
					instance = new UiHelper();
					UiHelper.context = context;
					appData = (ApplicationData) context.getApplicationContext();
				}
			}
		}
		return instance;
	}

	/**
	 * Builds four one-second slides into place, measured in parent widths or heights: from the
	 * right (x 1 to 0), from the left (x -1 to 0), from the bottom (y 1 to 0) and from the top (y
	 * -1 to 0).
	 */
	public static TranslateAnimation createRandomTransition() {
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		TranslateAnimation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		TranslateAnimation anim3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
				Animation.RELATIVE_TO_PARENT, 0);
		TranslateAnimation anim4 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1,
				Animation.RELATIVE_TO_PARENT, 0);
		anim.setDuration(1000);
		anim2.setDuration(1000);
		anim3.setDuration(1000);
		anim4.setDuration(1000);
		TranslateAnimation anim5 = null;
		// nextInt(4) yields 0 to 3, so one case always matches and the result is never null.
		int selection = new Random().nextInt(4);
		switch (selection) {
		case 0:
			anim5 = anim;
			break;
		case 1:
			anim5 = anim2;
			break;
		case 2:
			anim5 = anim3;
			break;
		case 3:
			anim5 = anim4;
			break;
		}
		return anim5;
	}

	/**
	 * Pages 2, 6, 7, 8 and any other unlisted number fall back to HomeActivity.
	 */
	public Intent getIntentForPage(Activity context, int page) {
		Intent intent = null;
		switch (page) {
		case 0:
			intent = new Intent(context, HomeActivity.class);
			break;
		case 1:
			intent = new Intent(context, RecentlyActivity.class);
			break;
		case 3:
			intent = new Intent(context, FavoriteActivity.class);
			break;
		case 4:
			intent = new Intent(context, LikeActivity.class);
			break;
		case 5:
			intent = new Intent(context, DownActivity.class);
			break;
		case 9:
			intent = new Intent(context, SingleActivity.class);
			break;
		default:
			intent = new Intent(context, HomeActivity.class);
			break;
		}
		return intent;
	}

	/**
	 * Concatenates the domain, pageFilepath and the item's urlPath; a position outside the cached
	 * list throws IndexOutOfBoundsException.
	 */
	public String buildItemUrl(int position, String pageFilepath,
			ApplicationData appData) {
		String url = appData.findDomainByIndex(position)
				+ pageFilepath
				+ appData.getCachedList().get(position).getUrlPath();
		return url;
	}

	public String buildItemPath(int index, String fileName, String sufix,
			ApplicationData appData) {
		// The suffix goes before the file name, so domain "d/", suffix "img/" and name "a.jpg"
		// give "d/img/a.jpg".
		String path = appData.findDomainByIndex(index) + sufix + fileName;
		return path;
	}

	public String buildCurrentPath(ApplicationData appData, int currentPage) {
		// A page of 0 is replaced by the value of appData.getFontSize(), which then serves as the
		// cached-list index.
		if (currentPage == 0) {
			currentPage = appData.getFontSize();
		}
		String path = getStorage().getRootPath()
				+ appData.getCachedList().get(currentPage)
						.getLocalPath();

		return path;
	}

	/**
	 * A key missing from the title map makes get return null, and the call then throws
	 * NullPointerException.
	 */
	public String buildNamedUrl(String key, String prefix, ApplicationData appData) {
		String url = appData.findDomainByKey(key) + prefix
				+ appData.getTitleMap().get(key).getUrlPath();
		return url;
	}

	/**
	 * Values in the URL map must be Album, or the cast throws ClassCastException; the result joins
	 * the domain, the prefix and the root title.
	 */
	public String buildFavoriteKey(boolean enable, int currentPage,
			String prefix, ApplicationData appData) {
		String uroottitle = appData.findDomainByIndex(currentPage)
				+ prefix
				+ ((Album) (appData.getUrlMap().get(currentPage))).getRootTitle();
		return uroottitle;
	}

	/**
	 * Keeps the first item of each group with equal summaries. For each i, it scans j from the end
	 * down to i+1, so a removal never shifts an index still to be checked. Example [a, b, a, c,
	 * b]: i=0 removes index 2, giving [a, b, c, b]; i=1 removes index 3, giving [a, b, c]. A null
	 * summary on a later item throws NullPointerException.
	 */
	public List removeDuplicatesById(List list) {
		if (list != null) {
			for (int i = 0; i < list.size() - 1; i++) {
				for (int j = list.size() - 1; j > i; j--) {
					if (((PictureItem) (list.get(j))).getSummary().equals(
							((PictureItem) (list.get(i))).getSummary())) {
						list.remove(j);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Empties the map in place, so anything holding the same map sees it cleared.
	 */
	public void clearCache() {
		if (appData.getBeautyMap() != null) {
			appData.getBeautyMap().clear();
		}
	}

	/**
	 * requestWindowFeature only takes effect before the activity sets its content, so this must be
	 * called before setContentView.
	 */
	public void setFullscreen(Activity context, ApplicationData appData) {
		context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (appData.getFullScreen()) {
			context.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * Frees the loader's memory cache, then calls resume so that paused loading continues.
	 */
	public void releaseLoader(ImageLoader loader) {
		if (loader != null) {
			loader.clearMemoryCache();
			loader.resume();
		}
	}

	/**
	 * A null or empty tag suppresses the log line.
	 */
	public void logInfo(String tag, String s) {
		if (tag != null && !tag.equals("")) {
			Log.i(tag, s);
		}
	}

	/**
	 * Width in pixels of the default display, read through the Context passed in.
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public String buildFavoriteRef(boolean enable, int currentPage,
			String tag, ApplicationData appData) {
		String uroot = appData.findDomainByIndex(currentPage)
				+ tag
				+ ((Album) (appData.getUrlMap().get(currentPage))).getRoot();
		return uroot;
	}

	/**
	 * Same scan as removeDuplicatesById, comparing getNumber values with ==.
	 */
	public List removeDuplicatesByNumber(List list) {
		if (list != null) {
			for (int i = 0; i < list.size() - 1; i++) {
				for (int j = list.size() - 1; j > i; j--) {
					if (((Album) (list.get(j))).getNumber() == ((Album) (list
							.get(i))).getNumber()) {
						list.remove(j);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Uses the stored Context. Example: a 1080-pixel-wide screen gives a menu width of 810, with
	 * any fraction truncated.
	 */
	public void computeImageSizes() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		appData.setDisplayWidth(width);

		appData.setDisplayHeight(height);

		appData.setMenuWidth(Float.valueOf(width * 0.75f).intValue());

	}

	public void setColumnCount(Activity context, ApplicationData appData) {
		int itemw = context.getResources().getDimensionPixelSize(
				R.dimen.xiuren_width);
		int screenwidth = getScreenWidth(context);
		// Integer division: a 1080-pixel screen and 320-pixel items give 3 columns, while a screen
		// narrower than one item gives 0 and falls back to 2.
		int ncolumns = screenwidth / itemw;
		if (ncolumns > 0) {
			appData.setColumns(ncolumns);
		} else {
			appData.setColumns(2);
		}
	}

	/**
	 * Gets a new StoragePaths through getStorage on every call and appends the fixed image folder
	 * to its root path.
	 */
	public String getImagePath() {
		String imagepath = getStorage().getRootPath()
				+ "/Hirosi/image/";
		return imagepath;
	}

	public StoragePaths getStorage() {
		StoragePaths storage = new StoragePaths();
		return storage;
	}
	

}
