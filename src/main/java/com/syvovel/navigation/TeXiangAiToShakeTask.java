/*
 * Scheduled by TeXiangAiMessageHandler.openShake(). When the Timer fires, run() starts
 * ShakeActivity from the TeXiangAi activity, then finishes it through the handler's
 * closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到摇摇界面
 * */
class TeXiangAiToShakeTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToShakeTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), ShakeActivity.class ));
        owner.closeActivity();
    }
}
