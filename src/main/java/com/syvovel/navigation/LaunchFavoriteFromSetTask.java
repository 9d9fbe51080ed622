/*
 * Code 3 task of SetMessageHandler. It starts FavoriteActivity with SetActivity as the Intent's
 * context, then ends SetActivity by calling the handler's finishActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

class LaunchFavoriteFromSetTask extends TimerTask {
    final SetMessageHandler owner;

    LaunchFavoriteFromSetTask(SetMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), FavoriteActivity.class));
        owner.finishActivity();
    }
}
