/*
 * Turns ShakeActivity's Handler messages into delayed screen switches or sliding-menu toggles.
 * Each helper puts one task bound to this handler on a new Timer with a 300 ms delay. The
 * LaunchXFromShakeTask classes start their target and then finish ShakeActivity. Code 6 is gated
 * on getPageSize() returning 1, and every path returns false.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.ShakeActivity;

import java.util.Timer;

/**
 * Message callback for ShakeActivity. It has no floating-menu toggle and no 99999 handling. Codes 1, 3 and 4
 * go through MenuRecentlyTask, MenuFavoriteTask and MenuLikeTask; 7 and unknown codes do nothing.
 */
public class ShakeMessageHandler implements Handler.Callback {
    ShakeActivity activity;

    public ShakeMessageHandler(ShakeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs the empty noOpFirst before finish; the LaunchXFromShakeTask classes other than the
     * TeXiangAi one reach finish this way.
     */
    final void finishActivity() {
        noOpFirst();
        getActivity().finish();
    }

 	private void noOpFirst() {
    }

    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromShakeTask(this), 300);
    }

 	private void scheduleLaunchHome() {
        new Timer().schedule(new LaunchHomeFromShakeTask(this), 300);
    }

    private void scheduleLaunchDown() {
        new Timer().schedule(new LaunchDownFromShakeTask(this), 300);
    }

    private void scheduleLaunchSet() {
        new Timer().schedule(new LaunchSetFromShakeTask(this), 300);
    }

 	private void scheduleLaunchShop() {
        new Timer().schedule(new LaunchShopFromShakeTask(this), 300);
    }

 	private void noOpSecond() {
    }

 	/**
 	 * Unlike the other helpers, these three schedule Menu-prefixed tasks rather than
 	 * LaunchXFromShakeTask ones.
 	 */
 	private void scheduleLaunchRecently() {
        new Timer().schedule(new MenuRecentlyTask(this), 300);
    }

 	private void scheduleLaunchFavorite() {
        new Timer().schedule(new MenuFavoriteTask(this), 300);
    }

 	private void scheduleLaunchLike() {
        new Timer().schedule(new MenuLikeTask(this), 300);
    }

    public ShakeActivity getActivity() {
        return activity;
    }

    /**
     * No state is read or written here; each message is handled on its own, and arg1 is never
     * checked.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case -2:
                getActivity().getSlidingMenu().toggle();
                break;
            case -1:
                // Also marks the menu as closed in the application data, which -2 does not do.
                getActivity().getSlidingMenu().toggle();
                getActivity().getApplicationData().setMenuOpen(false);
                break;
            case 0:
                scheduleLaunchHome();
                break;
            case 1:
                scheduleLaunchRecently();
                break;
            case 2:
                // An empty call made before scheduling, so code 2 behaves like the other switch
                // codes.
                noOpFirst();
                scheduleLaunchTeXiangAi();
                break;
            case 3:
                scheduleLaunchFavorite();
                break;
            case 4:
                scheduleLaunchLike();
                break;
            case 5:
                scheduleLaunchDown();
                break;
            case 6:
                // For any other getPageSize() value a short toast appears and no task is
                // scheduled.
                if (getActivity().getApplicationData().getPageSize() == 1) {
                    scheduleLaunchShop();
                } else {
                    Toast.makeText(getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                scheduleLaunchSet();
                break;
            case 700:
                noOpSecond();
                break;
            default:
                break;
        }
        return false;
    }
}
