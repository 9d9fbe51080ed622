/*
 * Handles clicks and item taps for the downloads screen on top of PagerController. The constructor
 * casts the base class's activity to DownActivity. Tapping an item looks up the list for the
 * current key in the beauty map, stores that item's thumbnail URL as the session id and opens the
 * single-picture screen, with no unlock check. The getter overrides let base-class code that calls
 * getHomeTab, getRosiActivity or getApplicationData reach this screen's tab and data.
 */
package com.syvovel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.DownActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.DownTab;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.slidingmenu.SlidingMenu;

import java.util.List;

/**
 * Tab点击事件控制器
 * 
 */
public class DownController extends PagerController implements View.OnClickListener, AdapterView.OnItemClickListener {

	DownActivity downActivity;

	public DownController(HomeTabBase homeTab) {
		super(homeTab);
		// Casts the field the base constructor just filled; it throws ClassCastException if the
		// tab's home activity is another type.
		downActivity = (DownActivity) activity;
	}

	private void openItem(int position) {
		// Same key, getFontSize(), as the grid refresh in onPageSelected; a position outside the
		// list makes get throw.
		List<PictureItem> list = getPictureList();
		getApplicationData().setSessionId(list.get(position).getThumbUrl());
		startSingleActivity();
	}

	private void startSingleActivity() {
		Intent intent = new Intent(getDownActivity(), SingleActivity.class);
		intent.putExtra("in_activity", getApplicationData().getPageIndex());
		getApplicationData().setOpenedSingle(true);
		getDownActivity().startActivity(intent);
		// finish() after startActivity takes this screen off the back stack.
		getDownActivity().finish();
	}

	public SlidingMenu getSlidingMenu() {
		return downActivity.getSlidingMenu();
	}

	/**
	 * Runs after the base onClick, which already toggles the menu for home_more.
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.edit:
			Toast.makeText(getDownActivity(),
							"\u8fd9\u91cc\u662f\u4f60\u4e0b\u8f7d\u7684\u59b9\u5b50\u56fe\uff01",
							Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

	public DownActivity getDownActivity() {
		return downActivity;
	}

	public DownTab getDownTab() {
		return getDownActivity().getPresenter();
	}

	public List getPictureList() {
		// Unchecked cast of whatever the beauty map holds under the current key.
		return (List) getApplicationData().getBeautyMap().get(
						getApplicationData().getFontSize());
	}

	public ApplicationData getApplicationData() {
		return getDownActivity().getApplicationData();
	}

	public RosiActivity getRosiActivity() {
		return getDownActivity();
	}

	public HomeTabBase getHomeTab() {
		// Makes base-class code that calls getHomeTab() work on the DownTab presenter.
		return getDownTab();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Unlike the base class, "toppop" always goes to the top list regardless of
		// isTopClickable. It uses the homeTab field, not getHomeTab().
		if(((String)parent.getTag())!= null){
			if (((String)parent.getTag()).equals("toppop")) {
				homeTab.selectItem(position);
			}else{
				openItem(position);
			}
		}else{
			openItem(position);
		}
		
	}

}
