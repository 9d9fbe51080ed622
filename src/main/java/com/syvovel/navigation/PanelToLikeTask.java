/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * LikeActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

/**
 * 跳转到我的喜欢
 */
class PanelToLikeTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToLikeTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), LikeActivity.class ));
        owner.finishActivity();
    }
}
