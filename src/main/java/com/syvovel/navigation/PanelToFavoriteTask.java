/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * FavoriteActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

/**
 * 跳转到我的收藏
 */
class PanelToFavoriteTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToFavoriteTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), FavoriteActivity.class ));
        owner.finishActivity();
    }
}
