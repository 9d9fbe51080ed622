/*
 * Handles clicks and item taps for the favorites screen on top of PagerController. A tapped item's
 * thumbnail URL comes from the beauty map list for the current key, and UnlockManager.verifyCode
 * then checks the code key and value of the Album cached under that same key. The result code
 * picks the outcome: 123 and 127 open the single-picture screen, 124 and 126 show an unlock dialog
 * filled with the album price and the user's points, 125 shows a toast, and any other code does
 * nothing.
 */
package com.syvovel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.FavoriteActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UnlockDialog;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.FavoriteTab;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.UnlockManager;

import java.util.List;

/**
 * Tab点击事件控制器
 * 
 */
public class FavoriteController extends PagerController implements View.OnClickListener, AdapterView.OnItemClickListener {

	FavoriteActivity favoriteActivity;

	public FavoriteController(HomeTabBase homeTab) {
		super(homeTab);
		// Casts the field the base constructor just filled; any other activity type throws
		// ClassCastException.
		favoriteActivity = (FavoriteActivity) activity;
	}

	private void openItem(int position) {
		
		List<PictureItem> list = getPictureList();
		// Read first, so an out-of-range position throws before the unlock check runs.
		String imgUrl = list.get(position).getThumbUrl();

		// getCachedList() is indexed by getFontSize(), the same key as the beauty map, so the
		// album checked is the current page's; that element must be an Album or the cast throws.
		int unlockResult = UnlockManager.getInstance(getFavoriteActivity()).verifyCode(getFavoriteActivity(), 
				((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeKey(),
				((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeValue());
		UnlockDialog dialog = new UnlockDialog(getFavoriteActivity());
    	// Built before the switch, even for codes that never show it: the 99999 marker becomes the
    	// album price and NULL becomes the points total. Example: template "cost 99999, have NULL"
    	// with price 5 and 20 points gives "cost 5, have 20".
    	String message = ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getMessageTemplate().replace(
    			"99999", String.valueOf(((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getPrice())).replace(
    					"NULL", String.valueOf(PointsHelper.getInstance(getFavoriteActivity()).getPoints(getFavoriteActivity())));
		
		// verifyCode 返回的结果码
		switch (unlockResult) {
	    // Stores the tapped thumbnail URL and opens the picture, the same as 127.
	    case 123:
	    	getApplicationData().setSessionId(imgUrl);
	    	startSingleActivity();
	    	break;
	    case 124:
	    	// Title is a fixed prefix followed by the album name.
	    	dialog.setTitle("\u89e3\u9501" + ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
	    	dialog.setMessage(message);
	    	dialog.show();
	    	break;
	    case 125:
	    	// Toast only; the dialog built above is never shown.
	    	Toast.makeText(getFavoriteActivity(), "\u975e\u6cd5\u89e3\u9501\uff01", Toast.LENGTH_LONG).show();
	    	break;
	    case 126:
	    	dialog.setTitle("\u89e3\u9501" + ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
	    	// Same dialog as 124, with one fixed line appended after a newline.
	    	dialog.setMessage(new StringBuilder(message).append("\n").append("\u60a8\u7684\u8bbe\u5907\u6ca1\u6709\u6709\u6548IMEI\uff0c\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u89e3\u9501\uff01").toString());
	    	dialog.show();
	    	break;
	    case 127:
	    	getApplicationData().setSessionId(imgUrl);
	    	startSingleActivity();
	    	break;
	    // Any other result leaves the screen unchanged.
	    default:
	    	break;
	 }
	}

	/**
	 * Passes the page index as "in_activity" and sets openedSingle, then finishes this activity so
	 * back does not return here.
	 */
	private void startSingleActivity() {
		Intent intent = new Intent(getFavoriteActivity(), SingleActivity.class);
		intent.putExtra("in_activity", getApplicationData().getPageIndex());
		getApplicationData().setOpenedSingle(true);
		getFavoriteActivity().startActivity(intent);
		getFavoriteActivity().finish();
	}

	public SlidingMenu getSlidingMenu() {
		return favoriteActivity.getSlidingMenu();
	}

	/**
	 * Runs after the base onClick, which already toggles the menu for home_more.
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.edit:
			Toast.makeText(getFavoriteActivity(),
							"\u8fd9\u91cc\u662f\u4f60\u6536\u85cf\u7684\u59b9\u5b50\u56fe",
							Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}

	public FavoriteActivity getFavoriteActivity() {
		return favoriteActivity;
	}

	public FavoriteTab getFavoriteTab() {
		return getFavoriteActivity().getPresenter();
	}

	/**
	 * Same lookup as in openItem: the list stored under getFontSize().
	 */
	public List getPictureList() {
		return (List) getApplicationData().getBeautyMap().get(
						getApplicationData().getFontSize());
	}

	public ApplicationData getApplicationData() {
		return getFavoriteActivity().getApplicationData();
	}

	public RosiActivity getRosiActivity() {
		return getFavoriteActivity();
	}

	public HomeTabBase getHomeTab() {
		// Makes base-class code that calls getHomeTab() use the FavoriteTab presenter.
		return getFavoriteTab();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// "toppop" always goes to the top list, without the isTopClickable check the base applies.
		// It reads the homeTab field.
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
