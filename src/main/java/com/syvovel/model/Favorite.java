/*
 * Immutable record of a favourite; the six-argument constructor leaves id at 0 and the
 * seven-argument one delegates to it before setting id. Several getters alias fields: getUrl
 * returns beauty, getThumbUrl phase, getPosition num, and getCount the row id.
 */
package com.syvovel.model;

/**
 * A favourite issue: a row of table_favorite.
 */
public class Favorite {
	/** The state written for a new favourite must be the one the list keeps, or it never lists. */
	public static final int FAVORITED = 1;
	/**
	 * DEFAULT_STATE is FAVORITED itself, so the two values cannot drift apart.
	 */
	public static final int DEFAULT_STATE = FAVORITED;

	String beauty;
	String phase;
	String title;
	int num;
	int isFavorite;
	int id;
	int time;

	public Favorite(String beauty, String phase, String title, int num, int isFavorite, int id, int time) {
		this(beauty, phase, title, num, isFavorite, time);
		this.id = id;
	}

	public Favorite(String beauty, String phase, String title, int num, int isFavorite, int time) {
		this.beauty = beauty;
		this.phase = phase;
		this.title = title;
		this.num = num;
		this.isFavorite = isFavorite;
		this.time = time;
	}

	public String getBeauty() { return beauty; }
	public String getUrl() { return beauty; }

	public String getPhase() { return phase; }
	public String getThumbUrl() { return phase; }

	public String getTitle() { return title; }

	public int getNum() { return num; }
	public int getPosition() { return num; }

	public int getIsFavorite() { return isFavorite; }

	public int getTime() { return time; }

	public int getCount() { return id; }

	/** No column holds a local path. */
	public String getLocalPath() { return null; }
}
