/*
 * Immutable record of one issue with getter aliases over its fields; the five-argument constructor
 * leaves id at 0, the six-argument one delegates and then sets it.
 */
package com.syvovel.model;

/**
 * One issue of a category: a row of table_phrase, built from a line "NNNN/PPP[title]".
 */
public class BeautyInfo {
	String phraseNum;
	String phase;
	int num;
	String beauty;
	String title;
	int id;

	public BeautyInfo(String phraseNum, String phase, int num, String beauty, String title) {
		this.phraseNum = phraseNum;
		this.phase = phase;
		this.num = num;
		this.beauty = beauty;
		this.title = title;
	}

	public BeautyInfo(String phraseNum, String phase, int num, String beauty, String title, int id) {
		this(phraseNum, phase, num, beauty, title);
		this.id = id;
	}

	public String getPhraseNum() { return phraseNum; }

	// phase: the issue number "NNNN"
	public String getPhase() { return phase; }
	/**
	 * getBaseUrl returns the issue number phase, not a URL; likewise getUrl returns beauty and
	 * getImagePath returns title.
	 */
	public String getBaseUrl() { return phase; }

	// num: the page count
	public int getNum() { return num; }
	public int getPageCount() { return num; }

	public String getBeauty() { return beauty; }
	public String getUrl() { return beauty; }

	public String getTitle() { return title; }
	public String getImagePath() { return title; }

	public int getId() { return id; }
}
