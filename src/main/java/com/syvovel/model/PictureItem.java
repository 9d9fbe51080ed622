/*
 * Holds one picture entry: its position, the full-image, thumbnail and detail URLs, title, author,
 * summary, a count, a local path and three flags.
 */
package com.syvovel.model;

public class PictureItem {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private String url;
	

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * selected, favorite and downloaded are package-private with setters but no getters, so code
	 * outside this package can only write them.
	 */
	boolean selected;


	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Has a setter but no getter in this class.
	 */
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	private String title;
	boolean favorite;



	public void setTitle(String title) {
		this.title = title;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public String getTitle() {
		return title;
	}

	private String localPath;
	boolean downloaded;
	
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public String getLocalPath() {
		return localPath;
	}

	/**
	 * The controllers read this value and pass it to setSessionId before opening the
	 * single-picture screen.
	 */
	private String thumbUrl;


	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
	
	private String detailUrl;


	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
	
	private String author;


	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}
	
	private String summary;


	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

}
