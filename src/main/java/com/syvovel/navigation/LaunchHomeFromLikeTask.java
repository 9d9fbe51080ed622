/*
 * Runs 300 ms after LikeMessageHandler gets code 0. It starts HomeActivity and afterwards finishes
 * LikeActivity, so the start is always issued before the finish.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.HomeActivity;

import java.util.TimerTask;

class LaunchHomeFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchHomeFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), HomeActivity.class));
        owner.finishActivity();
    }
}
