/*
 * Scheduled by FavoriteMessageHandler.openDown(). When the Timer fires, run() starts DownActivity
 * from the favorites activity, then finishes that activity through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到Down界面
 * */
class FavoriteToDownTask extends TimerTask{

    final FavoriteMessageHandler owner;

    FavoriteToDownTask( FavoriteMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), DownActivity.class ));
        owner.closeActivity();
    }
}
