/*
 * Turns DownActivity's Handler messages into menu toggles, a tab reload or delayed screen
 * switches, chosen by msg.what. Codes -2 and -1 toggle the sliding menu. Codes 0 to 8, other than
 * 5, call updateUgcView and then schedule a task 300 ms out, and 6 does so only when getPageSize()
 * returns 1. Code 1004 reloads the tab. Code 2's task, LaunchTeXiangAiFromDownTask, starts
 * TeXiangAiActivity and finishes DownActivity. fromUgcMenu carries over from one message to the
 * next and gates every floating-menu toggle.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.DownActivity;

import java.util.Timer;

public class DownMessageHandler implements Handler.Callback {
    /**
     * Holds arg1 of the latest message; within this class it is read only by the 99999 check just
     * after it is stored.
     */
    int arg = 0;
    /**
     * Becomes true on the first arg1 of 99999 and nothing in this class sets it back, so
     * updateUgcView does nothing for every later code.
     */
    boolean fromUgcMenu = false;
    DownActivity activity;

    public DownMessageHandler(DownActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each schedule helper creates its own Timer, so two quick messages give two independent
     * tasks, each firing 300 ms after its own message.
     */
    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromDownTask(this), 300);
    }

    /**
     * Package-private so tasks in this package can finish DownActivity.
     */
    final void finishActivity() {
        getActivity().finish();
    }

    private void updateUgcView() {
        if (!fromUgcMenu) {
            getActivity().getPresenter().toggleUgcView();
        }
    }

    private void scheduleLaunchShake() {
        new Timer().schedule(new PanelToShakeTask(this), 300);
    }

    private void refreshList() {
        getActivity().getPresenter().onTabLoaded();
    }

    private void scheduleLaunchHome() {
        new Timer().schedule(new PanelToHomeTask(this), 300);
    }

    private void scheduleLaunchSet() {
        new Timer().schedule(new PanelToSetTask(this), 300);
    }

    private void scheduleLaunchShop() {
        new Timer().schedule(new PanelToShopTask(this), 300);
    }

    private void noOp() {
    }

    private void scheduleLaunchRecently() {
        new Timer().schedule(new PanelToRecentlyTask(this), 300);
    }

    private void scheduleLaunchFavorite() {
        new Timer().schedule(new PanelToFavoriteTask(this), 300);
    }

    private void scheduleLaunchLike() {
        new Timer().schedule(new PanelToLikeTask(this), 300);
    }

    public DownActivity getActivity() {
        return activity;
    }

    /**
     * Returns false on every path, so the Handler treats the message as not consumed and its own
     * handleMessage runs as well.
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
            // Unlike -2, this also records in the application data that the menu is closed.
            case -1:
                getActivity().getSlidingMenu().toggle();
                getActivity().getApplicationData().setMenuOpen(false);
                break;
            case 0:
                // The floating menu is toggled now, before the delayed switch, unless a 99999
                // message came earlier.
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
                updateUgcView();
                scheduleLaunchLike();
                break;
            case 5:
                // Only toggles the floating menu; no screen switch is scheduled for this code.
                updateUgcView();
                break;
            case 6:
                // The shop is reachable only when shop mode is 1; otherwise a toast is shown and
                // nothing is toggled.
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
            // Reloads the current tab through the presenter without touching either menu.
            case 1004:
                refreshList();
                break;
            default:
                break;
        }
        return false;
    }
}
