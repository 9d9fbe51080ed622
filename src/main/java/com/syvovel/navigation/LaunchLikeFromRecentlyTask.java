/*
 * Code 4 task of RecentlyMessageHandler. 300 ms after scheduling, it starts LikeActivity on the
 * Timer's thread, then finishes RecentlyActivity through finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

class LaunchLikeFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchLikeFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), LikeActivity.class));
        owner.finishActivity();
    }
}
