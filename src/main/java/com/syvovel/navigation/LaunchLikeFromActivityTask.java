/*
 * TimerTask bound to a HomeHandler. run() starts LikeActivity using that handler's activity as the
 * Intent's context, then calls the handler's finishHome.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

class LaunchLikeFromActivityTask extends TimerTask {
    final HomeHandler owner;

    LaunchLikeFromActivityTask(HomeHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), LikeActivity.class));
        owner.finishHome();
    }
}
