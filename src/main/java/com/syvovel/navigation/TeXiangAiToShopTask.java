/*
 * Scheduled by TeXiangAiMessageHandler.openShop(). When the Timer fires, run() starts ShopActivity
 * from the TeXiangAi activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到书城界面
 * */
class TeXiangAiToShopTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToShopTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), ShopActivity.class ) );
        owner.closeActivity();
    }
}
