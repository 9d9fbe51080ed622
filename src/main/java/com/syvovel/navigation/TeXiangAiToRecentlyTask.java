/*
 * Scheduled by TeXiangAiMessageHandler.openRecently(). When the Timer fires, run() starts
 * RecentlyActivity from the TeXiangAi activity, then finishes it through the handler's
 * closeActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到最近浏览界面
 * */
class TeXiangAiToRecentlyTask extends TimerTask{

    final TeXiangAiMessageHandler owner;

    TeXiangAiToRecentlyTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), RecentlyActivity.class ));
        owner.closeActivity();
    }
}
