/*
 * RecentlyMessageHandler schedules this for code 3. 300 ms later, on the Timer's thread, it starts
 * FavoriteActivity and then finishes RecentlyActivity through finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

class LaunchFavoriteFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchFavoriteFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), FavoriteActivity.class));
        owner.finishActivity();
    }
}
