/*
 * Handles messages sent to the home activity's Handler: msg.what picks an action, and msg.arg1 can
 * mark the message as coming from the UGC menu. Codes 1 to 8 toggle the UGC view and schedule a
 * TimerTask that opens another activity about 300 ms later and finishes the home activity (code 6
 * does this only when the page size is 1). Code -2 toggles the sliding menu, 10 rebuilds the tabs,
 * 1001 dismisses the progress dialog and 1002 applies one album's new issue count. The jump tasks
 * reach the activity through getActivity and finishHome, so this handler is the one object they
 * share.
 */
package com.syvovel.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.HomeActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.Tag;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.UiHelper;

import java.util.List;
import java.util.Timer;

public class HomeHandler implements Handler.Callback {

	/**
	 * updatedBeauty and updatedIssueCount are filled from the Tag of a 1002 message just before
	 * onUpdatePhraseOver reads them.
	 */
	String updatedBeauty = "";
	int updatedIssueCount = 0;
	/**
	 * Holds arg1 of the most recent message; it keeps that value after handleMessage returns.
	 */
	int msgArg = 0;
	/**
	 * Set when a message arrives with arg1 99999. Nothing in this class clears it, so once set,
	 * every later updateUgcView call does nothing.
	 */
	boolean fromUgcMenu = false;

	/**
	 * appData is cast from getApplication here, while getAppData goes through the activity's
	 * getApplicationData; onUpdatePhraseOver uses both.
	 */
	HomeActivity activity = null;
	ApplicationData appData;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	public HomeHandler(HomeActivity instance) {
		activity = instance;
		appData = (ApplicationData) activity.getApplication();
		prefs = activity.getSharedPreferences("rosimm", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		LogUtil.logDebug(getClass().getSimpleName(), "home callback..");
	}

	/**
	 * Each start method makes a new Timer and schedules one jump task 300 ms later, so the jump
	 * runs on that Timer's thread rather than the caller's.
	 */
	private void startTeXiangAi() {
		new Timer().schedule(new TeXiangAiJump(this), 300);
	}

	/**
	 * The jump tasks call this right after starting their activity, so the home activity closes
	 * once the next one has been launched.
	 */
	final void finishHome() {
		getActivity().finish();
	}

	/**
	 * toggleUgcView flips the view, so two calls restore its visibility. With fromUgcMenu set,
	 * nothing changes.
	 */
	private void updateUgcView() {
		if (!fromUgcMenu) {
			getActivity().getPresenter().toggleUgcView();
		}
	}

	/**
	 * updatedBeauty must be a key of the title map. The album's position in the cached list is then
	 * used both as a map key and as an index into the cached list, the pending list and the grid
	 * adapters.
	 */
	private void onUpdatePhraseOver() {
		// If updatedBeauty is not a key, get returns null and indexOf gives -1 (when the list
		// holds no null), so the later get(beautyId) throws IndexOutOfBoundsException.
		int beautyId = getAppData().getCachedList().indexOf(getAppData().getTitleMap().get(updatedBeauty));
		LogUtil.logDebug(getClass().getSimpleName(), "clickUpdatePhraseOver..");
		AppDataManager.getInstance(activity).setIssueCount(updatedBeauty, updatedIssueCount);
		AppDataManager.getInstance(activity).loadAllCategories(activity);
		List<String> urls = AppDataManager.getInstance(activity).buildCategoryUrls(appData.getCachedList().get(beautyId));
		// One list object goes into the pending list, the category map and the beauty map and is
		// handed to the grid adapter. For example, with beautyId 2 each of their entries for 2 is
		// replaced.
		getAppData().getPendingList().set(beautyId, urls);
		getAppData().getCategoryMap().put(beautyId, urls);
		getAppData().getBeautyMap().put(beautyId, urls);
		activity.getPresenter().getGridAdapter(beautyId).setItems(urls);
		activity.getPresenter().getGridAdapter(beautyId).notifyDataSetChanged();
		UiHelper.getInstance(getActivity()).showToast(
				getActivity(),
				appData.getCachedList().get(beautyId).getTitle() + "今日更新至 "
						+ appData.getCachedList().get(beautyId).getLatestIssue() + " 期", Toast.LENGTH_SHORT);
		if (getAppData().getTitleMap().get(updatedBeauty).getLayoutKey().equals("-hhhh")) {
			activity.getPresenter().getGridAdapter(beautyId).syncItemStates();
		}
	}

	private void dismissDialog() {
		getActivity().getPresenter().getProgressDialog().dismiss();
	}

	private void refreshPage() {
		getActivity().getPresenter().initTabs();
	}

	private void startDown() {
		new Timer().schedule(new DownJump(this), 300);
	}

	private void startSet() {
		new Timer().schedule(new SetJump(this), 300);
	}

	private void startShop() {
		new Timer().schedule(new ShopJump(this), 300);
	}

	private void doNothing() {

	}

	private void startRecently() {
		new Timer().schedule(new RecentlyJump(this), 300);
	}

	private void startFavorite() {
		new Timer().schedule(new FavoriteJump(this), 300);
	}

	private void startLike() {
		new Timer().schedule(new LaunchLikeFromActivityTask(this), 300);
	}

	private void startShake() {
		new Timer().schedule(new ShakeJump(this), 300);
	}

	public HomeActivity getActivity() {
		return activity;
	}

	public ApplicationData getAppData() {
		return getActivity().getApplicationData();
	}

	@Override
	public boolean handleMessage(Message msg) {

		// msg.what picks the branch below; codes with no case only log and record arg1.
		int position = msg.what;
		msgArg = msg.arg1;
		if (msgArg == 99999) {
			fromUgcMenu = true;
		}
		LogUtil.logDebug(getClass().getSimpleName(), "position: " + position);

		switch (position) {
		// Code 0 only toggles the UGC view.
		case 0:
			LogUtil.logDebug(getClass().getSimpleName(), "home call back ViewUtils.HOME.. ");
			updateUgcView();
			break;
		// Codes 1 to 5, 7 and 8 first toggle the UGC view and then schedule their jump. For
		// example, what 3 opens FavoriteActivity about 300 ms later and finishes the home
		// activity.
		case 1:
			updateUgcView();
			startRecently();
			break;
		case 2:
			updateUgcView();
			startTeXiangAi();
			break;
		case 3:
			updateUgcView();
			startFavorite();
			break;
		case 4:
			updateUgcView();
			startLike();
			break;
		case 5:
			updateUgcView();
			startDown();
			break;
		// When the page size is anything but 1, only a toast is shown and the UGC view stays as it
		// is.
		case 6:
			if (getActivity().getApplicationData().getPageSize() == 1) {
				updateUgcView();
				startShop();
			} else {
				Toast.makeText(getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT).show();
			}
			break;
		case 7:
			updateUgcView();
			startShake();
			break;
		case 8:
			updateUgcView();
			startSet();
			break;
		// -2 toggles the sliding menu and leaves the UGC view alone.
		case -2:
			getActivity().getSlidingMenu().toggle();
			break;
		// 10 rebuilds the tabs through the presenter's initTabs.
		case 10:
			refreshPage();
			break;
		// 700 is accepted and ignored.
		case 700:
			doNothing();
			break;
		case 1001:
			dismissDialog();
			break;
		// msg.obj must be a Tag, or the cast throws ClassCastException. Its name and count feed
		// onUpdatePhraseOver.
		case 1002:
			Tag updateTag = (Tag) msg.obj;
			updatedBeauty = updateTag.getName();
			updatedIssueCount = updateTag.getCount();
			onUpdatePhraseOver();
			break;

		}
		// Returning false lets the Handler's own handleMessage run after this callback, as
		// Handler.Callback specifies.
		return false;
	}

}
