package com.syvovel.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.RecentlyActivity;
import com.syvovel.app.RosiActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.screen.HomeTabBase;
import com.syvovel.screen.RecentlyTab;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.UnlockDialog;
import com.syvovel.model.Album;
import com.syvovel.model.PictureItem;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.UnlockManager;

import java.util.List;

/**
 * listens to RecentlyActivity and dispatches interactions to the model
 */
public class RecentlyListener extends PagerController implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Typed copy of the inherited activity; the cast below fails if it is not a RecentlyActivity.
     */
    RecentlyActivity recentlyActivity;

    public RecentlyListener(HomeTabBase homeTab) {

        super(homeTab);
        recentlyActivity = (RecentlyActivity)activity;
    }

    @Override
    protected void handleClick(View view) {

        switch(view.getId()) {
            case R.id.edit :
                Toast.makeText(openTeXiangAi(), "你最近浏览过的妹子图会记录在这！（若设置中开启了本地模式则可离线浏览）", Toast.LENGTH_LONG).show();
                break;
            default :
                break;
        }
    }

    public RecentlyActivity openTeXiangAi() {
        return recentlyActivity;
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return recentlyActivity.getSlidingMenu();
    }

    public RecentlyTab getTab() {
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
        return getTab();
    }

    /**
     * 打开单张图片浏览界面
     */
    private void getCurrentItems() {

        Intent intent = new Intent(openTeXiangAi(), SingleActivity.class);
        // Unlike LikeListener, the in_activity extra is the stored page index, not a fixed value.
        intent.putExtra("in_activity", this.getApplicationData().getPageIndex());
        // OpenedSingle is set before the start so SingleActivity can read it when it opens.
        this.getApplicationData().setOpenedSingle(true);
        openTeXiangAi().startActivity(intent);
        // Finishing removes this screen from the back stack.
        openTeXiangAi().finish();

    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // A non-null tag must be a String; anything other than "toppop", or no tag, opens the
        // item.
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

    private void openItem(int position) {

        // 获取当前期刊列表中的全部图片信息
        final List items =
                this.getTab().getGridAdapter(this.getApplicationData().getFontSize()).getItems();

        // 记录点击图片的地址
        String url = ((PictureItem) items.get(position)).getThumbUrl();
        // The thumb URL is stored before the unlock check, so it is recorded even when the issue
        // stays locked.
        getApplicationData().setSessionId(url);

        // Issue id and unlock code come from the cached issue at the getFontSize() index, the same
        // one the pictures came from.
        final int isUnlock = UnlockManager.getInstance(openTeXiangAi()).verifyCode(openTeXiangAi(),
                ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeKey(),
                ((Album) this.getApplicationData().getCachedList().get(getApplicationData().getFontSize())).getCodeValue());
        final UnlockDialog dialog = new UnlockDialog(openTeXiangAi());
        // "99999" is replaced by the unlock points and "NULL" by the user's current
        // points, for example 50 and 20.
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

            // 123 and 127 both mark the splash as shown and open SingleActivity; 125 only toasts;
            // unknown codes do nothing.
            case 123 : {
                getApplicationData().setSplashShown(true);
                getCurrentItems();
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
            // Same as 124, but the IMEI warning is appended to the tip.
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
                getApplicationData().setSplashShown(true);
                getCurrentItems();
                break;
            }
            default : {
                break;
            }
        }
    }
}
