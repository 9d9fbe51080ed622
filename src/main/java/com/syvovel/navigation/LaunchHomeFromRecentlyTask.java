/*
 * Scheduled for code 0 by RecentlyMessageHandler. On its Timer's thread it opens HomeActivity,
 * then finishActivity closes RecentlyActivity once the new start is issued.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.HomeActivity;

import java.util.TimerTask;

class LaunchHomeFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchHomeFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), HomeActivity.class));
        owner.finishActivity();
    }
}
