/*
 * TimerTask that LikeMessageHandler schedules for code 5. When it fires 300 ms later, it starts
 * DownActivity and then finishes LikeActivity through finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

class LaunchDownFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchDownFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), DownActivity.class));
        owner.finishActivity();
    }
}
