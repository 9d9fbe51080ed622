/*
 * Code 7 task of LikeMessageHandler. 300 ms after the message it starts ShakeActivity from
 * LikeActivity, then finishes LikeActivity through finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

class LaunchShakeFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchShakeFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShakeActivity.class));
        owner.finishActivity();
    }
}
