/*
 * Run once by a Timer, this task asks the owning ShakeMessageHandler for its activity, starts
 * RecentlyActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到最近浏览中界面
 * */
class MenuRecentlyTask extends TimerTask{

    final ShakeMessageHandler owner;

    MenuRecentlyTask( ShakeMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), RecentlyActivity.class ));
        owner.finishActivity();
    }
}
