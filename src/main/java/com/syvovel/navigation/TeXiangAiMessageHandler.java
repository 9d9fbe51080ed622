/*
 * Turns sliding-menu messages on the TeXiangAi screen into navigation. The presenter is refreshed
 * unless flagged is set, then a TeXiangAiTo…Task is scheduled on a fresh Timer; 300 ms later it
 * starts the target activity and finishes this one through closeActivity(). An arg1 of 99999 sets
 * flagged for the rest of the handler's life. No menu closing follows the switch; only codes -2
 * and -1 close the menu.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.TeXiangAiActivity;

import java.util.Timer;

/**
 * 特享爱 Activity上的事件处理器
 * */
public class TeXiangAiMessageHandler implements Handler.Callback {

    /**
     * Starts false, is set only by arg1 99999 and is never cleared, so after that message
     * refresh() is no longer called.
     */
    boolean flagged = false;
    /**
     * Last arg1 seen; it is only compared with 99999.
     */
    int code = 0;

    TeXiangAiActivity activity;

    public TeXiangAiMessageHandler( TeXiangAiActivity activity ){
        this.activity = activity;
    }

    /**
     * 打开摇摇界面
     * */
    private void openShake(){
        // Each open* method creates its own Timer, and the task runs once after 300 ms on that
        // Timer's thread, after handleMessage has returned.
        new Timer().schedule( new TeXiangAiToShakeTask( this ), 300L );
    }

    /**
     * 不做任何事。
     */
    private void skipNothing(){}

    /**
     * 打开首页界面
     */
    private void openHome(){
        new Timer().schedule( new TeXiangAiToHomeTask( this ), 300L );
    }

    /**
     * 打开设置界面
     */
    private void openSet(){
        new Timer().schedule( new TeXiangAiToSetTask( this ), 300L );
    }

    /**
     * 打开书城界面。
     */
    private void openShop(){
        new Timer().schedule( new TeXiangAiToShopTask( this ), 300L );
    }

    /**
     * 打开最近浏览界面
     */
    private void openRecently(){
        new Timer().schedule( new TeXiangAiToRecentlyTask( this ), 300L );
    }

    /**
     * 打开我的收藏界面
     */
    private void openFavorite(){
        new Timer().schedule( new TeXiangAiToFavoriteTask( this ), 300L );
    }

    /**
     * 打开下载界面
     */
    private void openDown(){
        new Timer().schedule( new TeXiangAiToDownTask( this ), 300L );
    }

    /**
     * 打开我的喜欢界面
     */
    private void openLike(){
        new Timer().schedule( new TeXiangAiToLikeTask( this ), 300L );
    }
    public TeXiangAiActivity getActivity(){
        return activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        int action = msg.what;
        code = msg.arg1;
        // arg1 为 99999 时，之后不再调用 refresh()
        if( code == 99999 ){
            flagged = true;
        }

        // Case 2 (this page) refreshes but opens no screen. Case 6 opens the shop only when getPageSize()
        // returns exactly 1; otherwise it shows a toast. 700 is ignored.
        switch( action ){
            case 0: refreshUnlessFlagged(); openHome(); break;
            case 1: refreshUnlessFlagged(); openRecently(); break;
            case 2: refreshUnlessFlagged(); break;
            case 3: refreshUnlessFlagged(); openFavorite(); break;
            case 4: refreshUnlessFlagged(); openLike(); break;
            case 5: refreshUnlessFlagged(); openDown(); break;
            case 6:
                if( getActivity().getApplicationData().getPageSize() == 1 ){
                    refreshUnlessFlagged();
                    openShop();
                } else {
                    Toast.makeText( getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT ).show();
                }
                break;
            case 7: refreshUnlessFlagged(); openShake(); break;
            case 8: refreshUnlessFlagged();  openSet(); break;
            case 700: skipNothing(); break;
            case -2: getActivity().getSlidingMenu().closeMenu() ; break;
            case -1:
                getActivity().getSlidingMenu().closeMenu() ;
                getActivity().getApplicationData().setMenuOpen( false );
                break;
        }

        // false leaves the message unconsumed, so the Handler's own handleMessage still runs.
        return false;
    }

    private void refreshUnlessFlagged(){
        if( !flagged ) {
            getActivity().getPresenter().refresh();
        }
    }

    /**
     * Called by the TeXiangAiTo…Task classes once the next activity has been started.
     */
    final void closeActivity(){
        getActivity().finish();
    }

}
