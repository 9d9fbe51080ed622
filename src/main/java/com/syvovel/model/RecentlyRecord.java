/*
 * Each getter returns its field unchanged, unlike the aliasing getters of the other model records;
 * the constructor takes id and time first, ahead of the text fields.
 */
package com.syvovel.model;

/**
 * A row of table_recently (a viewed picture), whose fields are set only by the constructor. Only
 * getters are public, and time has no getter at all.
 */
public class RecentlyRecord {
	int id;
	int time;
	String beauty;
	String phase;
	int num;
	String numatphase;
	int isRecently;
	String title;
	String url;
	
	/**
	 * Argument order differs from LikeRecord: id and time lead and title comes before url, so
	 * positional calls must follow this order.
	 */
	public RecentlyRecord(int id, int time, String beauty, String phase, int num, String numatphase,
			int isRecently, String title, String url
			){
		this.id = id;
		this.time = time;
		this.beauty = beauty;
		this.phase = phase;
		this.num = num;
		this.numatphase = numatphase;
		this.isRecently = isRecently;
		this.title = title;
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getIsRecently() {
		return isRecently;
	}

	public int getId() {
		return id;
	}

	public String getBeauty() {
		return beauty;
	}

	public String getPhase() {
		return phase;
	}

	public int getNum() {
		return num;
	}

	public String getNumatphase() {
		return numatphase;
	}
}
