/*
 * Turns LikeActivity's Handler messages into menu toggles, tab reloads or delayed screen switches.
 * Each switch helper puts a LaunchXFromLikeTask on a fresh Timer with a 300 ms delay. Every one of
 * those tasks starts its target activity and then finishes LikeActivity. The only state kept
 * across messages is fromUgcMenu, which gates the floating-menu toggle made before scheduling.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.LikeActivity;

import java.util.Timer;

/**
 * Message callback for LikeActivity. Codes 0 to 8 toggle the floating menu and then schedule a
 * switch, except 4, which only toggles it; 11 refreshes; -2 and -1 toggle the sliding menu.
 */
public class LikeMessageHandler implements Handler.Callback {
    /**
     * Holds arg1 of the latest message; only the 99999 check reads it.
     */
    int arg = 0;
    /**
     * Set before the switch runs, so the message that carries 99999 already skips its own toggle;
     * nothing in this class clears it.
     */
    boolean fromUgcMenu = false;
    LikeActivity activity;

    public LikeMessageHandler(LikeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each call makes a new Timer and keeps no handle to it, so a later message cannot cancel this
     * task; it fires 300 ms after its own message.
     */
    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromLikeTask(this), 300);
    }

    /**
     * Package-private so the LaunchXFromLikeTask classes, other than the TeXiangAi one, can close
     * LikeActivity after starting the next screen.
     */
    final void finishActivity() {
        getActivity().finish();
    }

    /**
     * Both calls go through getPresenter(), which is called on every use.
     */
    private void updateUgcView() {
        if (!fromUgcMenu) {
            getActivity().getPresenter().toggleUgcView();
        }
    }

    private void scheduleLaunchShake() {
        new Timer().schedule(new LaunchShakeFromLikeTask(this), 300);
    }

    private void refreshList() {
        getActivity().getPresenter().onTabLoaded();
    }

    private void scheduleLaunchHome() {
        new Timer().schedule(new LaunchHomeFromLikeTask(this), 300);
    }

    private void scheduleLaunchDown() {
        new Timer().schedule(new LaunchDownFromLikeTask(this), 300);
    }

    private void scheduleLaunchSet() {
        new Timer().schedule(new LaunchSetFromLikeTask(this), 300);
    }

    private void scheduleLaunchShop() {
        new Timer().schedule(new LaunchShopFromLikeTask(this), 300);
    }

    private void noOp() {
    }

    private void scheduleLaunchRecently() {
        new Timer().schedule(new LaunchRecentlyFromLikeTask(this), 300);
    }

    private void scheduleLaunchFavorite() {
        new Timer().schedule(new LaunchFavoriteFromLikeTask(this), 300);
    }

    public LikeActivity getActivity() {
        return activity;
    }

    /**
     * Always returns false, so the Handler also runs its own handleMessage for every message.
     */
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        arg = msg.arg1;
        // arg1 为 99999（来自悬浮菜单）时，此后跳转前不再切换悬浮菜单
        if (arg == 99999) {
            fromUgcMenu = true;
        }
        switch (what) {
            case -2:
                getActivity().getSlidingMenu().toggle();
                break;
            // Only toggles. Unlike -1 in DownMessageHandler and RecentlyMessageHandler, it does
            // not call setMenuOpen(false).
            case -1:
                getActivity().getSlidingMenu().toggle();
                break;
            case 0:
                updateUgcView();
                scheduleLaunchHome();
                break;
            case 1:
                updateUgcView();
                scheduleLaunchRecently();
                break;
            case 2:
                updateUgcView();
                scheduleLaunchTeXiangAi();
                break;
            case 3:
                updateUgcView();
                scheduleLaunchFavorite();
                break;
            case 4:
                // Toggles the floating menu without scheduling any switch.
                updateUgcView();
                break;
            case 5:
                updateUgcView();
                scheduleLaunchDown();
                break;
            case 6:
                // Shop mode must be 1. In any other mode a toast appears and the toggle is skipped.
                if (getActivity().getApplicationData().getPageSize() == 1) {
                    updateUgcView();
                    scheduleLaunchShop();
                } else {
                    Toast.makeText(getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                updateUgcView();
                scheduleLaunchShake();
                break;
            case 8:
                updateUgcView();
                scheduleLaunchSet();
                break;
            case 700:
                noOp();
                break;
            // Code 11 reloads the tab through the presenter; DownMessageHandler uses 1004 and
            // RecentlyMessageHandler uses 10 for the same call.
            case 11:
                refreshList();
                break;
            // Unknown codes have no effect beyond the arg and fromUgcMenu update above.
            default:
                break;
        }
        return false;
    }
}
