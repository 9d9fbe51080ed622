/*
 * Fires on its Timer's thread after SetMessageHandler handles code 5. It starts DownActivity and
 * then finishes SetActivity through the handler's finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

class LaunchDownFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchDownFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), DownActivity.class));
        owner.finishActivity();
    }
}
