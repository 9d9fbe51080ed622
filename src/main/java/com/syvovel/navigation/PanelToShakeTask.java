/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * ShakeActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

/**
 * 跳转到摇摇界面
 */
class PanelToShakeTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToShakeTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), ShakeActivity.class ));
        owner.finishActivity();
    }
}
