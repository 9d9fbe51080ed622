/*
 * Runs 300 ms after RecentlyMessageHandler receives code 5. It opens DownActivity from
 * RecentlyActivity, then calls finishActivity so RecentlyActivity closes after the start is
 * issued.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

class LaunchDownFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchDownFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), DownActivity.class));
        owner.finishActivity();
    }
}
