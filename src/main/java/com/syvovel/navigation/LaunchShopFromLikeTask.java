/*
 * LikeMessageHandler schedules this for code 6, and only when getPageSize() returns 1. It starts
 * ShopActivity, then finishes LikeActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

class LaunchShopFromLikeTask extends TimerTask {
    final LikeMessageHandler owner;

    LaunchShopFromLikeTask(LikeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShopActivity.class));
        owner.finishActivity();
    }
}
