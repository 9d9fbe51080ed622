/*
 * Turns sliding-menu messages on the favorites screen into navigation. msg.what picks a target,
 * and the presenter's UGC view is toggled first. A one-shot Timer then runs a FavoriteTo…Task 300
 * ms later, which starts the target activity and calls closeActivity() to finish this one. An arg1
 * of 99999 sets fromUgcMenu, which turns off the toggle for the rest of the handler's life. After
 * the switch, if the application data still marks the menu open, the menu is closed and the mark
 * cleared.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.FavoriteActivity;

import java.util.Timer;

/**
 * 我的收藏Activity上的事件处理器
 * */
public class FavoriteMessageHandler implements Handler.Callback {

    FavoriteActivity activity;

    /**
     * Holds arg1 of the most recent message; it is only compared with 99999.
     */
    int code = 0;

    /**
     * Becomes true the first time arg1 is 99999. Nothing resets it, so the floating menu is no
     * longer toggled from then on.
     */
    boolean fromUgcMenu = false;

    public FavoriteMessageHandler( FavoriteActivity activity ){
        this.activity = activity;
    }

    public FavoriteActivity getActivity(){
        return activity;
    }

    /**
     * Code 12 calls onTabLoaded() whatever the flag, unlike updateUgcView().
     */
    private void refreshList(){
        getActivity().getPresenter().onTabLoaded();
    }

    /**
     * 打开摇摇界面
     * */
    private void openShake(){
        // Each open* call creates its own Timer, and the task runs once on that Timer's background
        // thread after 300 ms, so handleMessage has already returned before any navigation
        // happens.
        new Timer().schedule( new FavoriteToShakeTask( this ), 300L );
    }

    /**
     * 打开书城界面。
     * 跳转到书城界面
     */
    private void openShop(){
        new Timer().schedule( new FavoriteToShopTask( this ), 300L );
    }

    /**
     * 不做任何事。
     */
    private void skipNothing(){}

    /**
     * 打开首页界面
     */
    private void openHome(){
        new Timer().schedule( new FavoriteToHomeTask( this ), 300L );
    }

    /**
     * 打开设置界面
     */
    private void openSet(){
        new Timer().schedule( new FavoriteToSetTask( this ), 300L );
    }

    /**
     * 打开Down界面
     */
    private void openDown(){
        new Timer().schedule( new FavoriteToDownTask( this ), 300L );
    }

    /**
     * 打开最近浏览界面
     */
    private void openRecently(){
        new Timer().schedule( new FavoriteToRecentlyTask( this ), 300L );
    }

    /**
     * 打开我的喜欢界面
     */
    private void openLike(){
        new Timer().schedule( new FavoriteToLikeTask( this ), 300L );
    }

    /**
     * 打开特享爱界面。
     */
    private void openTeXiangAi(){
        new Timer().schedule( new FavoriteToTeXiangAiTask( this ), 300L );
    }

    /**
     * 关闭整个Activity界面
     */
    final void closeActivity(){
        // Package-private so the FavoriteTo…Task classes can finish this activity after starting
        // the next one.
        getActivity().finish();
    }

    @Override
    public boolean handleMessage( Message msg ) {

        int action =msg.what;
        code = msg.arg1;
        // arg1 为 99999（来自悬浮菜单）时，此后跳转前不再切换悬浮菜单
        if( code == 99999 ) fromUgcMenu = true;

        switch( action ){
            case 0: updateUgcView(); openHome(); break;
            case 1: updateUgcView(); openRecently(); break;
            case 2: updateUgcView(); openTeXiangAi(); break;
            case 3: updateUgcView(); break;
            case 4: updateUgcView(); openLike(); break;
            case 5: updateUgcView(); openDown(); break;
            case 6:
                // Code 6 navigates only when getPageSize() returns exactly 1; any other value
                // shows the toast and neither toggles the view nor schedules a task.
                if( getActivity().getApplicationData().getPageSize() == 1 ){
                    updateUgcView();
                    openShop();
                } else {
                    Toast.makeText( getActivity(), "此栏目正在开发中！", Toast.LENGTH_SHORT ).show();
                }
                break;
            case 7: updateUgcView(); openShake(); break;
            case 8: updateUgcView();  openSet(); break;
            case 12: refreshList(); break;
            case 700: skipNothing(); break;
            // -2 only closes the sliding menu and leaves the open flag in application data
            // untouched; -1 also clears it.
            case -2: getActivity().getSlidingMenu().closeMenu() ; break;
            case -1:
                getActivity().getSlidingMenu().closeMenu() ;
                getActivity().getApplicationData().setMenuOpen( false );
                break;
        }

        // Runs for every message, unknown codes included. For example, what 3 with the menu marked
        // open toggles the UGC view (while fromUgcMenu is false), then closes the menu and sets
        // the flag false. After -1 the flag is already false, so this block is skipped.
        if( getActivity().getApplicationData().getMenuOpen() ){

            getActivity().getSlidingMenu().closeMenu() ;
            getActivity().getApplicationData().setMenuOpen( false );
        }

        // false leaves the message unconsumed, so the Handler's own handleMessage still runs.
        return false;
    }

    /**
     * Toggles only while fromUgcMenu is false; once arg1 99999 has been seen, every later
     * navigation skips the toggle.
     */
    private void updateUgcView(){
        if( !fromUgcMenu ) {
            getActivity().getPresenter().toggleUgcView();
        }
    }
}
