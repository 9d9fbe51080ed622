/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * HomeActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.HomeActivity;

import java.util.TimerTask;

/**
 * 跳转到首页界面
 */
class PanelToHomeTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToHomeTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.getActivity().startActivity( new Intent( owner.getActivity(), HomeActivity.class ));
        owner.finishActivity();
    }
}
