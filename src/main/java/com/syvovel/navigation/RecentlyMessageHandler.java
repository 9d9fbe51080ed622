/*
 * Turns RecentlyActivity's Handler messages into menu toggles, a tab reload or delayed screen
 * switches. A switch first calls updateUgcView, then a helper puts a LaunchXFromRecentlyTask on a
 * new Timer 300 ms out. Every such task starts its target and finishes RecentlyActivity. Code 6 is
 * gated on getPageSize() returning 1. Every message first stores arg1 and may set fromUgcMenu.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.RecentlyActivity;

import java.util.Timer;

/**
 * Message callback for RecentlyActivity. Codes 0 to 8 toggle the floating menu and schedule a
 * switch, except 1, which only toggles it; 10 refreshes; -2 and -1 toggle the sliding menu.
 */
public class RecentlyMessageHandler implements Handler.Callback {
    /**
     * arg1 of the most recent message, overwritten on every call and compared only with 99999.
     */
    int arg = 0;
    /**
     * Never reset in this class; after an arg1 of 99999, every later switch skips the toggle.
     */
    boolean fromUgcMenu = false;
    RecentlyActivity activity;

    public RecentlyMessageHandler(RecentlyActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * All the schedule helpers follow one pattern: a new Timer, a new task bound to this handler,
     * a 300 ms delay, and no handle kept for cancelling.
     */
    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromRecentlyTask(this), 300);
    }

    /**
     * Called from the scheduled tasks on the Timer's thread after the next activity has been
     * started.
     */
    final void finishActivity() {
        getActivity().finish();
    }

    /**
     * Reaches toggleUgcView only while fromUgcMenu is false. After a 99999 arrives, codes 0 to 8
     * still schedule their switch but no longer call the presenter.
     */
    private void updateUgcView() {
        if (!fromUgcMenu) {
            getActivity().getPresenter().toggleUgcView();
        }
    }

    private void scheduleLaunchShake() {
        new Timer().schedule(new LaunchShakeFromRecentlyTask(this), 300);
    }

    private void refreshList() {
        getActivity().getPresenter().onTabLoaded();
    }

    private void scheduleLaunchHome() {
        new Timer().schedule(new LaunchHomeFromRecentlyTask(this), 300);
    }

    private void scheduleLaunchDown() {
        new Timer().schedule(new LaunchDownFromRecentlyTask(this), 300);
    }

    private void scheduleLaunchSet() {
        new Timer().schedule(new LaunchSetFromRecentlyTask(this), 300);
    }

    private void scheduleLaunchShop() {
        new Timer().schedule(new LaunchShopFromRecentlyTask(this), 300);
    }

    private void noOp() {
    }

    private void scheduleLaunchFavorite() {
        new Timer().schedule(new LaunchFavoriteFromRecentlyTask(this), 300);
    }

    private void scheduleLaunchLike() {
        new Timer().schedule(new LaunchLikeFromRecentlyTask(this), 300);
    }

    public RecentlyActivity getActivity() {
        return activity;
    }

    /**
     * Returns false on every path, which leaves the message for the Handler's own handleMessage as
     * well.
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
            // Besides toggling, records in the application data that the menu is closed; -2 skips
            // that step.
            case -1:
                getActivity().getSlidingMenu().toggle();
                getActivity().getApplicationData().setMenuOpen(false);
                break;
            case 0:
                updateUgcView();
                scheduleLaunchHome();
                break;
            case 1:
                // Only toggles the floating menu; no switch is scheduled for this code.
                updateUgcView();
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
                updateUgcView();
                scheduleLaunchLike();
                break;
            case 5:
                updateUgcView();
                scheduleLaunchDown();
                break;
            case 6:
                // The shop opens only in shop mode 1; otherwise a toast is shown and the floating
                // menu is not toggled.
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
            // Reloads the tab through the presenter, with no timer or floating-menu toggle
            // involved.
            case 10:
                refreshList();
                break;
            // Any other code, including 9 and 1004, does nothing beyond the arg1 handling above.
            default:
                break;
        }
        return false;
    }
}
