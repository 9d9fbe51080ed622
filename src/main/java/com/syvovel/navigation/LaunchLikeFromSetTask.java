/*
 * Scheduled when SetMessageHandler handles code 4. It opens LikeActivity and then closes
 * SetActivity through the handler's finishActivity, in that order.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.LikeActivity;

import java.util.TimerTask;

class LaunchLikeFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchLikeFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), LikeActivity.class));
        owner.finishActivity();
    }
}
