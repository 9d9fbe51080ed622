/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * SetActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

/**
 * 跳转到设置界面
 */
class PanelToSetTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToSetTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), SetActivity.class ));
        owner.finishActivity();

    }
}
