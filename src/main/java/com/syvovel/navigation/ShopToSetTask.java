/*
 * Scheduled by ShopMessageHandler.openSet(). When the Timer fires, run() starts SetActivity from
 * the shop activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到设置界面
 * */
class ShopToSetTask extends TimerTask{

    final ShopMessageHandler owner;

    ShopToSetTask( ShopMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), SetActivity.class ));
        owner.closeActivity();
    }
}
