/*
 * Run once by a Timer, this task asks the owning ShakeMessageHandler for its activity, starts
 * LikeActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到我的喜欢界面
 * */
class MenuLikeTask extends TimerTask{

    final ShakeMessageHandler owner;

    MenuLikeTask( ShakeMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), LikeActivity.class ));
        owner.finishActivity();
    }
}
