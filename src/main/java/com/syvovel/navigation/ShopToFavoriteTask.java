/*
 * Scheduled by ShopMessageHandler.openFavorite(). When the Timer fires, run() starts
 * FavoriteActivity from the shop activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到我的收藏界面
 * */
class ShopToFavoriteTask extends TimerTask{

    final ShopMessageHandler owner;

    ShopToFavoriteTask( ShopMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), FavoriteActivity.class ));
        owner.closeActivity();
    }
}
