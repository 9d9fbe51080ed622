/*
 * Scheduled by TeXiangAiMessageHandler.openSet(). When the Timer fires, run() starts SetActivity
 * from the TeXiangAi activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到设置界面
 * */
class TeXiangAiToSetTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToSetTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), SetActivity.class ));
        owner.closeActivity();
    }
}
