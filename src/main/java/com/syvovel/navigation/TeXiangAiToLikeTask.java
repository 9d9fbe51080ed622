/*
 * Scheduled by TeXiangAiMessageHandler.openLike(). When the Timer fires, run() starts LikeActivity
 * from the TeXiangAi activity, then finishes it through the handler's closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到我的喜欢界面
 * */
class TeXiangAiToLikeTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToLikeTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), LikeActivity.class ));
        owner.closeActivity();
    }
}
