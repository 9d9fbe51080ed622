/*
 * SetMessageHandler's code 0 task. 300 ms after the message it starts HomeActivity from
 * SetActivity and then finishes SetActivity through finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.HomeActivity;

import java.util.TimerTask;

class LaunchHomeFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchHomeFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), HomeActivity.class));
        owner.finishActivity();
    }
}
