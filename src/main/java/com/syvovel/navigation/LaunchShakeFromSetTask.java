/*
 * Runs 300 ms after SetMessageHandler receives code 7. It starts ShakeActivity and afterwards
 * finishes SetActivity through the handler's finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShakeActivity;

import java.util.TimerTask;

class LaunchShakeFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchShakeFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShakeActivity.class));
        owner.finishActivity();
    }
}
