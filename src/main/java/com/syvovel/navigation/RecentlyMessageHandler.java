package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.RecentlyActivity;

import java.util.Timer;

/**
 * Message callback for RecentlyActivity. Codes 0 to 8 release and schedule a switch, except 1,
 * which only releases; 10 refreshes; -2 and -1 toggle the sliding menu.
 */
public class RecentlyMessageHandler implements Handler.Callback {
    int arg = 0;
    /**
     * Never reset in this class; after an arg1 of 99999, every later switch skips release().
     */
    boolean quitting = false;
    RecentlyActivity activity;

    public RecentlyMessageHandler(RecentlyActivity activity) {
        super();
        this.activity = activity;
    }

    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromRecentlyTask(this), 300);
    }

    final void finishActivity() {
        getActivity().finish();
    }

    private void releaseIfNotQuitting() {
        if (!quitting) {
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
        // Each call makes a new Timer; its task runs on that Timer's thread about 300 ms later,
        // not on the main thread.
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

    public boolean handleMessage(Message msg) {
        int what = msg.what;
        arg = msg.arg1;
        // arg1 为 99999 时，此后跳转前不再调用 release()
        if (arg == 99999) {
            quitting = true;
        }
        switch (what) {
            case -2:
                getActivity().getSlidingMenu().toggle();
                break;
            case -1:
                getActivity().getSlidingMenu().toggle();
                // Besides toggling, -1 records the menu as no longer open.
                getActivity().getApplicationData().setMenuOpen(false);
                break;
            case 0:
                releaseIfNotQuitting();
                scheduleLaunchHome();
                break;
            case 1:
                // Only releases; no switch is scheduled for this code.
                releaseIfNotQuitting();
                break;
            case 2:
                releaseIfNotQuitting();
                scheduleLaunchTeXiangAi();
                break;
            case 3:
                releaseIfNotQuitting();
                scheduleLaunchFavorite();
                break;
            case 4:
                releaseIfNotQuitting();
                scheduleLaunchLike();
                break;
            case 5:
                releaseIfNotQuitting();
                scheduleLaunchDown();
                break;
            case 6:
                // The shop opens only in shop mode 1; otherwise a toast is shown and release() is
                // not called.
                if (getActivity().getApplicationData().getPageSize() == 1) {
                    releaseIfNotQuitting();
                    scheduleLaunchShop();
                } else {
                    Toast.makeText(getActivity(), "此栏目正在开发中！", 0).show();
                }
                break;
            case 7:
                releaseIfNotQuitting();
                scheduleLaunchShake();
                break;
            case 8:
                releaseIfNotQuitting();
                scheduleLaunchSet();
                break;
            case 700:
                noOp();
                break;
            case 10:
                refreshList();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
