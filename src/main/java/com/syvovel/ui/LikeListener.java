/*
 * Handles the like screen's edit button and list taps. A list tap on a view tagged "toppop"
 * selects an item in the home tab. Any other tap runs an unlock check for the cached album at the
 * ApplicationData index getFontSize(), and its integer result chooses between opening the viewer,
 * an unlock dialog and a toast. Opening stores the position and the opened-show flag, starts
 * ShowActivity and finishes this activity.
 */
package com.syvovel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.LikeActivity;
import com.syvovel.app.R;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.ShowActivity;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.screen.LikeTab;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UnlockDialog;
import com.syvovel.model.Album;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.UnlockManager;

/**
 * listens to LikeActivity and dispatches interactions to the model
 */
public class LikeListener extends PagerController implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The inherited activity under its LikeActivity type, so the accessors below reach
     * getPresenter() and getSlidingMenu() without casting.
     */
    LikeActivity likeActivity;

    public LikeListener(HomeTabBase homeTab) {
        super(homeTab);
        // Needs the inherited activity field to hold a LikeActivity (or null) once super(homeTab)
        // returns; any other type throws ClassCastException here.
        likeActivity = (LikeActivity)activity;
    }

    @Override
    protected void handleClick(View view) {

        switch(view.getId())  {
            case R.id.edit :
                Toast.makeText(openTeXiangAi(), "这里会显示你所有喜欢的图片！", Toast.LENGTH_LONG).show();
                break;
            default :
                break;
        }
    }

    /**
     * Every accessor in this class starts from this method, so they all refer to the activity cast
     * in the constructor.
     */
    public LikeActivity openTeXiangAi() {
        return this.likeActivity;
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return likeActivity.getSlidingMenu();
    }

    public LikeTab getTab() {
        return openTeXiangAi().getPresenter();
    }

    @Override
    public ApplicationData getApplicationData() {
        return openTeXiangAi().getApplicationData();
    }

    @Override
    public RosiActivity getRosiActivity() {
        return openTeXiangAi();
    }

    @Override
    public HomeTabBase getHomeTab() {
        // Each call goes through getPresenter() on the activity rather than a stored tab.
        return getTab();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A null tag and any tag string other than "toppop" both end in openItem; a tag that is
        // not a String throws ClassCastException at the cast.
        if(parent.getTag() != null) {

            if(((String)parent.getTag()).equals("toppop")) {
                getHomeTab().selectItem(position);
            }
            else {
                openItem(position);
            }
        }
        else {
            openItem(position);
        }
    }

    /**
     * 记录当前位置并打开单个大图界面进行浏览
     *
     * @param position
     */
    private void openPage(int position) {

        // Both values are written to the shared ApplicationData before startShowActivity, so they
        // are in place when ShowActivity is launched.
        getApplicationData().setPictureIndex(position);
        getApplicationData().setOpenedShow(true);
        startShowActivity();
    }

    private void startShowActivity() {

        Intent intent = new Intent(openTeXiangAi(), ShowActivity.class);
        // Sends the fixed value 4 under "in_activity", whereas RecentlyListener sends the current
        // page index under the same key.
        intent.putExtra("in_activity", 4);
        openTeXiangAi().startActivity(intent);
        // finish() drops this screen from the back stack, so the viewer replaces it instead of
        // sitting on top of it.
        openTeXiangAi().finish();

    }

    /**
     * 点击条目时先校验解锁状态，再打开大图浏览或提示解锁
     * @param position
     */
    private void openItem(int position) {

        // The album is looked up by getFontSize(), not by position; position is used only if the
        // page opens.
        final int isUnlock = UnlockManager.getInstance(openTeXiangAi()).verifyCode(openTeXiangAi(),
                ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeKey(),
                ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeValue());
        final UnlockDialog dialog = new UnlockDialog(openTeXiangAi());
        // Built before the switch, even for results that show no dialog. Every "99999" in the
        // album's template becomes its price and every "NULL" becomes the user's points. With
        // price 20 and 35 points, "Cost 99999, you have NULL" becomes "Cost 20, you have 35".
        String unlockText = ((Album) getApplicationData().getCachedList().get(getApplicationData().getFontSize()))
                .getMessageTemplate().replace(
                        "99999",
                        new StringBuilder().append(
                                ((Album) getApplicationData().getCachedList()
                                        .get(getApplicationData().getFontSize())).getPrice()).toString())
                .replace("NULL",
                        new StringBuilder().append(
                                PointsHelper.getInstance(openTeXiangAi())
                                        .getPoints(openTeXiangAi())).toString());

        // 按解锁校验结果：直接打开、弹出解锁对话框或提示非法解锁
        switch(isUnlock) {

            // Results 123 and 127 open the page, 124 and 126 show the unlock dialog (126 adds an
            // IMEI warning line), 125 shows a toast, and any other value does nothing.
            case 123 : {
                openPage(position);
                break;
            }
            case 124 : {
                dialog.setTitle(
                        "解锁" + ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
                dialog.setMessage(unlockText);
                dialog.show();
                break;
            }
            case 125 : {
                Toast.makeText(openTeXiangAi(), "非法解锁！", Toast.LENGTH_LONG).show();
                break;
            }
            case 126 : {
                dialog.setTitle(
                        "解锁" + ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getName());
                dialog.setMessage(unlockText+"\n"+"您的设备没有有效IMEI，可能无法正常解锁！");
                dialog.show();
                break;
            }
            case 127 :
                // No Unlock needed!
            {
                openPage(position);
                break;
            }
            default : {
                break;
            }
        }
    }
}
