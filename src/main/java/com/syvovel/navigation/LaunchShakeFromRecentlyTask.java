/*
 * RecentlyMessageHandler schedules this for code 7. On its Timer's thread it opens ShakeActivity,
 * then calls finishActivity so RecentlyActivity is finished.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

class LaunchShakeFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchShakeFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShakeActivity.class));
        owner.finishActivity();
    }
}
