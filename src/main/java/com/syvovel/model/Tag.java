/*
 * Pairs a tag name with a count through plain accessors.
 */
package com.syvovel.model;

public class Tag {
	String name;
	int count;

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}
}
