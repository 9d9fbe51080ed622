/*
 * Shows a drop-down popup listing three sort choices under an anchor view. The constructor does
 * everything in order: it fills the item list, inflates the popup layout and binds the adapter,
 * attaches the host's pager controller as the item-click listener, and shows the popup. Creating
 * an instance therefore displays it at once. A subclass that overrides addDefaultItems gets its
 * entries added before initViews builds the adapter.
 */
package com.syvovel.util3;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvovel.adapter.PopupMenuAdapter;
import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.ui.PagerController;

import java.util.ArrayList;

public class SortPopupMenu
{
    public HomeTabBase host;
	protected Context context;
	protected ApplicationData data;
	protected ArrayList<String> items;
	protected ListView listView;
	protected PopupWindow popup;
	protected View contentView;

	public SortPopupMenu(Context context, View v, ApplicationData data, HomeTabBase host)
	{
		this.context = context;
		this.host = host;
		this.data = data;

		items = new ArrayList<String>(5);
		addDefaultItems();
		initViews();
		// host.getListener() must return a PagerController, or this cast throws
		// ClassCastException.
		setListener((PagerController)host.getListener());
		show(v);
	}

	protected void addDefaultItems()
	{
		String[] items = {"随机排列", "最近更新", "顺序排列"};
		addItems(items);
	}

	protected void show(View v)
	{
		// Shifted 10 px right of the anchor and down by the popmenu_yoff dimension.
		popup.showAsDropDown(v, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));

		// Focus and outside touch are set after showing, so update() is needed to apply them to
		// the visible window.
		popup.setFocusable(true);

		popup.setOutsideTouchable(true);
		popup.update();
	}

	protected void setListener(PagerController clickListener)
	{
		listView.setOnItemClickListener(clickListener);
	}

	/**
	 * Appends after the existing items, keeping duplicates.
	 */
	public void addItems(String[] newItems)
	{
		for(String item : newItems)
		{items.add(item);}
	}

	protected void initViews()
	{
		LayoutInflater inflater = LayoutInflater.from(context);

		contentView = inflater.inflate (R.layout.popmenu, null);

		listView = (ListView) contentView.findViewById(R.id.pop_listView);
		PopupMenuAdapter popupMenuAdapter = new PopupMenuAdapter(context, items, this);
		listView.setAdapter(popupMenuAdapter);
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);
		popup = new PopupWindow(contentView, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width),ViewGroup.LayoutParams.WRAP_CONTENT);

		// A non-null background lets the popup close on an outside touch or the back key.
		popup.setBackgroundDrawable(new BitmapDrawable());

	}

	public void dismiss()
	{
		popup.dismiss();
	}
}
