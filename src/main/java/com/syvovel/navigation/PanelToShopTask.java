/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * ShopActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

/**
 * 跳转到书城界面
 */
class PanelToShopTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToShopTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.getActivity().startActivity( new Intent( owner.getActivity(), ShopActivity.class ));
        owner.finishActivity();
    }
}
