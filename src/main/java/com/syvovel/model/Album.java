/*
 * Holds one album's strings and numbers, filled by one of two constructors and read through many
 * getter aliases. The server-list constructor delegates to the database one with id 0, then adds
 * the list URL, update URL and server issue count; the database constructor leaves those null and
 * 0. Only domain and permission can change after construction.
 */
package com.syvovel.model;

/**
 * The album (category) record: a row of table_category, or one object of the server's category
 * list. Callers name several columns in more than one way; every such getter reads the one field.
 */
public class Album {
	String beauty, domain, big, small, middle, homesmall, titlepage, categoryName, downPath;
	int allPhrase, power, item;
	String lkYes, lkNo, permission;
	int price;
	String buyMessage;
	/**
	 * The numeric row id; every album built from the server list gets 0, and no getter returns it.
	 */
	int id;
	// Only the server's list carries these three; albums read from the database leave them unset.
	String url, updateUrl;
	/**
	 * The issue count from the server list, read back through getMaxCount and kept apart from
	 * allPhrase.
	 */
	int serverPhrase;

	/** A row of table_category; item is the album's position in the listed albums. */
	public Album(String beauty, String domain, String big, String small, String middle,
			String homesmall, String titlepage, String categoryName, String downPath,
			int allPhrase, int power, int item, String lkYes, String lkNo, String permission,
			int price, String buyMessage, int id) {
		this.beauty = beauty;
		this.domain = domain;
		this.big = big;
		this.small = small;
		this.middle = middle;
		this.homesmall = homesmall;
		this.titlepage = titlepage;
		this.categoryName = categoryName;
		this.downPath = downPath;
		this.allPhrase = allPhrase;
		this.power = power;
		this.item = item;
		this.lkYes = lkYes;
		this.lkNo = lkNo;
		this.permission = permission;
		this.price = price;
		this.buyMessage = buyMessage;
		this.id = id;
	}

	/** An object of the server's category list (PhraseLoader.parsePhrase). */
	public Album(String beauty, String domain, String big, String small, String middle,
			String homesmall, String titlepage, String categoryName, String downPath,
			int allPhrase, int power, int item, String lkYes, String lkNo, String permission,
			int price, String buyMessage, String url, String updateUrl, int serverPhrase) {
		// Delegating with a literal 0 means id is 0 for every album built from the server list.
		this(beauty, domain, big, small, middle, homesmall, titlepage, categoryName, downPath,
				allPhrase, power, item, lkYes, lkNo, permission, price, buyMessage, 0);
		// Set only after delegation, so the database constructor never touches these three.
		this.url = url;
		this.updateUrl = updateUrl;
		this.serverPhrase = serverPhrase;
	}

	// beauty: the category key of the database rows and of the maps
	public String getBeauty() { return beauty; }
	public String getTheme() { return beauty; }
	public String getKey() { return beauty; }
	/**
	 * getId returns the category key string beauty, not the numeric id field.
	 */
	public String getId() { return beauty; }
	public String getPageId() { return beauty; }
	public String getName() { return beauty; }
	public String getBeautyName() { return beauty; }

	// domain: the prefix of every picture URL
	public String getDomain() { return domain; }
	/**
	 * Besides setLockCode, the only setter, so domain can differ from the value the album was
	 * built with.
	 */
	public void setDomain(String domain) { this.domain = domain; }

	// big, small, middle: the suffixes put after a picture's path
	public String getBig() { return big; }
	public String getUrlPath() { return big; }
	public String getHdName() { return big; }
	public String getSmall() { return small; }
	/**
	 * getRootTitle returns small and getRoot returns middle; both are the suffix fields, not
	 * separate values.
	 */
	public String getRootTitle() { return small; }
	public String getMiddle() { return middle; }
	public String getRoot() { return middle; }
	public String getNormalName() { return middle; }

	// homesmall: the tag ("-small", "-like", "-hhhh", "-ll") the HomeConfig tables are keyed by
	public String getHomesmall() { return homesmall; }
	public String getHomeSmall() { return homesmall; }
	public String getLayoutKey() { return homesmall; }
	public String getImageBase() { return homesmall; }
	public String getSource() { return homesmall; }
	public String getSourceUrl() { return homesmall; }

	// titlepage: the title shown
	public String getTitlepage() { return titlepage; }
	public String getTitlePage() { return titlepage; }
	public String getTitle() { return titlepage; }

	public String getCategoryName() { return categoryName; }

	// down_path: the download folder under the storage root
	public String getDownPath() { return downPath; }
	public String getLocalPath() { return downPath; }

	// all_phrase: the number of issues
	public int getAllPhrase() { return allPhrase; }
	public int getPageCount() { return allPhrase; }
	public int getIssueCount() { return allPhrase; }
	/**
	 * getLatestIssue and getIndex return the same stored count as getAllPhrase, not a separate
	 * number.
	 */
	public int getLatestIssue() { return allPhrase; }
	public int getIndex() { return allPhrase; }
	public int getCount() { return allPhrase; }

	public int getPower() { return power; }

	// item: the album's number (beautyItem), its position in the albums listed from the database
	public int getItem() { return item; }
	/**
	 * getNumber and getItem are the same value.
	 */
	public int getNumber() { return item; }

	public String getLkYes() { return lkYes; }
	/**
	 * getCodeValue returns lkYes, while getCodeKey below returns permission.
	 */
	public String getCodeValue() { return lkYes; }
	public String getLkNo() { return lkNo; }

	// permission: the unlock code of this device
	public String getPermission() { return permission; }
	public String getCodeKey() { return permission; }
	/**
	 * Replaces permission, which getPermission and getCodeKey then return.
	 */
	public void setLockCode(String permission) { this.permission = permission; }

	public int getPrice() { return price; }

	public String getBuyMessage() { return buyMessage; }
	public String getMessageTemplate() { return buyMessage; }

	// url: the issue list; updateUrl: the issue list fetched to look for new issues
	public String getListUrl() { return url; }
	public String getPath() { return url; }
	public String getUpdateUrl() { return updateUrl; }

	/**
	 * 0 for database albums, since only the server constructor sets serverPhrase.
	 */
	public int getMaxCount() { return serverPhrase; }
}
