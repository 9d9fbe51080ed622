/*
 * Scheduled by FavoriteMessageHandler.openSet(). When the Timer fires, run() starts SetActivity
 * from the favorites activity, then finishes that activity through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到设置界面
 * */
class FavoriteToSetTask extends TimerTask{

    final FavoriteMessageHandler owner;

    FavoriteToSetTask( FavoriteMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), SetActivity.class ));
        owner.closeActivity();
    }
}
