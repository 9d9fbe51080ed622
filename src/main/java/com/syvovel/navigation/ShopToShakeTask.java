/*
 * Scheduled by ShopMessageHandler.openShake(). When the Timer fires, run() starts ShakeActivity
 * from the shop activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到摇摇界面
 * */
class ShopToShakeTask extends TimerTask{

    final ShopMessageHandler owner;

    ShopToShakeTask( ShopMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), ShakeActivity.class ));
        owner.closeActivity();
    }
}
