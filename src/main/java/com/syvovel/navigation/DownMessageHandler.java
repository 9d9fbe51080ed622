package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.DownActivity;

import java.util.Timer;

/**
 * Message callback for DownActivity. Codes 0 to 8 pick a target screen, -2 and -1 toggle the
 * sliding menu, and 1004 refreshes the list; unknown codes are ignored.
 */
public class DownMessageHandler implements Handler.Callback {
    int arg = 0;
    /**
     * Nothing in this class sets it back to false, so once set the skip lasts for this handler's
     * lifetime.
     */
    boolean quitting = false;
    DownActivity activity;

    public DownMessageHandler(DownActivity activity) {
        super();
        this.activity = activity;
    }

    private void scheduleLaunchTeXiangAi() {
        // Each call makes a new Timer. The task runs on that Timer's thread about 300 ms later,
        // not on the main thread.
        new Timer().schedule(new LaunchTeXiangAiFromDownTask(this), 300);
    }

    final void finishActivity() {
        getActivity().finish();
    }

    private void releaseIfNotQuitting() {
        if (!quitting) {
            getActivity().getPresenter().toggleUgcView();
        }
    }

    private void scheduleDownSelect() {
        new Timer().schedule(new PanelToShakeTask(this), 300);
    }

    private void refreshList() {
        getActivity().getPresenter().onTabLoaded();
    }

    private void scheduleDownMenu() {
        new Timer().schedule(new PanelToHomeTask(this), 300);
    }

    private void scheduleDownSharing() {
        new Timer().schedule(new PanelToSetTask(this), 300);
    }

    private void scheduleDownSettings() {
        new Timer().schedule(new PanelToShopTask(this), 300);
    }

    private void noOp() {
    }

    private void scheduleDownRefresh() {
        new Timer().schedule(new PanelToRecentlyTask(this), 300);
    }

    private void scheduleDownAlert() {
        new Timer().schedule(new PanelToFavoriteTask(this), 300);
    }

    private void scheduleDownLogin() {
        new Timer().schedule(new PanelToLikeTask(this), 300);
    }

    public DownActivity getActivity() {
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
                getActivity().getApplicationData().setMenuOpen(false);
                break;
            case 0:
                // Release happens now, before the delayed switch, unless a 99999 message came
                // earlier.
                releaseIfNotQuitting();
                scheduleDownMenu();
                break;
            case 1:
                releaseIfNotQuitting();
                scheduleDownRefresh();
                break;
            case 2:
                releaseIfNotQuitting();
                scheduleLaunchTeXiangAi();
                break;
            case 3:
                releaseIfNotQuitting();
                scheduleDownAlert();
                break;
            case 4:
                releaseIfNotQuitting();
                scheduleDownLogin();
                break;
            case 5:
                // Only releases; no screen switch is scheduled for this code.
                releaseIfNotQuitting();
                break;
            case 6:
                // The shop is reachable only when shop mode is 1; otherwise a toast is shown and
                // nothing is released.
                if (getActivity().getApplicationData().getPageSize() == 1) {
                    releaseIfNotQuitting();
                    scheduleDownSettings();
                } else {
                    Toast.makeText(getActivity(), "此栏目正在开发中！", 0).show();
                }
                break;
            case 7:
                releaseIfNotQuitting();
                scheduleDownSelect();
                break;
            case 8:
                releaseIfNotQuitting();
                scheduleDownSharing();
                break;
            case 700:
                noOp();
                break;
            case 1004:
                refreshList();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
