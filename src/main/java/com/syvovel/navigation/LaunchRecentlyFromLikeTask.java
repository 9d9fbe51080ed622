/*
 * LikeMessageHandler schedules this for code 1. After 300 ms it starts RecentlyActivity and then
 * finishes LikeActivity through finishActivity on the Timer's thread.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

class LaunchRecentlyFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchRecentlyFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), RecentlyActivity.class));
        owner.finishActivity();
    }
}
