package com.syvovel.model;

/**
 * Album record whose fields are set only by the constructor. Only getters are public, and size has
 * no getter at all.
 */
public class Album2 {
	int id;
	int size;
	String title;
	String coverUrl;
	int likes;
	String tag;
	int views;
	String author;
	String description;
	
	public Album2(int id, int size, String title, String coverUrl, int likes, String tag,
			int views, String author, String description
			){
		this.id = id;
		this.size = size;
		this.title = title;
		this.coverUrl = coverUrl;
		this.likes = likes;
		this.tag = tag;
		this.views = views;
		this.author = author;
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public int getViews() {
		return views;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getLikes() {
		return likes;
	}

	public String getTag() {
		return tag;
	}
}
