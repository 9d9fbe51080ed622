/*
 * Run once by a Timer, this task asks the owning DownMessageHandler for its activity, starts
 * RecentlyActivity from it, then calls the owner's finishActivity().
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

/**
 * 跳转到最近浏览
 */
class PanelToRecentlyTask extends TimerTask{

    final DownMessageHandler owner;

    PanelToRecentlyTask( DownMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), RecentlyActivity.class ));
        owner.finishActivity();
    }
}
