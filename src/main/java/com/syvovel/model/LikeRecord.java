/*
 * Immutable record of a liked picture, built like Favorite: the eight-argument constructor leaves
 * id at 0 and the nine-argument one sets it after delegating. Getters alias the fields, so getUrl
 * gives beauty rather than url, whose value comes out through getSummary.
 */
package com.syvovel.model;

/**
 * A liked picture: a row of table_like.
 */
public class LikeRecord {
	/** The state written for a new like must be the one the list keeps, or it never lists. */
	public static final int LIKED = 1;
	/**
	 * Aliasing LIKED keeps new records and isSelected in agreement.
	 */
	public static final int DEFAULT_STATE = LIKED;

	String beauty;
	String phase;
	String url;
	String numatphase;
	String title;
	int num;
	int isLike;
	int id;
	int time;

	public LikeRecord(String beauty, String phase, String url, String numatphase, String title,
			int num, int isLike, int id, int time) {
		this(beauty, phase, url, numatphase, title, num, isLike, time);
		this.id = id;
	}

	public LikeRecord(String beauty, String phase, String url, String numatphase, String title,
			int num, int isLike, int time) {
		this.beauty = beauty;
		this.phase = phase;
		this.url = url;
		this.numatphase = numatphase;
		this.title = title;
		this.num = num;
		this.isLike = isLike;
		this.time = time;
	}

	public String getBeauty() { return beauty; }
	public String getUrl() { return beauty; }

	public String getPhase() { return phase; }
	public String getThumbUrl() { return phase; }

	// url: the page path "NNNN/PPP.jpg"
	public String getSummary() { return url; }

	// numatphase: the page number "PPP"
	public String getNumatphase() { return numatphase; }
	public String getAuthor() { return numatphase; }
	public String getPath() { return numatphase; }

	public String getTitle() { return title; }

	public int getNum() { return num; }
	public int getPosition() { return num; }

	public int getIsLike() { return isLike; }
	/**
	 * True only when isLike equals LIKED; any other stored value, such as 0, reads as not
	 * selected.
	 */
	public boolean isSelected() { return isLike == LIKED; }

	public int getTime() { return time; }

	/**
	 * getCount returns the row id, which is 0 for records built without one.
	 */
	public int getCount() { return id; }
}
