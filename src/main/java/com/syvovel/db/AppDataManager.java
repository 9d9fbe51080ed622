/*
 * Wraps one lazily created SqliteDataStore behind the DataStore interface, forwarding each
 * interface method to it. It adds helpers that turn stored Favorite, LikeRecord, RecentlyRecord
 * and BeautyInfo rows into PictureItem lists for display. Server replies go through decodeJson,
 * which escapes the text, cuts a fixed 32-character tail and hex-decodes the rest.
 * refreshFromRemote and refreshRecent then parse the decoded text into Album lists and cache them
 * on the ApplicationData reached through the application context. State is shared through the
 * static context and those ApplicationData caches, which applyCategories fills and most
 * list-building methods read.
 */
package com.syvovel.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.model.Album;
import com.syvovel.model.RecentlyRecord;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.Favorite;
import com.syvovel.model.LikeRecord;
import com.syvovel.model.PictureItem;
import com.syvovel.navigation.ServiceMessageHandler;
import com.syvovel.resource.HomeConfig;
import com.syvovel.tool.PageListBuilder;
import com.syvovel.tool.SaveListTask;
import com.syvovel.tool.SettingsManager;
import com.syvovel.update.UpdateChecker;
import com.syvovel.util3.HexCodec;
import com.syvovel.util3.InitStateManager;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.NetworkChecker;
import com.syvovel.util3.PhraseLoader;
import com.syvovel.util3.SignatureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * AppDataManager combines local storage access with loading data from the server.
 */
public class AppDataManager implements DataStore {

    /**
     * The single manager that getInstance hands out; it is public and static, so any class can
     * read it.
     */
    public static AppDataManager instance = null;
    /**
     * The one DataStore behind every forwarding method, created by getDataSource on first use and
     * shared by all instances.
     */
    static DataStore dataSource;

    /**
     * Static, so it is shared by every instance and overwritten by each constructor call.
     * getAppData casts its application context to ApplicationData. applyCategories casts the
     * context itself to Activity.
     */
    static Context context;
    /**
     * Filled by loadOrSync from the private preferences file named rosimm.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Set by populateBeauty to its earliestUrl argument and stored as the collection name of each
     * BeautyInfo built in that call.
     */
    String currentCollectionName;

    /**
     * Writing the static field means constructing another instance changes the context that every
     * existing instance uses.
     */
    public AppDataManager(Context context) {
        super();
        AppDataManager.context = context;
    }

    /**
     * Creates the manager on the first call only; later calls return that instance and ignore
     * their context argument.
     */
    public static AppDataManager getInstance(Context context) {
        if (instance == null ) {
            if (instance == null)
                instance = new AppDataManager(context);

        }

        return instance;
    }

    /**
     * Checks dataSource again under the DatabaseHelper class lock, so threads racing on first use
     * still build just one SqliteDataStore. The context matters only on that first call.
     */
    public static DataStore getDataSource(Context context) {

        if(dataSource == null){
            synchronized (DatabaseHelper.class) {
                if (dataSource == null) {
                    dataSource = new SqliteDataStore(context);
                }
            }
        }
        return dataSource;
    }

    /**
     * Escapes control characters and forward slashes in a payload
     * @param s raw text
     * @return escaped string
     */
    public static String escapeJson(String s) {
        // Quotes and backslashes pass through unchanged; only the six cases below are rewritten.
        // For example, "a/b" followed by a newline becomes the six characters a\/b\n. A null
        // argument throws at s.length().
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }


    @Override
    public List listAll() {
        return getDataSource(context).listAll();
    }

    /**
     * Takes the theme of the album at index i of the cached list and returns listHistory for it.
     * An index outside the cached list throws.
     */
    public List getItemsAt(int i) {
        return listHistory(getAppData().getCachedList().get(i).getTheme());

    }

    @Override
    public List listByBeauty(String theme) {
        return getDataSource(context).listByBeauty(theme);
    }

    /**
     * Builds the full list of page image URLs for a beauty
     *
     * @param bigImageUrl base image url
     * @return List of paged image URLs
     */
    public List buildPageUrls(String bigImageUrl, int pageSize) {
        // Pages run from 1 to pageSize inclusive, so a zero or negative pageSize yields an empty
        // list.
        List urls = new ArrayList();

        for (int i = 1; i <= pageSize; i++) {
            // Page numbers are zero-padded to 3 digits
            String digit = i <= 9 ? "00" + i : (i <= 99 ? "0" + i : i + "");
            // For example, i = 7 gives base/007.jpg, i = 42 gives base/042.jpg and i = 120 gives
            // base/120.jpg. From 1000 on, the number has four digits.
            urls.add(bigImageUrl + "/" + digit + ".jpg");
        }

        return urls;
    }


    @Override
    public void insertRecord(int type, String summary, String url, int position, String collection, int albumid, String album2Url, String collectionName) {
        getDataSource(getContext()).insertRecord(type, summary, url, position, collection, albumid, album2Url, collectionName);

    }

    /**
     * Passes the handler and init code to PhraseLoader.loadAsync together with the beauty list URL
     * from HomeConfig.
     */
    public void loadPages(Handler handler, int init) {
        PhraseLoader.getInstance(context).loadAsync(handler, HomeConfig.getBeautyListUrl(), init);
    }

    @Override
    public void insertCategory(Album album) {
        getDataSource(context).insertCategory(album);
    }

    @Override
    public void insertFavorite(Favorite favorite) {
        getDataSource(context).insertFavorite(favorite);
    }

    @Override
    public void insertLike(LikeRecord history) {
        getDataSource(context).insertLike(history);
    }


    /**
     * Stores the picture item as a liked entry.
     *
     * @param pictureItem
     */
    public void likePicture(PictureItem pictureItem) {

        // The cast keeps only the low 32 bits of the millisecond clock, so the stored time wraps
        // around and can be negative.
        LikeRecord history = new LikeRecord(pictureItem.getUrl(), pictureItem.getThumbUrl(), pictureItem.getSummary(), pictureItem.getAuthor(), pictureItem.getTitle(), pictureItem.getPosition(), LikeRecord.DEFAULT_STATE, (int) System.currentTimeMillis());

        insertLike(history);

    }

    @Override
    public void saveKeyValue(String key, String value) {
        getDataSource(context).saveKeyValue(key, value);
    }

    @Override
    public void deleteLike(String thumbUrl, String title, String detailUrl) {
        getDataSource(context).deleteLike(thumbUrl, title, detailUrl);
    }

    /**
     * Builds the beauty entries of a collection and stores those not stored yet.
     */
    public void populateBeauty(String earliestUrl, List bigImageUrls, String title_4) {
        currentCollectionName = earliestUrl;
        List imageItems = new ArrayList();
        // Each entry is read by fixed character positions. For "0001/012abc", firstFour gives
        // "0001", parsePageNumber gives 12 and the detail URL is "abc".
        for (String collectUrl : (List<String>) bigImageUrls) {
            String title = firstFour(collectUrl);
            int count = parsePageNumber(collectUrl);


            String detailUrl;
            // Anything past the first 8 characters becomes the detail URL. With 8 or fewer
            // characters, HomeConfig.getPageTitle builds it from the first four characters and
            // title_4.
            if (collectUrl.length() > "1100/009".length()) {
                detailUrl = collectUrl.substring("1100/009".length(), collectUrl.length());
            } else {
                detailUrl = HomeConfig.getPageTitle(title, title_4);
            }


            imageItems.add(new BeautyInfo(collectUrl, title, count, currentCollectionName, detailUrl));
        }

        // Adds the issues of this batch that are not stored yet; stored ones are kept.
        insertIssues(imageItems);

    }

    public void applyCategories(HashMap urlMap, HashMap titleMap, List list) {
        // These three caches are what getItemsAt, buildAllCategoryUrls, listFavoriteDetails,
        // listHistory and listEntryPages read later.
        getAppData().setUrlMap(urlMap);
        getAppData().setTitleMap(titleMap);
        getAppData().setCachedList(list);

        if (getAppData().getCachedList() != null && getAppData().getCachedList().size() > 0) {

            HashMap introMap = new HashMap();

            // Keys the albums by theme; when two albums share a theme, the later one wins.
            for (int i = 0; i < getAppData().getCachedList().size(); i++) {
                introMap.put(getAppData().getCachedList().get(i).getTheme(), getAppData().getCachedList().get(i));

            }

            if (introMap != null && introMap.size() > 0) {
                getAppData().setPageMap(introMap);

            }
        }


        // Runs even when the list is empty. The cast requires the stored context to be an
        // Activity, so calling this with a non-Activity context throws ClassCastException.
        SignatureHelper.getInstance().fixDomains((Activity)context, getAppData());

    }

    @Override
    public void insertAll(List list) {
        getDataSource(context).insertAll(list);
    }

    /**
     * 构造分类的分页列表
     */
    public List buildCategoryUrls(Album category) {

        List list = new ArrayList();
        // PageListBuilder builds the pages from the album's theme, page count and image base.
        list = PageListBuilder.buildPageList(category.getTheme(), category.getPageCount(), category.getImageBase());

        return list;


    }

    /**
     * 构造所有分类的分页列表：首页读取的 categoryMap（按列表下标）和 pendingList
     */
    public void buildAllCategoryUrls() {
        HashMap categoryMap = new HashMap();
        List pendingList = new ArrayList();
        for (Album album : getAppData().getCachedList()) {
            List urls = buildCategoryUrls(album);
            // pendingList.size() before the add equals the album's index, so categoryMap.get(i)
            // and pendingList.get(i) are the same URL list for cached album i.
            categoryMap.put(pendingList.size(), urls);
            pendingList.add(urls);
        }
        getAppData().setCategoryMap(categoryMap);
        getAppData().setPendingList(pendingList);
    }

    /**
     * 根据主题获取收藏列表
     */
    public List listFavoriteDetails(String theme) {
        List list = null;

        // Each Favorite becomes a PictureItem whose summary and detail URL are both built from its
        // thumb URL and the image base of the album stored under theme in the title map. The theme
        // must therefore be a key that applyCategories put into that map.
        List favoriteList = listByBeauty(theme);

        LogUtil.logDebug(getClass().getSimpleName(), "beauty: " + theme + "  ,favorite data：" + favoriteList.size());

        if (favoriteList != null) {

            list = new ArrayList();
            for(int i=0; i< favoriteList.size();i++){
                PictureItem pictureItem = new PictureItem();
                pictureItem.setUrl(((Favorite) favoriteList.get(i)).getUrl());
                pictureItem.setThumbUrl(((Favorite) favoriteList.get(i)).getThumbUrl());
                pictureItem.setTitle(((Favorite) favoriteList.get(i)).getTitle());
                pictureItem.setPosition(((Favorite) favoriteList.get(i)).getPosition());
                pictureItem.setLocalPath(((Favorite) favoriteList.get(i)).getLocalPath());
                pictureItem.setCount(((Favorite) favoriteList.get(i)).getCount());
                pictureItem.setSummary(HomeConfig.getImageUrl(((Favorite) favoriteList.get(i)).getThumbUrl(), getAppData().getTitleMap().get(theme).getImageBase()));

                pictureItem.setDetailUrl(pictureItem.getSummary());
                LogUtil.logDebug(getClass().getSimpleName(), "favorite url: " + pictureItem.getSummary());

                list.add(pictureItem);


            }
            return list;
        }
        return list;

    }


    @Override
    public List listByPair(String detailUrlPrefix, String url) {
        return getDataSource(context).listByPair(detailUrlPrefix, url);
    }


    public void ensureLoaded() {

        // Once the albums are cached (their issue lists are being saved), phrase loading counts as initialized.
        if (0 < getAppData().getCachedList().size()) {
            InitStateManager.getInstance(context).setPhraseInitialized();

        }
    }

    public void loadOrSync(Handler handler, int model) {
        preferences = context.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // A stored stop flag of 1 skips the remote version check: saved update info is loaded and
        // the model code is sent to the handler at once. Any other value asks PhraseLoader to
        // fetch the version URL asynchronously with the same code.
        if (preferences.getInt("stop", 0) == 1) {

            // 每次都要检查更新
            SettingsManager.getInstance(context).loadUpdateInfo();
            handler.sendEmptyMessage(model);

        } else {
            // 试着检查更新
            PhraseLoader.getInstance(context).loadAsync(handler, HomeConfig.getVersionUrl(), model);

        }
    }


    public void unlikePicture(PictureItem pictureItem) {
        // Passes thumb URL, URL and author into the thumbUrl, title and detailUrl slots of
        // deleteLike, in that order.
        deleteLike(pictureItem.getThumbUrl(), pictureItem.getUrl(), pictureItem.getAuthor());
    }

    @Override
    public void setIssueCount(String id, int followed) {
        getDataSource(getContext()).setIssueCount(id, followed);
    }

    @Override
    public void insertIssues(List list) {
        getDataSource(context).insertIssues(list);
    }

    @Override
    public boolean existsTriple(String collectionName, String url, String album2Url) {
        return getDataSource(getContext()).existsTriple(collectionName, url, album2Url);
    }

    public Context getContext() {
        return context;
    }

    public ApplicationData getAppData() {
        return (ApplicationData) context.getApplicationContext();
    }


    public List loadAllCategories(Context context) {
        // This reaches the singleton, not necessarily this instance. If the singleton already
        // exists, the context argument does not change which manager runs the query.
        AppDataManager dbUtils = AppDataManager.getInstance(context);
        List list = dbUtils.listAll();
        HashMap urlMap = new HashMap();
        HashMap titleMap = new HashMap();

        // Only a non-empty result updates the caches. A null or empty list is returned without
        // touching the ApplicationData state.
        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                urlMap.put(i, list.get(i));
                titleMap.put(((Album) list.get(i)).getTheme(), list.get(i));

            }

            applyCategories(urlMap, titleMap, list);
            return list;
        }
        return list;


    }

    /**
     * 根据url，查询历史记录
     */
    public List listDetails(String url) {
        return getDataSource(context).listDetails(url);
    }


    /**
     * 执行所有分类的下载
     */
    public void loadAllCategoryPages(Handler handler, int msg) {

        // Without a caller handler, replies are dispatched to a ServiceMessageHandler bound to
        // this manager.
        if (handler == null) {
            handler = new Handler(new ServiceMessageHandler(this));
        }
        // Settings are saved before any category is fetched, whether or not the fetches succeed.
        SettingsManager.getInstance(context).saveSettings();

        boolean success = true;


        List fontListItems = new ArrayList();
        LogUtil.logDebug(getClass().getSimpleName(), "getAllCategory null? " + (getAppData().getCachedList() == null));
        for (int i = 0; i < getAppData().getCachedList().size(); i++) {

            // 系统启动的时候可以从网络拉取数据 并插入本地数据表
            fontListItems.add(PhraseLoader.getInstance(context).fetchLines(getAppData().getCachedList().get(i).getListUrl()));
            // fontListItems index i matches cachedList index i. The first category whose fetch
            // returns no lines (fetchLines gives an empty list on failure) stops the loop, and
            // then nothing is saved.
            if (((List) fontListItems.get(i)).isEmpty() && fontListItems.size() > 0) {
                // 有一个分类获取失败就不再保存
                success = false;
                break;
            }
        }
        // 获取数据成功之后，保存到本地
        if (success) {

            // Runs only when every cached album returned lines, so index i pairs the fetched lines
            // with cached album i. Each task gets its own Message with what set to msg.
            for (int i = 0; i < fontListItems.size(); i++) {
                Message message = new Message();

                message.what = msg;

                // 保存到本地
                new SaveListTask(getAppData().getCachedList().get(i).getTheme(), context, (List) fontListItems.get(i), handler, message).execute("");
            }


        }

    }

    @Override
    public void updateCategory(Album category) {
        getDataSource(getContext()).updateCategory(category);
    }

    public void favoriteIssue(PictureItem pictureItem) {
        // Stores the item as a Favorite with default state and the same truncated int timestamp as
        // likePicture.
        Favorite favorite = new Favorite(pictureItem.getUrl(), pictureItem.getThumbUrl(), pictureItem.getTitle(), pictureItem.getPosition(), Favorite.DEFAULT_STATE,(int) System.currentTimeMillis());

        insertFavorite(favorite);
    }

    /**
     * 如果数据有更新，各种版本需要同步,如果一条映射数据被删除，则对应的成套数据也需要删除
     *
     * @param list
     */
    public void syncCategories(List list) {

        // The loop bound is the remote list, yet entries are taken from list, so list must be at
        // least as long and aligned with it by index.
        for (int i = 0; i < getAppData().getRemoteList().size(); i++) {

            // A theme already marked in storage is updated in place. A new one is inserted and its
            // page list is fetched at once.
            if (isMarked(((Album) list.get(i)).getTheme())) {

                // 更新
                getDataSource(getContext()).updateCategory((Album) list.get(i));
            } else {
                // 保存到本地
                getDataSource(getContext()).insertCategory((Album) list.get(i));
                // 下载图片
                List pageText = PhraseLoader.getInstance(context).fetchLines(((Album) getAppData().getRemoteList().get(i)).getListUrl());
                // Lines that were fetched are saved by a SaveListTask with no handler or message.
                // Otherwise the remote album at i is deleted, so the category just inserted does
                // not stay without pages.
                if (pageText != null && pageText.size() > 0) {
                    new SaveListTask((Album) list.get(i), context, pageText, null, null).execute("");
                } else {
                    //大图内容未下载,与映射关系不一致，就把这些数据同样删除掉
                    deleteCategory((Album) getAppData().getRemoteList().get(i));


                }


            }
        }
    }

    @Override
    public boolean existsPair(String id, String imageUrl) {
        return getDataSource(context).existsPair(id, imageUrl);
    }

    /**
     * 解析 最新历史记录
     */
    public List listHistory(String theme) {
        // Returns null, not an empty list, when there is no history for the theme.
        List historyList = listDetails(theme);
        List list = null;

        if (historyList != null && historyList.size() > 0) {

            list = new ArrayList();
            for (Iterator iterator = historyList.iterator(); iterator.hasNext(); ) {
                LikeRecord history = (LikeRecord) iterator.next();
                String dbId = history.getUrl();
                String dbListUrl = history.getThumbUrl();
                String dbBig = history.getSummary();
                int dbFollowed = history.getPosition();
                boolean isHistory = history.isSelected();
                String dbAuthor = history.getAuthor();
                String title = history.getTitle();

                PictureItem pictureItem = new PictureItem();
                pictureItem.setUrl(dbId);
                pictureItem.setThumbUrl(dbListUrl);
                pictureItem.setPosition(dbFollowed);
                pictureItem.setSummary(dbBig);
                // 收藏的时候记录作者
                pictureItem.setAuthor(dbAuthor);
                pictureItem.setTitle(title);

                pictureItem.setSelected(isHistory);

                pictureItem.setCount(history.getCount());
                // The image base is looked up in the title map by the record's URL, not by its
                // theme, so each record URL must be a theme key in that map.
                pictureItem.setDetailUrl(HomeConfig.getImageUrl(dbListUrl, getAppData().getTitleMap().get(dbId).getImageBase()));
                list.add(pictureItem);

            }


            return list;
        }
        return list;



    }

    /**
     * 分装页数据
     */
    public List listEntryPages(String detailUrl, String confid) {
        // Only the first matching BeautyInfo is used. The result is empty, never null, when
        // nothing matches.
        List list = listFiltered(detailUrl, confid);

        List resultList = new ArrayList();
        if (list != null && list.size() > 0) {
            BeautyInfo beautyInfo = (BeautyInfo) list.get(0);
            List pageList = buildPageUrls(((BeautyInfo) list.get(0)).getBaseUrl(), beautyInfo.getPageCount());

            for (int i = 0; i < beautyInfo.getPageCount(); i++) {
                PictureItem pictureItem = new PictureItem();

                String state = beautyInfo.getBaseUrl();
                String favoriteurl = beautyInfo.getUrl();
                int followed = beautyInfo.getPageCount();
                String title = beautyInfo.getTitle();

                // Every item shares the issue's thumb URL, title, URL, position and count. Only
                // the page URL in the summary and the author taken from it by extractSegment
                // differ per page.
                String url = (String) pageList.get(i);
                String author = extractSegment(url);

                // The image base comes from the cached album whose index is the ApplicationData
                // font size, and the detail URL is the same for every page.
                String detaiUrl = HomeConfig.getImageUrl(detailUrl, getAppData().getCachedList().get(getAppData().getFontSize()).getImageBase());

                pictureItem.setThumbUrl(state);
                pictureItem.setTitle(title);
                pictureItem.setSummary(url);
                pictureItem.setUrl(favoriteurl);
                pictureItem.setPosition(followed);
                pictureItem.setAuthor(author);
                pictureItem.setDetailUrl(detaiUrl);

                pictureItem.setCount(beautyInfo.getId());
                resultList.add(pictureItem);
            }
            return resultList;

        }
        return resultList;


    }

    @Override
    public void deleteCategory(Album album) {
        getDataSource(context).deleteCategory(album);
    }

    public void unfavoriteIssue(PictureItem picture) {

        // Removes the favorite by the picture's URL and thumb URL, matching the pair that
        // favoriteIssue stored.
        removePair(picture.getUrl(), picture.getThumbUrl());

    }

    public String firstFour(String url) {
        // Returns the first four characters; a shorter string throws
        // StringIndexOutOfBoundsException.
        return url.substring(0, "0001".length());
    }

    public void recordViewed(PictureItem pictureItem) {
        // Argument order for insertRecord: truncated time as type, URL as summary, thumb URL as
        // url, then position, author as collection, 1 as albumid, title as album2Url and summary
        // as collectionName.
        insertRecord((int) System.currentTimeMillis(), pictureItem.getUrl(), pictureItem.getThumbUrl(), pictureItem.getPosition(), pictureItem.getAuthor(), 1, pictureItem.getTitle(), pictureItem.getSummary());

    }



    @Override
    public void removePair(String id, String url) {
        getDataSource(context).removePair(id, url);
    }


    /**
     * 获取当前图片数量（ Display the number of images for the current album.）
     *
     * @param pictureList
     */

    public int parsePageNumber(String pictureList) {

        int pageSize = 0;
        if (pictureList != null && !pictureList.equals("")) {
            try {
                // Parses characters 5 to 7. For example, "0001/012x" gives "012", which parses to
                // 12. Non-numeric digits give 0 because the exception is swallowed, and null or ""
                // also give 0. A non-empty string shorter than 8 characters throws
                // StringIndexOutOfBoundsException, which is not caught.
                pageSize = Integer.parseInt(pictureList.substring("0001/".length(), "0001/003".length()));
            } catch (NumberFormatException e) {
            }
        }


        return pageSize;

    }

    /**
     * 查询同一主题下，同一名字的图片信息
     */
    @Override
    public List listFiltered(String theme, String url) {
        return getDataSource(context).listFiltered(theme, url);
    }

    /**
     * 无论有没有 网络，首先从本地查询 最新数据
     */

    @Override
    public List listRecent(String theme, String theme2) {
        return getDataSource(getContext()).listRecent(theme, theme2);
    }

    public void startUpdate(String result) {
        // The reply is decoded with decodeJson before UpdateChecker sees it.
        new UpdateChecker(context).checkUpdate(decodeJson(result));
    }

    public String decodeJson(String result) {
        // An empty reply (nothing answered) decodes to "", which the JSON parsers then reject.
        if (result == null || result.equals("")) {
            return "";
        }
        String escaped = AppDataManager.escapeJson(result);
        // Logs the raw reply, before escaping.
        LogUtil.logDebug("DBUtils", "deJsonToJson: " + result);

        // Drops the trailing 32 characters (the length of this literal) and hex-decodes the rest.
        // Other escaped input shorter than 32 characters makes substring throw.
        String resulta = escaped.substring(0, escaped.length() - "38F45D1432432543524214213C63D45D".length());

        resulta = HexCodec.getInstance().decodeHex(resulta);


        return resulta;
    }

    public List listRemoteItems(String theme, String theme2) {
        // Maps RecentlyRecord rows like listRecentDetails does, but also copies getNumatphase into
        // the author. Returns null when there are no rows.
        List dataList = listRecent(theme, theme2);

        List list = null;

        if(dataList != null && dataList.size() > 0){
            list = new ArrayList();



            for(Iterator iterator= dataList.iterator(); iterator.hasNext();){

                RecentlyRecord record = (RecentlyRecord) iterator.next();
                PictureItem pictureItem = new PictureItem();
                pictureItem.setUrl(record.getBeauty());
                pictureItem.setThumbUrl(record.getPhase());
                pictureItem.setTitle(record.getTitle());
                pictureItem.setPosition(record.getNum());
                pictureItem.setFavorite(1 == record.getIsRecently());
                pictureItem.setCount(record.getId());
                pictureItem.setAuthor(record.getNumatphase());
                pictureItem.setSummary(record.getUrl());
                pictureItem.setDetailUrl(pictureItem.getSummary());
                list.add(pictureItem);
            }

            return list;
        }
        return list;

    }

    /**
     * 用远程数据刷新
     *
     * @param result
     */
    public boolean refreshFromRemote(String result) {
        boolean initState = false;


        List list = null;
        // Without a network connection a toast is shown, the list stays null and the method
        // returns false.
        if (NetworkChecker.getInstance(context).isNetworkAvailable(context)) {
            list = PhraseLoader.getInstance(context).parsePhraseList(decodeJson(result));

        } else {
            Toast.makeText(getContext(), "请检查网络连接..", Toast.LENGTH_SHORT).show();
        }


        if (list != null && list.size() > 0) {

            HashMap urlMap = new HashMap();
            HashMap titleMap = new HashMap();
            for (int i = 0; i < list.size(); i++) {
                urlMap.put(i, list.get(i));
                titleMap.put(((Album) list.get(i)).getTheme(), list.get(i));

            }

            applyCategories(urlMap, titleMap, list);
            LogUtil.logDebug(getClass().getSimpleName(), "datas add laaaa size: " + list.size());

            // The parsed albums are persisted through the singleton, and the result of marking
            // categories initialized becomes the return value.
            getInstance(context).insertAll(list);
            initState = InitStateManager.getInstance(context).setCategoryInitialized();
        } else {

            // Reached only when the list is null or empty, so this always yields false.
            initState = list != null && list.size() > 0;
        }

        return initState;
    }

    public boolean refreshRecent(String result) {
        boolean initRecent = false;
        // Unlike refreshFromRemote, this makes no network check; it stores the remote list and a
        // theme-keyed map and returns true only for a non-empty parse.
        List list = PhraseLoader.getInstance(context).parsePhraseList(decodeJson(result));
        if (list != null && list.size() > 0) {

            getAppData().setRemoteList(list);

            HashMap hashMap = new HashMap();

            for (int i = 0; i < list.size(); i++) {
                hashMap.put(((Album) list.get(i)).getTheme(), list.get(i));

            }

            if (hashMap != null && hashMap.size() > 0) {
                getAppData().setRemoteMap(hashMap);

            }
            initRecent = true;

        } else {

            initRecent = list != null && list.size() > 0;

        }
        return initRecent;
    }


    public String extractSegment(String pictureList) {


        // Returns characters 5 to 7, so "0001/007" gives "007". Strings shorter than 8 characters
        // throw.
        return pictureList.substring("0001/".length(), "0001/007".length());
    }




    @Override
    public boolean isMarked(String id) {
        return getDataSource(getContext()).isMarked(id);
    }

    @Override
    public List listRecently(String theme2) {
        return getDataSource(getContext()).listRecently(theme2);
    }

    /**
     * 获取所有近期浏览的列表
     */
    public List listRecentDetails(String theme2) {
        // Returns null when there are no rows. Each item's favorite flag is true exactly when
        // getIsRecently equals 1, and its detail URL equals its summary.
        List recentRecords = listRecently(theme2);
        if (recentRecords != null) {
            LogUtil.logDebug(getClass().getSimpleName(), "beauty: " + theme2 + " recntly datas: " + recentRecords.size());
        }

        List list = null;
        if (recentRecords != null && recentRecords.size() > 0) {
            list = new ArrayList();
            for (Iterator iterator = recentRecords.iterator(); iterator.hasNext(); ) {
                RecentlyRecord record = (RecentlyRecord) iterator.next();
                PictureItem pictureItem = new PictureItem();

                pictureItem.setUrl(record.getBeauty());
                pictureItem.setThumbUrl(record.getPhase());
                pictureItem.setTitle(record.getTitle());
                pictureItem.setPosition(record.getNum());

                pictureItem.setFavorite(1 == record.getIsRecently());

                pictureItem.setCount(record.getId());
                pictureItem.setSummary(record.getUrl());

                pictureItem.setDetailUrl(pictureItem.getSummary());

                list.add(pictureItem);


            }
            return list;
        } else {

            return list;
        }




    }

    @Override
    public List listPaged(String theme) {
        return getDataSource(context).listPaged(theme);
    }


}
