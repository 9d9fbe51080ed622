/*
 * Declares the storage operations that AppDataManager forwards to its SqliteDataStore, which is
 * assigned to this type. They insert, update, query and delete categories, issues, favorites,
 * likes, viewing records and key-value pairs.
 */
package com.syvovel.db;

import com.syvovel.model.Album;
import com.syvovel.model.Favorite;
import com.syvovel.model.LikeRecord;

import java.util.List;

public interface DataStore {

	List listAll();


	List listByBeauty(String beauty);

	/**
	 * AppDataManager passes a truncated timestamp as type and 1 as flag when recording a viewed
	 * picture.
	 */
	void insertRecord(int type, String summary1, String summary, int position, String author, int flag, String from, String url_2);

	/**
	 * 插入栏目数据
	 */
	void insertCategory(Album item);
	void insertFavorite(Favorite item);
	void insertLike(LikeRecord item);
	void saveKeyValue(String url, String author);

	void deleteLike(String url, String listUrl, String bigImageUrl);
	void insertAll(List beauty);
	
	List listByPair(String url, String listUrl);

	void setIssueCount(String id, int position);
	void insertIssues(List page);

	boolean existsTriple(String importantId, String url, String oldBig);
	
	/**
	 * listHistory casts each element of this list to LikeRecord.
	 */
	List listDetails(String importantId);

	boolean existsPair(String id, String imageUrl);
	/**
	 * 栏目数据更新
	 */
	void updateCategory(Album category);

	void deleteCategory(Album category);


	/**
	 * 根据id上的几个关键词删除数据
	 */

	void removePair(String id, String imageUrl);

	/**
	 * listEntryPages reads only the first element, as a BeautyInfo.
	 */
	List listFiltered(String url, String rosi_list_url);

	/**
	 * listRemoteItems casts each element to RecentlyRecord.
	 */
	List listRecent(String title, String from);

	boolean isMarked(String id);

	List listRecently(String theme2);

	List listPaged(String theme);

}
