/*
 * Reads and writes the app's local SQLite tables for categories (table_category), favorites
 * (table_favorite), likes (table_like), phrases (table_phrase) and recent views (table_recently).
 * Each list method runs a query method that returns a Cursor, then passes it to a matching read
 * method. The read method walks the rows, builds model objects, keeps only rows whose flag column
 * has the expected value, and closes the cursor. Each insert method except insertRecord first runs
 * an existence query and, if nothing matches, calls a row inserter that runs parameterized SQL.
 * insertAll and insertIssues run those checks and inserts for a whole list inside one transaction.
 */
package com.syvovel.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvovel.model.Album;
import com.syvovel.model.RecentlyRecord;
import com.syvovel.model.BeautyInfo;
import com.syvovel.model.Favorite;
import com.syvovel.model.LikeRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every method works on the single database handle set in the constructor. No method opens or
 * closes it.
 */
public class SqliteDataStore implements DataStore {
	Context context;
	SQLiteDatabase database;

	ApplicationData appData;

	public SqliteDataStore(Context context) {
		super();
		this.context = context;
		// The connection comes from DatabaseHelper and is not opened here, so this class never
		// closes it.
		database = DatabaseHelper.getInstance(context).getDatabase();

		// The cast throws ClassCastException if the application object is not an ApplicationData.
		appData = (ApplicationData) context.getApplicationContext();
	}

	private Cursor queryCategories() {
		// Only rows with power=1 are fetched, and readCategories checks power again, so both
		// filters must agree.
		return database.rawQuery("select *  from table_category where power=1", null);
	}

	/**
	 * Unlike the other read methods, this one returns an empty list, not null, when the cursor is
	 * null. The counter i advances only for rows that are kept, so it is each Album's 0-based
	 * position in the result; three kept rows get 0, 1 and 2.
	 */
	private List readCategories(Cursor cursor) {
		List albumList = new ArrayList();
		int i = 0;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Columns are looked up by name on every row, so the order of columns in the table
				// does not matter.
				String beauty = cursor.getString(cursor
						.getColumnIndex("beauty"));
				String domain = cursor.getString(cursor
						.getColumnIndex("domain"));
				String big = cursor.getString(cursor
						.getColumnIndex("big"));
				String small = cursor.getString(cursor
						.getColumnIndex("small"));
				String middle = cursor.getString(cursor
						.getColumnIndex("middle"));
				String homesmall = cursor.getString(cursor
						.getColumnIndex("homesmall"));
				String titlepage = cursor.getString(cursor
						.getColumnIndex("titlepage"));
				String category_name = cursor.getString(cursor
						.getColumnIndex("category_name"));
				String down_path = cursor.getString(cursor
						.getColumnIndex("down_path"));

				int all_phrase = cursor.getInt(cursor
						.getColumnIndex("all_phrase"));
				int power = cursor.getInt(cursor
						.getColumnIndex("power"));

				String lk_yes = cursor.getString(cursor
						.getColumnIndex("lk_yes"));
				String lk_no = cursor.getString(cursor
						.getColumnIndex("lk_no"));
				int price = cursor.getInt(cursor
						.getColumnIndex("price"));
				String permission = cursor.getString(cursor
						.getColumnIndex("permission"));
				String buyMessage = cursor
						.getString(cursor
								.getColumnIndex("buyMessage"));

				int _id = cursor.getInt(cursor
						.getColumnIndex("_id"));

				if (power == 1) {
					albumList.add(new Album(beauty, domain, big, small, middle,
							homesmall, titlepage, category_name, down_path,
							all_phrase, power, i, lk_yes, lk_no, permission,
							price, buyMessage, _id));
					i++;
				}
			}
			cursor.close();
			return albumList;
		} else
			return albumList;
	}

	@Override
	public List listAll() {
		Cursor cursor = queryCategories();
		return readCategories(cursor);
	}

	/**
	 * Returns null when the cursor is null and an empty list when no row matches, so callers must
	 * handle both cases. Rows whose is_favorite is not Favorite.FAVORITED are read but dropped.
	 */
	public List readFavorites(Cursor cursor) {
		List resultList = null;
		if (cursor != null) {
			resultList = new ArrayList();
			while (cursor.moveToNext()) {
				int _id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String beauty = cursor
						.getString(cursor
								.getColumnIndex("beauty"));
				String phase = cursor
						.getString(cursor
								.getColumnIndex("phase"));
				String title = cursor
						.getString(cursor
								.getColumnIndex("title"));
				int num = cursor
						.getInt(cursor
								.getColumnIndex("num"));
				int is_favorite = cursor
						.getInt(cursor
								.getColumnIndex("is_favorite"));
				int time = cursor
						.getInt(cursor
								.getColumnIndex("time"));
				if (is_favorite == Favorite.FAVORITED) {
					resultList.add(new Favorite(beauty, phase, title, num,
							is_favorite, _id, time));
				}
			}
			cursor.close();
			return resultList;
		} else
			return resultList;

	}

	@Override
	public List listByBeauty(String beauty) {
		// Returns all favorited rows for one beauty, across every phase.
		Cursor cursor = queryFavorites(beauty);
		return readFavorites(cursor);
	}

	@Override
	public void insertRecord(int time, String beauty, String phase, int num,
			String numatphase, int isrecently, String title, String url) {

		// There is no existence check, so calling this again with the same values adds a duplicate
		// row. The bind order follows the column list, not the parameter list: url is bound
		// fourth, although it is the last parameter.
		String sql = "insert into table_recently(time,beauty,phase,url,num,title,numatphase,isrecently) values(?,?,?,?,?,?,?,?)";
		database.execSQL(sql, new Object[] { time, beauty, phase, url, num,
				title, numatphase, isrecently });
	}

	@Override
	public void insertCategory(Album album) {
		// An existing row with the same beauty makes this a no-op, even if other fields differ;
		// updateCategory(Album) is the path that updates a stored row.
		if (!isMarked(album.getBeauty())) {
			insertCategoryRow(album.getBeauty(), album.getDomain(),
					album.getBig(), album.getSmall(), album.getMiddle(), album.getHomesmall(),
					album.getTitlepage(), album.getCategoryName(), album.getDownPath(),
					album.getAllPhrase(), album.getPower(), album.getItem(),
					album.getLkYes(), album.getLkNo(),
					album.getPermission(), album.getPrice(), album.getBuyMessage());
		}
	}

	@Override
	public void insertFavorite(Favorite favorite) {
		// Duplicates are judged only by the (beauty, phase) pair, so a second favorite for the
		// same pair with a different title, num or time is ignored.
		if (!hasFavoriteEntry(favorite)) {
			insertFavoriteRow(favorite.getBeauty(),
					favorite.getPhase(), favorite.getTitle(),
					favorite.getNum(), favorite.getIsFavorite(), favorite.getTime());
		}
	}

	@Override
	public void insertLike(LikeRecord history) {
		// Duplicates are judged by the (beauty, phase, numatphase) triple. The summary is stored
		// in the url column.
		if (!hasLikeEntry(history)) {
			insertLikeRow(history.getBeauty(), history.getPhase(),
					history.getSummary(), history.getNumatphase(), history.getTitle(),
					history.getNum(), history.getIsLike(), history.getTime());
		}
	}

	public void insertPhrase(BeautyInfo beautyInfo) {
		// listFiltered takes phase first and beauty second. It builds every matching BeautyInfo
		// just to test whether the list is empty. A null cursor would make it return null and this
		// call throw NullPointerException.
		if (listFiltered(beautyInfo.getPhase(), beautyInfo.getBeauty()).isEmpty()) {
			insertPhraseRow(beautyInfo.getPhraseNum(),
					beautyInfo.getPhase(), beautyInfo.getNum(),
					beautyInfo.getBeauty(), beautyInfo.getTitle());
		}
	}

	@Override
	public void saveKeyValue(String beauty, String permission) {

		// If no category row has this beauty, the update changes zero rows and raises no error.
		String sql = "update table_category set permission=? where beauty= ?";
		database.execSQL(sql, new Object[] { permission, beauty });
	}

	public void insertPhraseRow(String phrase_num, String phase, int num,
			String beauty, String title) {
		// Each inserter binds its values in the same order as its column list, so adding a column
		// means changing both the SQL and the array.
		String insertQuery = "insert into table_phrase(phrase_num,phase,num,beauty,title) values(?,?,?,?,?)";
		database.execSQL(insertQuery, new Object[] { phrase_num, phase, num,
				beauty, title });
	}

	@Override
	public void deleteLike(String phase, String beauty, String numatphase) {
		// Deletes every like row that matches all three values. The delete is by value, not by
		// _id.
		String sql = "delete from table_like where phase=? and beauty=? and numatphase=?";
		database.execSQL(sql, new Object[] { phase, beauty, numatphase });
	}

	public void insertFavoriteRow(String beauty, String phase, String title,
			int num, int is_favorite, int time) {
		String sql = "insert into table_favorite(beauty,phase,title,num,is_favorite,time) values(?,?,?,?,?,?)";
		database.execSQL(sql, new Object[] { beauty, phase, title, num,
				is_favorite, time });
	}

	public void insertLikeRow(String beauty, String phase, String url,
			String numatphase, String title, int num, int is_like, int time) {
		String sql = "insert into table_like(beauty,phase,url,numatphase,title,num,is_like,time) values(?,?,?,?,?,?,?,?)";
		database.execSQL(sql, new Object[] { beauty, phase, url, numatphase,
				title, num, is_like, time });
	}

	public void insertCategoryRow(String beauty, String domain, String big,
			String small, String middle, String homesmall, String titlepage,
			String category_name, String down_path, int all_phrase, int power,
			int item, String lk_yes, String lk_no, String permission, int price,
			String buyMessage) {
		String sql = "insert into table_category(beauty,domain,big,small,middle,homesmall,titlepage,category_name,down_path,all_phrase,power,item,lk_yes,lk_no,permission,price,buyMessage) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		database.execSQL(sql, new Object[] { beauty, domain, big, small,
				middle, homesmall, titlepage, category_name, down_path,
				all_phrase, power, item, lk_yes, lk_no, permission, price,
				buyMessage });
	}

	@Override
	public void insertAll(List categories) {
		// Because the inserts run inside this transaction, isMarked sees rows added earlier in the
		// same batch. If the list holds two albums with the same beauty, the second is skipped.
		database.beginTransaction();
		try {
			Iterator it = categories.iterator();
			while (it.hasNext()) {
				Album albumRow = (Album) it.next();
				insertCategory(albumRow);
			}
			// This is reached only when every row succeeds. endTransaction commits only if the
			// transaction was marked successful here.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// a failed row rolls back the whole batch
		} finally {
			database.endTransaction();
		}

	}

	public Cursor queryFavorites(String beauty) {
		String sql = "select * from table_favorite where beauty=?";
		// String.valueOf turns a null beauty into the text "null", so a null argument matches only
		// rows whose beauty is that text, never SQL NULL.
		Cursor cursor = database.rawQuery(sql,
				new String[] { String.valueOf(beauty) });
		return cursor;
	}

	/**
	 * Same null versus empty rule as readFavorites.
	 */
	public List readLikes(Cursor cursor) {
		List resultList = null;
		if (cursor != null) {
			resultList = new ArrayList();
			while (cursor.moveToNext()) {
				int _id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String beauty = cursor
						.getString(cursor
								.getColumnIndex("beauty"));
				String phase = cursor
						.getString(cursor
								.getColumnIndex("phase"));
				String url = cursor
						.getString(cursor
								.getColumnIndex("url"));
				String numatphase = cursor
						.getString(cursor
								.getColumnIndex("numatphase"));
				String title = cursor
						.getString(cursor
								.getColumnIndex("title"));
				int num = cursor
						.getInt(cursor
								.getColumnIndex("num"));
				int is_like = cursor
						.getInt(cursor
								.getColumnIndex("is_like"));
				int time = cursor
						.getInt(cursor
								.getColumnIndex("time"));

				// Only rows whose is_like equals LikeRecord.LIKED are returned.
				if (is_like == LikeRecord.LIKED) {
					resultList.add(new LikeRecord(beauty, phase, url, numatphase,
							title, num, is_like, _id, time));
				}
			}
			cursor.close();
			return resultList;
		} else
			return resultList;

	}

	@Override
	public List listByPair(String beauty, String phase) {
		// Likes for one beauty and phase, filtered by readLikes.
		return readLikes(queryLikeByPhase(beauty, phase));
	}

	@Override
	public void setIssueCount(String beauty, int allPhrase) {
		// Only all_phrase is changed, for the row matching this beauty.
		String sql = "update table_category set all_phrase=? where beauty=?";
		database.execSQL(sql, new Object[] { allPhrase, beauty });

	}

	public void updateCategory(String beauty, String domain, String big,
			String small, String middle, String homesmall, String titlepage,
			String category_name, String down_path,
			int all_phrase, int power, int item, String lk_yes, String lk_no,
			String permission, int price, String buyMessage) {

		// small, all_phrase, lk_yes, lk_no and permission are left out of the SET list, so they
		// keep their stored values. permission changes only through saveKeyValue and all_phrase
		// only through setIssueCount.
		String sql = "update table_category set domain=?,big=?,middle=?,homesmall=?,titlepage=?,category_name=?,down_path=?,power=?,item=?,price=?,buyMessage=? where beauty=?";
		// The values are bound in the order of the SET list, with beauty last for the WHERE
		// clause.
		database.execSQL(sql, new Object[] { domain, big, middle, homesmall,
				titlepage, category_name, down_path, power, item, price,
				buyMessage, beauty });

	}

	@Override
	public void insertIssues(List phrases) {
		// Follows the same transaction pattern as insertAll. Duplicates are judged per (phase,
		// beauty) through insertPhrase, and rows added earlier in the batch count.
		database.beginTransaction();
		try {
			Iterator it = phrases.iterator();
			while (it.hasNext()) {
				BeautyInfo phraseRow = (BeautyInfo) it.next();
				insertPhrase(phraseRow);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// a failed row rolls back the whole batch
		} finally {
			database.endTransaction();
		}

	}

	public boolean hasFavoriteEntry(Favorite favorite) {
		return hasFavorite(favorite.getBeauty(), favorite.getPhase());
	}

	public boolean hasLikeEntry(LikeRecord history) {
		return existsTriple(history.getBeauty(), history.getPhase(), history.getNumatphase());
	}

	@Override
	public boolean existsTriple(String beauty, String phase, String numatphase) {
		// Returns true as soon as one row exists. The finally block closes the cursor on both
		// return paths.
		String sql = "select * from table_like where beauty=? and phase=? and numatphase=?";
		Cursor cursor = database.rawQuery(sql, new String[] {
				String.valueOf(beauty), String.valueOf(phase),
				String.valueOf(numatphase) });
		try {
			if (cursor != null && cursor.moveToNext()) {
				return true;
			} else
				return false;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * Unlike the other read methods, it has no flag filter: every row in the cursor becomes a
	 * BeautyInfo.
	 */
	public List readPhrases(Cursor cursor) {
		List resultList = null;
		if (cursor != null) {
			resultList = new ArrayList();
			while (cursor.moveToNext()) {
				int _id = cursor.getInt(cursor
						.getColumnIndex("_id"));
				String phrase_num = cursor
						.getString(cursor
								.getColumnIndex("phrase_num"));
				String phase = cursor
						.getString(cursor
								.getColumnIndex("phase"));
				int num = cursor
						.getInt(cursor
								.getColumnIndex("num"));

				String beauty = cursor
						.getString(cursor
								.getColumnIndex("beauty"));
				String title = cursor
						.getString(cursor
								.getColumnIndex("title"));

				resultList.add(new BeautyInfo(phrase_num, phase, num, beauty,
						title, _id));
			}
			cursor.close();
			return resultList;
		} else
			return resultList;

	}

	@Override
	public List listDetails(String beauty) {
		// Reads every like row for the beauty across all phases. readLikes still drops rows that
		// are not LIKED.
		Cursor cursor = queryLikes(beauty);
		return readLikes(cursor);
	}

	@Override
	public void updateCategory(Album album) {
		// Works as an upsert: an existing beauty is updated in place, and a new one is inserted
		// through insertCategory.
		if (isMarked(album.getBeauty())) {
			updateCategory(album.getBeauty(),
					album.getDomain(), album.getBig(),
					album.getSmall(), album.getMiddle(), album.getHomesmall(),
					album.getTitlepage(), album.getCategoryName(), album.getDownPath(),
					album.getAllPhrase(), album.getPower(), album.getItem(),
					album.getLkYes(), album.getLkNo(),
					album.getPermission(), album.getPrice(), album.getBuyMessage());
		} else {
			insertCategory(album);
		}
	}

	@Override
	public boolean existsPair(String phase, String beauty) {
		// Runs the same test as hasFavorite, with the arguments in the reverse order: phase first,
		// then beauty.
		String sql = "select * from table_favorite where phase=? and beauty=?";
		Cursor cursor = database.rawQuery(sql, new String[] {
				String.valueOf(phase), String.valueOf(beauty) });
		try {
			if (cursor != null && cursor.moveToNext()) {
				return true;
			} else
				return false;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	public Cursor queryLikes(String beauty) {
		String sql = "select * from table_like where beauty=?";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty) });
	}

	/**
	 * Only rows with isrecently equal to 1 are kept. A null cursor gives null.
	 */
	public List readRecent(Cursor cursor) {
		List resultList = null;
		if (cursor != null) {
			resultList = new ArrayList();
			while (cursor.moveToNext()) {
				int _id = cursor
						.getInt(cursor
								.getColumnIndex("_id"));
				int isrecently = cursor
						.getInt(cursor
								.getColumnIndex("isrecently"));
				int time = cursor
						.getInt(cursor
								.getColumnIndex("time"));
				String beauty = cursor
						.getString(cursor
								.getColumnIndex("beauty"));
				String phase = cursor
						.getString(cursor
								.getColumnIndex("phase"));
				int num = cursor
						.getInt(cursor
								.getColumnIndex("num"));
				String numatphase = cursor
						.getString(cursor
								.getColumnIndex("numatphase"));
				String title = cursor
						.getString(cursor
								.getColumnIndex("title"));
				String url = cursor
						.getString(cursor
								.getColumnIndex("url"));

				if (isrecently == 1) {
					resultList.add(new RecentlyRecord(_id, time, beauty, phase, num,
							numatphase, isrecently, title, url));
				}
			}
			cursor.close();
			return resultList;
		} else
			return resultList;

	}

	@Override
	public void deleteCategory(Album album) {
		// The existence check comes first, so a missing beauty causes no delete statement.
		if (isMarked(album.getBeauty())) {
			deleteCategoryByBeauty(album.getBeauty());
		}
	}

	public boolean hasFavorite(String beauty, String phase) {
		String sql = "select * from table_favorite where beauty=? and phase=?";
		Cursor cursor = database.rawQuery(sql, new String[] {
				String.valueOf(beauty), String.valueOf(phase) });
		try {
			if (cursor != null && cursor.moveToNext()) {
				return true;
			} else
				return false;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	public Cursor queryRecentGroupedByPhase(String beauty) {
		// Grouping by phase yields one row per distinct phase; rows with phases A, A and B give
		// two rows. SQLite takes the other columns from one row of each group, and the count
		// column is always 1 and is never read. readRecent filters after grouping, so a phase is
		// dropped if the row chosen for it has isrecently other than 1.
		String sql = "select *, count(distinct phase) from table_recently where beauty=? group by phase";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty) });
	}

	@Override
	public void removePair(String beauty, String phase) {
		// Removes every favorite row for the pair, whatever its is_favorite value.
		String sql = "delete from table_favorite where beauty=? and phase=?";
		database.execSQL(sql, new Object[] { beauty, phase });

	}

	@Override
	public List listFiltered(String phase, String beauty) {
		// Passes phase before beauty, matching queryPhrasesByPhase's parameter order.
		Cursor cursor = queryPhrasesByPhase(phase, beauty);
		return readPhrases(cursor);
	}

	public void deleteCategoryByBeauty(String beauty) {
		String sql = "delete from table_category where beauty=?";
		database.execSQL(sql, new Object[] { beauty });

	}

	public Cursor queryPhrases(String beauty) {
		String sql = "select * from table_phrase where beauty=?";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty) });
	}

	@Override
	public List listRecent(String beauty, String phase) {
		Cursor cursor = queryRecentByPhase(beauty, phase);
		return readRecent(cursor);
	}

	public Cursor queryLikeByPhase(String beauty, String phase) {
		String sql = "select * from table_like where beauty=? and phase=?";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty),
				String.valueOf(phase) });
	}

	public Cursor queryPhrasesByPhase(String phase, String beauty) {
		// The parameters arrive as (phase, beauty) but are bound beauty first, to match the WHERE
		// clause.
		String sql = "select * from table_phrase where beauty=? and phase =?";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty),
				String.valueOf(phase) });
	}

	public Cursor queryRecentByPhase(String beauty, String phase) {
		String sql = "select * from table_recently where beauty=? and phase=?";
		return database.rawQuery(sql, new String[] { String.valueOf(beauty),
				String.valueOf(phase) });
	}

	@Override
	public boolean isMarked(String beauty) {
		// Any row with this beauty counts, whatever its power. A category hidden from listAll
		// (power not 1) still blocks insertCategory and is updated or deleted by the Album
		// methods.
		String sql = "select * from table_category where beauty=?";
		Cursor cursor = database.rawQuery(sql,
				new String[] { String.valueOf(beauty) });
		try {
			if (cursor != null && cursor.moveToNext()) {
				return true;
			} else
				return false;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	@Override
	public List listRecently(String beauty) {
		// Returns at most one record per phase for the beauty, taken from the grouped query.
		Cursor cursor = queryRecentGroupedByPhase(beauty);
		return readRecent(cursor);
	}

	@Override
	public List listPaged(String beauty) {
		// Returns every table_phrase row for the beauty in one list. The query has no limit or
		// offset.
		Cursor cursor = queryPhrases(beauty);
		return readPhrases(cursor);
	}

}
