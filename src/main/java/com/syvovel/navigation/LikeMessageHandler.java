package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.LikeActivity;

import java.util.Timer;

/**
 * Message callback for LikeActivity. Codes 0 to 8 release and then schedule a switch, except 4,
 * which only releases; 11 refreshes; -2 and -1 toggle the sliding menu.
 */
public class LikeMessageHandler implements Handler.Callback {
    int arg = 0;
    /**
     * Set by an arg1 of 99999 and never reset anywhere in this class.
     */
    boolean quitting = false;
    LikeActivity activity;

    public LikeMessageHandler(LikeActivity activity) {
        super();
        this.activity = activity;
    }

    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromLikeTask(this), 300);
    }

    final void finishActivity() {
        getActivity().finish();
    }

    /**
     * Both calls go through getPresenter(), which is called on every use.
     */
    private void releaseIfNotQuitting() {
        if (!quitting) {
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
        // Each call makes its own Timer; the next screen is started from that Timer's thread after
        // 300 ms.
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
                break;
            case 0:
                releaseIfNotQuitting();
                scheduleLaunchHome();
                break;
            case 1:
                releaseIfNotQuitting();
                scheduleLaunchRecently();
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
                // Releases without scheduling any switch.
                releaseIfNotQuitting();
                break;
            case 5:
                releaseIfNotQuitting();
                scheduleLaunchDown();
                break;
            case 6:
                // Shop mode must be 1. In any other mode a toast appears and release() is skipped.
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
            case 11:
                refreshList();
                break;
            default:
                break;
        }
        // Always false, so the Handler still hands the message to its own handleMessage.
        return false;
    }
}
