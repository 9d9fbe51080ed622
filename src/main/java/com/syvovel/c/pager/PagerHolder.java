/*
 * Binds one page of a pager to a grid of albums. The constructor reads the page's tag from the
 * urlMap entry at its position, finds the grid and the empty view inside the given view, and wires
 * the host's listener to the grid. loadData must run afterwards: it reads that position's list
 * from beautyMap, then either shows the empty view or picks an adapter from the tag's column code
 * and the global page index. position is the shared key into urlMap, beautyMap and cachedList, all
 * held by ApplicationData.
 */
package com.syvovel.c.pager;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.vendor.widget.list.scroll.ScrollListener;
import com.syvovel.adapter.LikeListAdapter;
import com.syvovel.adapter.LikeMultiColumnAdapter;
import com.syvovel.adapter.LikeTwoColumnAdapter;
import com.syvovel.adapter.MultiColumnAdapter;
import com.syvovel.adapter.RosiGridAdapter;
import com.syvovel.adapter.TwoColumnAdapter;
import com.syvovel.app.R;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Album;
import com.syvovel.resource.HomeConfig;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.ui.PagerController;
import com.syvovel.util3.LogUtil;

import java.util.List;

public class PagerHolder {

	View view;
	HomeTabBase host;
	RosiGridAdapter adapter;
	int position;
	/**
	 * Raw list taken from beautyMap in loadData; null until then, or when the map has no entry for
	 * this position.
	 */
	List datas;
	
	String homeSmall;
	
	GridView gridView;

	RelativeLayout nothingHereView;
	

	/**
	 * Created with the holder, but it becomes the grid's scroll listener only once loadData finds
	 * data.
	 */
	ScrollListener scrollListener = new ScrollListener();

	PagerController itemListener;
	
	
	
	
	public PagerHolder(HomeTabBase host , View view ,int position ){
		this.host=host;
		this.view=view;
		this.position=position;
		// urlMap is looked up with the int position boxed to Integer, and its value must be an
		// Album; the tag read here drives the grid id, the column code and the adapter choice.
		this.homeSmall=((Album)getApplicationData().getUrlMap().get(position)).getHomeSmall();
		// The host listener is cast once and registered for scroll, click and long-click, so it
		// must implement all three GridView listener interfaces.
		this.itemListener=(PagerController) host.getListener();
		initView();
	}

	
	private void initView(){
		int gridViewId = HomeConfig.getGridViewId(homeSmall);
		gridView=(GridView) view.findViewById(gridViewId);
		nothingHereView = (RelativeLayout) view.findViewById(R.id.nothinghere);
		
		switch (gridViewId) {
		case R.id.home_xiuren_gridView:
			// Only the grid for the "-like" tag takes its column count from ApplicationData; a
			// stored 0 or negative value falls back to 2, while a stored 3 gives three columns.
			gridView.setNumColumns(getApplicationData().getColumns()>0?getApplicationData().getColumns():2);
			break;
		default:
			break;
		}
		
		gridView.setOnScrollListener(itemListener);
		bindListeners();
	}
	
	private void bindListeners(){
		gridView.setOnItemClickListener(itemListener);
		gridView.setOnItemLongClickListener(itemListener);
	}


	private RosiGridAdapter createGridAdapter(){
		int columnCode=HomeConfig.getColumnCount(homeSmall);
		// The log reads cachedList at position, so that list must have an entry there even though
		// only logging uses it.
		LogUtil.logDebug(getClass().getSimpleName(), "beauty: " +getApplicationData().getCachedList().get(position).getBeauty() + "  ,code: " +columnCode +"  ,homeSmall: " + homeSmall+ "  ,titlePage: " +getApplicationData().getCachedList().get(position).getTitlePage());
		RosiGridAdapter gridAdapter;
		// Column codes from HomeConfig.getColumnCount: "-small" gives 1 and RosiGridAdapter,
		// "-like" gives 2 and MultiColumnAdapter, and "-ll" or "-hhhh" gives 3 and
		// TwoColumnAdapter.
		switch (columnCode) {
		case 1:
			gridAdapter = new RosiGridAdapter(host.getContext() , datas,position);
			break;
		case 2:
			gridAdapter = new MultiColumnAdapter(host.getContext(), datas,position);
			break;
		case 3:
			gridAdapter = new  TwoColumnAdapter(host.getContext(), datas,position);
			break;
		default:
			gridAdapter =  new RosiGridAdapter(host.getContext(), datas,position);
			break;
		} 
		return gridAdapter;
	}
	
	private RosiGridAdapter createLikeGridAdapter(){
		RosiGridAdapter gridAdapter;
		LogUtil.logDebug(getClass().getSimpleName(), "PagerSingle: beauty: "+getApplicationData().getCachedList().get(position).getBeauty() + " ,home small: " + homeSmall +" ,homeSmal code: " + HomeConfig.getColumnCount(homeSmall));
		// Same code-to-adapter mapping as createGridAdapter, but onto the Like adapter family.
		switch (HomeConfig.getColumnCount(homeSmall)) {
		case 1:
			gridAdapter = new LikeListAdapter(host.getContext(),datas,position);
			break;
		case 2:
			gridAdapter = new LikeMultiColumnAdapter(host.getContext(),datas,position);
			break;
		case 3:
			gridAdapter = new LikeTwoColumnAdapter(host.getContext(),datas,position);
			break;
		default:
			gridAdapter = new LikeListAdapter(host.getContext(),datas,position);
			break;
		}
		return gridAdapter;
	}
	
	public void loadData(){
		datas = (List) getApplicationData().getBeautyMap().get(position);
		LogUtil.logDebug("AsyncGetDownData", "Pager init: " + getApplicationData().getCachedList().get(position).getName() + " ,datas = null? " + (datas == null));
		if (datas == null || datas.size() <= 0) {
			showEmptyView();
		} else {
			// Page index 4 is the like-page row of ApplicationData's layout table; only there are
			// the Like adapters used.
			if (getApplicationData().getPageIndex() == 4) {
				adapter = createLikeGridAdapter(); 
			}else{
				adapter = createGridAdapter();
			}
			gridView.setAdapter(adapter);
			// GridView keeps a single scroll listener, so this replaces the itemListener set in
			// initView.
			gridView.setOnScrollListener(scrollListener);
		}
	}


	public void showEmptyView() {

		if (datas == null) {
			LogUtil.logDebug(getClass().getSimpleName(), "init.. datas: " + (datas == null));
		} else {
			LogUtil.logDebug(getClass().getSimpleName(), "init.. datas size: " + datas.size());
		}
		// If the layout lacks the nothinghere id, findViewById returned null, and only a log line
		// is written.
		if (nothingHereView != null) {
			nothingHereView.setVisibility(View.VISIBLE);
		} else {
			LogUtil.logDebug(getClass().getSimpleName(), "nothingHere: " + (nothingHereView == null) + "  ,view: " + (view == null));
		}
	}


	public ApplicationData getApplicationData(){
		return host.getAppData();
	}
	
	public GridView getGridView() {
		return gridView;
	}

	public RosiGridAdapter getAdapter() {
		return adapter;
	}
	
}
