/*
 * Turns SetActivity's Handler messages into delayed screen switches, an update check or
 * sliding-menu toggles. Screen codes 0 to 7 put a LaunchXFromSetTask on a new Timer 300 ms out,
 * with 6 allowed only when getPageSize() returns 1. Each of these tasks starts its target activity
 * and finishes SetActivity. After the switch, every code except 1003 toggles the sliding menu and
 * marks it closed, unknown codes included.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.SetActivity;

import java.util.Timer;

/**
 * Message callback for SetActivity. Unlike the other screen handlers shown, it never toggles the
 * floating menu, has no 99999 handling, and closes the menu after almost every message.
 */
public class SetMessageHandler implements Handler.Callback {
    SetActivity activity;

    public SetMessageHandler(SetActivity activity) {
        super();
        this.activity = activity;
    }

    private void checkUpdate(String message) {
	    activity.getPresenter().checkUpdate(message);
	}

    private void scheduleLaunchTeXiangAi() {
        new Timer().schedule(new LaunchTeXiangAiFromSetTask(this), 300);
    }

    /**
     * Called by the LaunchXFromSetTask classes, except the TeXiangAi one, after startActivity.
     */
    final void finishActivity() {
        getActivity().finish();
    }

 	private void noOpFirst() {
    }

 	private void scheduleLaunchShake() {
        new Timer().schedule(new LaunchShakeFromSetTask(this), 300);
    }

 	private void scheduleLaunchHome() {
        new Timer().schedule(new LaunchHomeFromSetTask(this), 300);
    }

    private void scheduleLaunchDown() {
        new Timer().schedule(new LaunchDownFromSetTask(this), 300);
    }

 	private void scheduleLaunchShop() {
        new Timer().schedule(new LaunchShopFromSetTask(this), 300);
    }

 	private void noOpSecond() {
    }

    private void scheduleLaunchRecently() {
        new Timer().schedule(new LaunchRecentlyFromSetTask(this), 300);
    }

    private void scheduleLaunchFavorite() {
        new Timer().schedule(new LaunchFavoriteFromSetTask(this), 300);
    }

    private void scheduleLaunchLike() {
        new Timer().schedule(new LaunchLikeFromSetTask(this), 300);
    }

    public SetActivity getActivity() {
        return activity;
    }

    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // There is no arg1 check here, so 99999 has no special meaning for this handler.
        switch (what) {
            case -2:
                getActivity().getSlidingMenu().toggle();
                break;
            case -1:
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
            // Same getPageSize() == 1 gate as the other handlers, but neither branch toggles the
            // floating menu.
            case 6:
                if (getActivity().getApplicationData().getPageSize() == 1) {
                    scheduleLaunchShop();
                } else {
                    Toast.makeText(getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                scheduleLaunchShake();
                break;
            case 700:
                noOpSecond();
                break;
            case 1003:
                // The cast throws ClassCastException for any msg.obj that is not a String, while a
                // null obj passes through to checkUpdate.
                checkUpdate((String)msg.obj);
                break;
            // Code 8 has no case here and falls to default, yet it still reaches the sliding-menu
            // toggle below.
            default:
                break;
        }
		// Runs after whichever case ran, so -2 and -1 toggle the sliding menu once inside the
		// switch and once here; only 1003 is exempt.
		if (what != 1003) {
            getActivity().getSlidingMenu().toggle();
		    getActivity().getApplicationData().setMenuOpen(false);
		}
        return false;
    }
}
