/*
 * Holds process-wide app state as an Android Application subclass: flags, sizes, URLs, album lists
 * and lookup maps that screens read and write through plain getters and setters. onCreate sets the
 * starting values, publishes the static instance and then builds the lock manager and bitmap
 * cache, so getInstance returns null until the platform has created the application. Maps keyed by
 * an int page position, such as urlMap and beautyMap, are read with that int boxed to Integer.
 * setCachedList deduplicates through UiHelper, and both beauty map accessors log the map's hash on
 * each access.
 */
package com.syvovel.db;

import android.app.Application;

import com.syvovel.app.R;
import com.syvovel.model.Album;
import com.syvovel.util3.BitmapCache;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;
import com.syvovel.view.lock.LockManager;

import java.util.HashMap;
import java.util.List;

public class ApplicationData extends Application{
	
	private LockManager lockManager;
	private BitmapCache bitmapCache;
	/**
	 * Static handle set in onCreate; it stays null before that, so any caller that runs earlier
	 * gets null from getInstance.
	 */
	private static ApplicationData instance;
	
	/**
	 * Deduplicated album list; PagerHolder indexes it by page position, so it must be at least as
	 * long as the pages shown.
	 */
	List<Album> cachedList;
	List pendingList;
	List issuePictures;
	List remoteList;
	String notice;
	String shareUrl;
	String versionName;
	String updateInfo;
	String apkName;
	String apkUrl;
	String sessionId;
	String shakePictureUrl;
	String shakeIssue;
	int selectedMenuId;
	/**
	 * Index of the current page; 4 selects the like row of layoutTable and the Like adapters in
	 * PagerHolder.
	 */
	int pageIndex;
	int pageSize;
	int screenWidth;
	int thumbWidth;
	int menuWidth;
	int pictureIndex;
	/**
	 * Grid column count for the "-like" page; onCreate sets 2, and PagerHolder treats values of 0
	 * or less as 2.
	 */
	int columns;
	int teXiangAi;
	int fontSize;
	int versionCode;
	int displayWidth;
	int displayHeight;
	int lockIndex;
	int pagerEffect;
	
	String searchKey;
	String lastQuery;
	String lastTag;
	
	boolean allowDownload;
	boolean fullScreen;
	boolean hideDownloaded;
	boolean confirmDelete;
	boolean localMode;
	boolean menuOpen;
	boolean wasOnline;
	boolean finishOnPause;
	boolean shakeVibrate;
	boolean onFavoritePage;
	boolean openedSingle;
	boolean openedShow;
	boolean onLikePage;
	boolean splashShown;
	boolean needLock;
	boolean lockFromSettings;
	boolean discCache;
	boolean memoryCache;
	boolean downloadHd;
	boolean showWelcome;
	boolean offlineNoticePending;
	boolean firstRunInDown;
	boolean startupChecked;
	boolean initialized;
	boolean ready;
	boolean firstRun;
	boolean pagerIdle;

	/**
	 * Eleven rows, each a pair of layouts for one page, indexed like pageIndex: row 0 is home, row
	 * 4 is like and row 10 is show. The second column holds the ad layout, except in rows 2 and 6,
	 * which repeat the same layout in both columns.
	 */
	int[][] layoutTable = new int[][]{ 
			{R.layout.homepage, R.layout.adhomepage},
			{R.layout.recentlypage,R.layout.adrecentlypage}, 
			{R.layout.texiangai,R.layout.texiangai},
			{R.layout.favoritepage,R.layout.adfavoritepage},
			{R.layout.likepage,R.layout.adlikepage},
			{R.layout.downpage,R.layout.addownpage},
			{R.layout.goshop,R.layout.goshop},
			{R.layout.shakepage,R.layout.adshakepage},
			{R.layout.setpage, R.layout.adsetpage}, 
			{R.layout.singlepage, R.layout.adsinglepage},
			{R.layout.showpage,R.layout.adshowpage},};

	float rotationAngle = 0f;

	/**
	 * Raw maps: urlMap and beautyMap are read with Integer keys and their values are cast by
	 * callers, so nothing checks the types at the time entries are stored.
	 */
	HashMap urlMap;
	HashMap<String, Album> remoteMap;
	HashMap<String, Album> titleMap;
	HashMap<String, Album> pageMap;
	HashMap beautyMap;
	HashMap categoryMap;
	/**
	 * The only map created eagerly, and nothing shown reassigns it, so getExtraMap does not return
	 * null, unlike the other maps, which stay null until their setter runs.
	 */
	HashMap extraMap = new HashMap();
	
	
	public static ApplicationData getInstance() {
		return instance;
	}

	
	/**
	 * Returns the stored array itself, so a caller writing into it changes the table for every
	 * other caller.
	 */
	public int[][] getLayoutTable() {
		return layoutTable;
	}

	public boolean getAllowDownload() {
		return allowDownload;
	}

	

	public boolean getFullScreen() {
		return fullScreen;
	}



	public boolean getHideDownloaded() {
		return hideDownloaded;
	}



	public boolean getConfirmDelete() {
		return confirmDelete;
	}



	public boolean getLocalMode() {
		return localMode;
	}



	public List getIssuePictures() {
		return issuePictures;
	}



	public HashMap getExtraMap() {
		return extraMap;
	}



	public boolean getFinishOnPause() {
		return finishOnPause;
	}



	public int getPageIndex() {
		return pageIndex;
	}



	public int getSelectedMenuId() {
		return selectedMenuId;
	}



	public String getSessionId() {
		return sessionId;
	}



	public boolean getMenuOpen() {
		return menuOpen;
	}



	public boolean getWasOnline() {
		return wasOnline;
	}



	public int getMenuWidth() {
		return menuWidth;
	}



	public boolean getOnFavoritePage() {
		return onFavoritePage;
	}



	public boolean getOpenedSingle() {
		return openedSingle;
	}



	public int getPictureIndex() {
		return pictureIndex;
	}



	public boolean getOpenedShow() {
		return openedShow;
	}



	public float getRotationAngle() {
		return rotationAngle;
	}



	public boolean getDiscCache() {
		return discCache;
	}



	public boolean getMemoryCache() {
		return memoryCache;
	}



	public boolean getDownloadHd() {
		return downloadHd;
	}



	public boolean getShowWelcome() {
		return showWelcome;
	}


	public boolean getSplashShown() {
		return splashShown;
	}

	public int getLockIndex() {
		return lockIndex;
	}

	public BitmapCache getBitmapCache() {
		return bitmapCache;
	}






	public void setRotationAngle(float rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setPageMap(HashMap pageMap) {
		this.pageMap = pageMap;
	}

	public void setRemoteList(List remoteList) {
		this.remoteList = remoteList;
	}

	public void setOfflineNoticePending(boolean offlineNoticePending) {
		this.offlineNoticePending = offlineNoticePending;
	}


	public String getApkName() {
		return apkName;
	}


	
	public String getApkUrl() {
		return apkUrl;
	}


	public String getUpdateInfo() {
		return updateInfo;
	}


	public String getVersionName() {
		return versionName;
	}


	public int getVersionCode() {
		return versionCode;
	}


	public boolean getStartupChecked() {
		return startupChecked;
	}


	public void setTeXiangAi(int teXiangAi) {
		this.teXiangAi = teXiangAi;
	}

	public void setLastQuery(String lastQuery) {
		this.lastQuery = lastQuery;
	}

	/**
	 * The raw map is assigned to a HashMap<String, Album> field without a check, so wrong key or
	 * value types surface only as a ClassCastException when an entry is read as an Album.
	 */
	public void setRemoteMap(HashMap remoteMap) {
		this.remoteMap = remoteMap;
	}

	/**
	 * The old list is emptied in place before it is replaced, so anyone still holding it sees it
	 * empty; the same list handed back is kept. The stored list is the deduplicated result.
	 */
	public void setCachedList(List list) {
		// The same object handed back is not cleared, because clearing it would empty the input
		// before removeDuplicatesByNumber reads it.
		if (cachedList != null && cachedList != list && cachedList.size() > 0) {
			cachedList.clear();
		}
		cachedList = UiHelper.getInstance(getApplicationContext()).removeDuplicatesByNumber(list);
	}

	public void setPagerIdle(boolean pagerIdle) {
		this.pagerIdle = pagerIdle;
	}

	public LockManager getLockManager() {
		return lockManager;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setLastTag(String lastTag) {
		this.lastTag = lastTag;
	}

	public void setCategoryMap(HashMap categoryMap) {
		this.categoryMap = categoryMap;
	}

	public void setPendingList(List pendingList) {
		this.pendingList = pendingList;
	}

	public void setLockFromSettings(boolean lockFromSettings) {
		this.lockFromSettings = lockFromSettings;
	}

	public void setPagerEffect(int pagerEffect) {
		this.pagerEffect = pagerEffect;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setUrlMap(HashMap urlMap) {
		this.urlMap = urlMap;
	}

	public void setIssuePictures(List issuePictures) {
		this.issuePictures = issuePictures;
	}

	public void setNeedLock(boolean needLock) {
		this.needLock = needLock;
	}
	
	public boolean getOfflineNoticePending() {
		return this.offlineNoticePending;
	}
	
	public int getColumns(){
		return this.columns;
	}

	
	
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setShakePictureUrl(String shakePictureUrl) {
		this.shakePictureUrl = shakePictureUrl;
	}

	public void setTitleMap(HashMap titleMap) {
		this.titleMap = titleMap;
	}



	public void setShakeVibrate(boolean shakeVibrate) {
		this.shakeVibrate = shakeVibrate;
	}



	public HashMap<String, Album> getPageMap() {
		return pageMap;
	}



	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}



	public void setShakeIssue(String shakeIssue) {
		this.shakeIssue = shakeIssue;
	}

	
	


	public void setBeautyMap(HashMap beautyMap) {
		if(this.beautyMap != null){
			// HashMap.hashCode sums its entries' hashes, so the logged number reflects the
			// contents, not which map object is held; two maps with equal entries log the same
			// value.
			LogUtil.logDebug(getClass().getSimpleName(), "setAllBeautyDatasInHashMap..." + this.beautyMap.hashCode());
		}
		// The new map replaces the old one without clearing it, unlike setCachedList, so anyone
		// still holding the old map keeps its entries.
		this.beautyMap = beautyMap;
	}

	public void setFirstRunInDown(boolean firstRunInDown) {
		this.firstRunInDown = firstRunInDown;
	}

	public HashMap<String, Album> getRemoteMap() {
		return remoteMap;
	}

	public void setThumbWidth(int thumbWidth) {
		this.thumbWidth = thumbWidth;
	}



	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}



	public void setAllowDownload(boolean allowDownload) {
		this.allowDownload = allowDownload;
	}



	public List getRemoteList() {
		return remoteList;
	}



	public void setNotice(String notice) {
		this.notice = notice;
	}



	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}



	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}


	public HashMap getCategoryMap() {
		return categoryMap;
	}

	public String findDomainByKey(String key) {
		// Throws NullPointerException when titleMap is unset or has no entry for key, since
		// getDomain is called on the lookup result.
		return getTitleMap().get(key).getDomain();
	}

	public void setHideDownloaded(boolean hideDownloaded) {
		this.hideDownloaded = hideDownloaded;
	}



	public void setSelectedMenuId(int selectedMenuId) {
		this.selectedMenuId = selectedMenuId;
	}



	public HashMap getUrlMap() {
		return urlMap;
	}



	public void setMenuWidth(int menuWidth) {
		this.menuWidth = menuWidth;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}



	public void setConfirmDelete(boolean confirmDelete) {
		this.confirmDelete = confirmDelete;
	}



	public HashMap<String, Album> getTitleMap() {
		return titleMap;
	}



	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}



	public void setLocalMode(boolean localMode) {
		this.localMode = localMode;
	}

	public void setPictureIndex(int pictureIndex) {
		this.pictureIndex = pictureIndex;
	}




	public List<Album> getCachedList() {
		return cachedList;
	}



	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}



	public void setFinishOnPause(boolean finishOnPause) {
		this.finishOnPause = finishOnPause;
	}




	public String findDomainByIndex(int position) {
		// position is boxed to Integer for the lookup and the value is cast to Album; a missing
		// entry throws NullPointerException on getDomain.
		return ((Album)getUrlMap().get(position)).getDomain();
	}



	public HashMap getBeautyMap() {
		if(beautyMap != null ){
			// Each get hashes every entry of the map for this log line, so its cost grows with the
			// map's size.
			LogUtil.logDebug(getClass().getSimpleName(), "getAllBeautyDatasInHashMap..."+beautyMap.hashCode());
		}
		return beautyMap;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}


	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}



	public void setMenuOpen(boolean menuOpen) {
		this.menuOpen = menuOpen;
	}



	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}


	public List getPendingList() {
		return pendingList;
	}


	public void setWasOnline(boolean wasOnline) {
		this.wasOnline = wasOnline;
	}



	public int getTeXiangAi() {
		return teXiangAi;
	}


	public void setLockIndex(int lockIndex) {
		this.lockIndex = lockIndex;
	}

	public void setOnFavoritePage(boolean onFavoritePage) {
		this.onFavoritePage = onFavoritePage;
	}

	/**
	 * Field defaults are set before instance is published. instance is assigned before lockManager
	 * and bitmapCache are built, so during their constructors getInstance already returns this
	 * while getLockManager and getBitmapCache still return null.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		ready = true;
		menuOpen = false;
		selectedMenuId = 0;
		pageIndex = 0;
		finishOnPause = false;
		// Setter calls and direct field writes are mixed here with the same effect; fields not
		// named keep Java defaults, such as pageSize 0 and discCache false.
		setWasOnline(true);
		onFavoritePage = false;
		firstRun = false;
		lockIndex = 0;
		// versionCode starts at 1 here, and pagerIdle starts true.
		versionCode = 1;
		initialized = true;
		startupChecked = false;
		fullScreen = false;

		setConfirmDelete(true);

		setAllowDownload(false);
		setFontSize(0);
		setLockFromSettings(false);
		setPagerIdle(true);

		// Matches the fallback of 2 that PagerHolder uses when the stored count is not positive.
		columns = 2;
		offlineNoticePending = true;

		instance = this;

		lockManager = new LockManager(this);
		bitmapCache = new BitmapCache(this);

	}
	

	public int getPageSize() {
		return pageSize;
	}



	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setOpenedSingle(boolean openedSingle) {
		this.openedSingle = openedSingle;
	}

	public int getPagerEffect() {
		return pagerEffect;
	}

	public void setOnLikePage(boolean onLikePage) {
		this.onLikePage = onLikePage;
	}

	public boolean getPagerIdle() {
		return pagerIdle;
	}

	public void setOpenedShow(boolean openedShow) {
		this.openedShow = openedShow;
	}

	public boolean getLockFromSettings() {
		return lockFromSettings;
	}

	public void setDiscCache(boolean discCache) {
		this.discCache = discCache;
	}

	public boolean getNeedLock() {
		return needLock;
	}

	public void setMemoryCache(boolean memoryCache) {
		this.memoryCache = memoryCache;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setDownloadHd(boolean downloadHd) {
		this.downloadHd = downloadHd;
	}

	public boolean getShakeVibrate() {
		return shakeVibrate;
	}

	public void setShowWelcome(boolean showWelcome) {
		this.showWelcome = showWelcome;
	}

	public String getShakePictureUrl() {
		return shakePictureUrl;
	}

	public void setSplashShown(boolean splashShown) {
		this.splashShown = splashShown;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setStartupChecked(boolean startupChecked) {
		this.startupChecked = startupChecked;
	}

	public int getThumbWidth() {
		return thumbWidth;
	}

	public boolean getFirstRunInDown() {
		return firstRunInDown;
	}

}
