/*
 * Code 1 task for SetMessageHandler. 300 ms after the message, on the Timer's thread, it starts
 * RecentlyActivity, then finishActivity ends SetActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.RecentlyActivity;

import java.util.TimerTask;

class LaunchRecentlyFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchRecentlyFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), RecentlyActivity.class));
        owner.finishActivity();
    }
}
