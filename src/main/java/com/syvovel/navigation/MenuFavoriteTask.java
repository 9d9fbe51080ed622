/*
 * Run once by a Timer, this task asks the owning ShakeMessageHandler for its activity, starts
 * FavoriteActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到我的收藏中界面
 * */
class MenuFavoriteTask extends TimerTask{

    final ShakeMessageHandler owner;

    MenuFavoriteTask( ShakeMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), FavoriteActivity.class ));
        owner.finishActivity();
    }
}
