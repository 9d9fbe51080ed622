/*
 * Scheduled by TeXiangAiMessageHandler.openHome(). When the Timer fires, run() starts HomeActivity
 * from the TeXiangAi activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.HomeActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到首页界面
 * */
class TeXiangAiToHomeTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToHomeTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), HomeActivity.class ));
        owner.closeActivity();
    }
}
