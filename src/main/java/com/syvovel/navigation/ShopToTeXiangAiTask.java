/*
 * Scheduled by ShopMessageHandler.openTeXiangAi(). When the Timer fires, run() starts
 * TeXiangAiActivity, then calls finish() directly instead of closeActivity(), whose extra
 * skipPending() step has an empty body.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.TeXiangAiActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到特享爱界面
 * */
class ShopToTeXiangAiTask extends TimerTask{

    final ShopMessageHandler owner;

    ShopToTeXiangAiTask( ShopMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), TeXiangAiActivity.class ) );
        owner.getActivity().finish();
    }
}
