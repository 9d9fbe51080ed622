/*
 * Base listener for the pager home screens: title taps switch among pages 0 to 3, and other
 * buttons toggle the sliding menu, open the sort popup or start the banner screen. Tapping a grid
 * item runs an unlock check on the current page's album before the single-picture screen opens.
 * Lookups into the beauty map, the cached album list and the grid adapters are all keyed by
 * getFontSize(), so they follow whichever page was last selected. onClick handles its own ids
 * first and then calls handleClick, the hook subclasses override. Subclasses also override
 * getHomeTab, getRosiActivity and getApplicationData, while some paths read the homeTab and
 * activity fields directly.
 */
package com.syvovel.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.LikeActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.app.TeXiangAiActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UnlockDialog;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.SortPopupMenu;
import com.syvovel.util3.UnlockManager;

import java.util.List;

/**
 * ViewPager点击事件控制器
 * 
 */
public class PagerController extends PageClickListener implements ViewPager.OnPageChangeListener,
				View.OnClickListener, View.OnLongClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Always the simple name of PagerController, subclasses included, because getClassName is
	 * static.
	 */
	public static String tag = PagerController.getClassName();
	int unlockCode = 0;
	int pendingCount = 0;
	int codeStep = 0;

	RosiActivity activity;
	SortPopupMenu popupWindow;
	HomeTabBase homeTab;

	public PagerController(HomeTabBase homeTab) {
		// Both fields come from the same tab; subclass constructors cast activity after this
		// returns.
		this.activity = homeTab.getHomeActivity();
		this.homeTab = homeTab;
	}

	private void openTeXiangAi() {
		Intent intent = new Intent(getRosiActivity(), TeXiangAiActivity.class);
		getRosiActivity().startActivity(intent);
		// Finishing after the start takes the current screen off the back stack.
		getRosiActivity().finish();
	}

	private void showPopup(View view) {
		// Each call builds a new popup and replaces the reference to any earlier one.
		popupWindow = new SortPopupMenu(getRosiActivity(), view,
						getApplicationData(), getHomeTab());
	}

	/**
	 * Toggles the UGC view and the sliding menu, then inverts menuOpen rather than setting it from
	 * the menu's actual state.
	 */
	private void toggleMenu() {
		// 按下抽屉提示按钮显示抽屉内容
		homeTab.toggleUgcView();
		getSlidingMenu().toggle();
		activity.getApplicationData().setMenuOpen(
						!getApplicationData().getMenuOpen());

	}

	private void openItem(int position) {
		
		// Unlike the subclasses, takes the item from the current grid adapter's items, so position
		// is the adapter position.
		String imgUrl = ((PictureItem) getHomeTab().getGridAdapter(getApplicationData().getFontSize()).getItems().get(position)).getThumbUrl();
		// The album checked is the one cached under getFontSize(); a non-Album element makes the
		// cast throw.
		int unlockResult = UnlockManager.getInstance(getRosiActivity()).verifyCode(getRosiActivity(), 
				((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeKey(),
				((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeValue());
		
		UnlockDialog dialog = new UnlockDialog(getRosiActivity());
    	// The 99999 marker becomes the album price and NULL the points total; with price 8 and 30
    	// points, "99999/NULL" becomes "8/30".
    	String message = ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getMessageTemplate().replace(
    			"99999", String.valueOf(((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getPrice())).replace(
    					"NULL", String.valueOf(PointsHelper.getInstance(getRosiActivity()).getPoints(getRosiActivity())));

		// verifyCode 返回的结果码
		switch (unlockResult) {
	    case 123:
	    	// 123 and 127 both store the thumbnail URL as the session id and open the picture.
	    	getApplicationData().setSessionId(imgUrl);
	    	openSingleActivity();
	    	break;
	    case 124:
	    	dialog.setTitle("\u89e3\u9501" + ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
	    	dialog.setMessage(message);
	    	dialog.show();
	    	break;
	    case 125:
	    	Toast.makeText(getRosiActivity(), "\u975e\u6cd5\u89e3\u9501\uff01", Toast.LENGTH_LONG).show();
	    	break;
	    case 126:
	    	dialog.setTitle("\u89e3\u9501" + ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
	    	// The line appended here differs from the favorites controller's version of the same
	    	// case.
	    	dialog.setMessage(new StringBuilder(message).append("\n").append("\u60a8\u7684\u8bbe\u5907\u6ca1\u6709\u6709\u6548IMEI\uff0c\u65e0\u6cd5\u901a\u8fc7\u4e0b\u8f7d\u8f6f\u4ef6\u65b9\u5f0f\u83b7\u53d6R\u5e01\uff0c\u53ef\u9009\u7528\u652f\u4ed8\u65b9\u5f0f\u83b7\u53d6R\u5e01").toString());
	    	dialog.show();
	    	break;
	    case 127:
	    	getApplicationData().setSessionId(imgUrl);
	    	openSingleActivity();
	    	break;
	    default:
	    	break;
	 }
	}

	/**
	 * Passes the page index as "in_activity" and sets openedSingle before starting, then finishes
	 * this activity.
	 */
	private void openSingleActivity() {
		// Reads the current grid's first visible position for the log before leaving the screen.
		LogUtil.logDebug(tag, "openActivity gridview get first visiblePosition:  "+getHomeTab().getCurrentGrid().getFirstVisiblePosition());
		Intent intent = new Intent(getRosiActivity(), SingleActivity.class);
		intent.putExtra("in_activity", getApplicationData().getPageIndex());
		getApplicationData().setOpenedSingle(true);
		getRosiActivity().startActivity(intent);
		getRosiActivity().finish();
	}

	public static String getClassName() {
		return PagerController.class.getSimpleName();
	}

	private List getCurrentItems() {
		// Unchecked cast of the beauty map's entry for the current page key.
		return (List) getApplicationData().getBeautyMap()
				.get(getApplicationData().getFontSize());
	}

	public SlidingMenu getSlidingMenu() {
		return activity.getSlidingMenu();
	}

	/**
	 * Page-selected callback. Records the page as getFontSize(), reloads its adapter with its list
	 * and pauses. Does nothing when homeTab is null.
	 */
	@Override
	public void onPageSelected(int position) {
		if (homeTab != null) {
			homeTab.updatePage(position);
			// Fetches the adapter three times by the same key; when it is null the refresh is
			// skipped, but pagerIdle is still set below.
			if(homeTab.getGridAdapter(getApplicationData().getFontSize())!= null){
				homeTab.getGridAdapter(getApplicationData().getFontSize()).setItems(getCurrentItems());
				homeTab.getGridAdapter(getApplicationData().getFontSize()).notifyDataSetChanged();
			}
			// Set here as well as in onPageScrollStateChanged.
			getApplicationData().setPagerIdle(true);
			LogUtil.logDebug(this.getClass().getSimpleName(), 
					"onPageSelected: arg0: " + position + " beauty: "	+ getApplicationData().getFontSize());
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	protected void handleClick(View v) {
	}

	/**
	 * Scroll-state callback. pagerIdle is true only when state is 0. At page index 4 the activity
	 * must be a LikeActivity, or the cast throws.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		getApplicationData().setPagerIdle(state == 0);
		// Clears one back flag on every state change, idle included: showBack on LikeActivity at
		// page index 4, singleBack otherwise.
		if (getApplicationData().getPageIndex() == 4) {
			((LikeActivity) getRosiActivity()).showBack = false;
		} else {
			getRosiActivity().singleBack = false;
		}
	}

	public ApplicationData getApplicationData() {
		return getRosiActivity().getApplicationData();
	}

	public RosiActivity getRosiActivity() {
		return activity;
	}

	/**
	 * Subclasses return their own tab here. Code that reads the homeTab field directly still
	 * uses the constructor's tab.
	 */
	public HomeTabBase getHomeTab() {
		return homeTab;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The four title buttons map to pages 0 to 3 in this order.
		case R.id.title_rosi:
			homeTab.setCurrentPage(0);
			break;

		case R.id.title_xiuren:
			homeTab.setCurrentPage(1);
			break;
		case R.id.title_heisiai:
			homeTab.setCurrentPage(2);
			break;
		case R.id.title_disi:
			homeTab.setCurrentPage(3);
			break;
			
		case R.id.home_more:
			toggleMenu();
			break;
		case R.id.home_edit:
			showPopup(v);
			break;
		case R.id.home_banner:
			openTeXiangAi();
			break;
		case R.id.home_top_layout:
			// Shows the popup only when the tab allows top taps; control then continues into
			// default.
			if(homeTab.isTopClickable()) homeTab.showPopup();
		default:
			break;
		}
		// Runs after the switch for every id, so a subclass also sees ids the base already
		// handled, such as home_more.
		handleClick(v);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(((String)parent.getTag())!= null){
			// A "toppop" tag selects in the top list only when the tab allows it; otherwise, and
			// for any other tag or none, the tap goes through openItem and its unlock check.
			if (((String)parent.getTag()).equals("toppop") && homeTab.isTopClickable()) {
				homeTab.selectItem(position);
			}else{
				openItem(position);
			}
		}else{
			openItem(position);
		}
		
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes every long click, so no further long-click handling runs.
		return true;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning false leaves item long clicks unconsumed.
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Logs on every scroll callback.
		LogUtil.logDebug(tag, "firstVisibleItem: "+firstVisibleItem+"  ,visibleItemCount: "+visibleItemCount+"  ,totalItemCount  "+totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) { 
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: 
            	LogUtil.logDebug(tag, "OnScrollListener.SCROLL_STATE_IDLE"+view.getFirstVisiblePosition());
            	break; 
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: 
            	LogUtil.logDebug(tag, "OnScrollListener.SCROLL_STATE_TOUCH_SCROLL"+view.getFirstVisiblePosition());
            	break; 
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: 
            	LogUtil.logDebug(tag, "OnScrollListener.SCROLL_STATE_FLING");
            	break; 
        }
	}


}
