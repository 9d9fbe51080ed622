/*
 * Scheduled by FavoriteMessageHandler.openTeXiangAi(). When the Timer fires, run() starts
 * TeXiangAiActivity, then calls finish() directly, the same single step closeActivity() performs.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.TeXiangAiActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到特享爱界面
 * */
class FavoriteToTeXiangAiTask extends TimerTask{

    final FavoriteMessageHandler owner;

    FavoriteToTeXiangAiTask( FavoriteMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), TeXiangAiActivity.class ));
        owner.getActivity().finish();
    }
}
