/*
 * Turns sliding-menu messages on the shop screen into navigation. Most codes schedule a
 * ShopTo…Task on a fresh Timer that, 300 ms later, starts the target activity and finishes the
 * shop activity. Unlike the favorites and TeXiangAi handlers, it keeps no flags and never reads
 * arg1. After every message, unknown codes included, it closes the sliding menu and clears the
 * menu-open flag.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;

import com.syvovel.app.ShopActivity;

import java.util.Timer;

/**
 * Shop界面上的事件处理器
 * */
public class ShopMessageHandler implements Handler.Callback {

    ShopActivity activity;

    public ShopMessageHandler( ShopActivity activity ){
        this.activity = activity;
    }

    /**
     * 打开摇摇界面
     * */
    private void openShake(){
        // Each open* call creates its own Timer, and the task runs once after 300 ms on that
        // Timer's thread, so handleMessage has already returned and closed the menu before
        // navigation starts.
        new Timer().schedule( new ShopToShakeTask( this ), 300L );
    }

    /**
     * 打开特享爱界面。
     */
    private void openTeXiangAi(){
        new Timer().schedule( new ShopToTeXiangAiTask( this ), 300L );
    }

    /**
     * 不做任何事。
     */
    private void skipBadge(){}

    /**
     * 打开首页界面
     */
    private void openHome(){
        new Timer().schedule( new ShopToHomeTask( this ), 300L );
    }

    /**
     * 打开设置界面
     */
    private void openSet(){
        new Timer().schedule( new ShopToSetTask( this ), 300L );
    }

    /**
     * 打开Down界面
     */
    private void openDown(){
        new Timer().schedule( new ShopToDownTask( this ), 300L );
    }

    /**
     * 打开最近浏览界面
     */
    private void openRecently(){
        new Timer().schedule( new ShopToRecentlyTask( this ), 300L );
    }

    /**
     * 打开我的收藏界面
     */
    private void openFavorite(){
        new Timer().schedule( new ShopToFavoriteTask( this ), 300L );
    }

    /**
     * 打开我的喜欢界面
     */
    private void openLike(){
        new Timer().schedule( new ShopToLikeTask( this ), 300L );
    }

    /**
     * 目前没有任何事要做。
     * */
    private void skipPending(){}

    /**
     * 关闭整个Activity界面
     */
    final void closeActivity(){
        // Called by the ShopTo…Task classes after they start the next activity; skipPending() has
        // an empty body, so only finish() has an effect.
        skipPending();
        getActivity().finish();
    }

    public ShopActivity getActivity(){
        return activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // 0 to 8 open screens, with no case for 6 here. 700 is ignored, and -2 closes the sliding
        // menu. -1 also clears the menu-open flag. Other codes match no case.
        switch( msg.what ){
            case 0: openHome(); break;
            case 1: openRecently(); break;
            case 2: skipPending(); openTeXiangAi(); break;
            case 3: openFavorite(); break;
            case 4: openLike(); break;
            case 5: openDown(); break;
            case 700: skipBadge(); break;
            case 7: openShake(); break;
            case 8: openSet(); break;
            case -2: getActivity().getSlidingMenu().closeMenu() ; break;
            case -1:
                getActivity().getSlidingMenu().closeMenu() ;
                getActivity().getApplicationData().setMenuOpen( false );
                break;
        }

        // Runs after every case, so each message ends with the menu closed and the menu-open flag
        // false, whichever case matched.
        getActivity().getSlidingMenu().closeMenu() ;
        getActivity().getApplicationData().setMenuOpen( false );

        // false leaves the message unconsumed, so the Handler's own handleMessage still runs.
        return false;
    }
}
