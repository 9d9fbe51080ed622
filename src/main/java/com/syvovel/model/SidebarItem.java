/*
 * Immutable menu entry pairing a title and menu id with two drawable resource ids, one for the
 * normal icon and one for the pressed icon.
 */
package com.syvovel.model;

/**
 * An entry of the sliding menu.
 */
public class SidebarItem {
	String title;
	int menuId;
	int iconResId;
	int pressedIconResId;

	public SidebarItem(String title, int menuId, int iconResId, int pressedIconResId) {
		this.title = title;
		this.menuId = menuId;
		this.iconResId = iconResId;
		this.pressedIconResId = pressedIconResId;
	}

	public String getTitle() { return title; }
	public int getMenuId() { return menuId; }
	public int getIconResId() { return iconResId; }
	public int getPressedIconResId() { return pressedIconResId; }
}
