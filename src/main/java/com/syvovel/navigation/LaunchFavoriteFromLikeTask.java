/*
 * Delayed task for code 3 in LikeMessageHandler. It launches FavoriteActivity with LikeActivity as
 * the Intent's context, then finishes LikeActivity through the handler.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.FavoriteActivity;

import java.util.TimerTask;

class LaunchFavoriteFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchFavoriteFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), FavoriteActivity.class));
        owner.finishActivity();
    }
}
