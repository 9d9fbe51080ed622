/*
 * Scheduled for code 8 by ShakeMessageHandler. It starts SetActivity, then finishActivity calls
 * the empty noOpFirst and finishes ShakeActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.SetActivity;

import java.util.TimerTask;

class LaunchSetFromShakeTask extends TimerTask {
    final ShakeMessageHandler owner;

    LaunchSetFromShakeTask(ShakeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), SetActivity.class));
        owner.finishActivity();
    }
}
