/*
 * ShakeMessageHandler creates this for code 6 only when getPageSize() returns 1. It launches
 * ShopActivity, then finishActivity closes ShakeActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

class LaunchShopFromShakeTask extends TimerTask {
    final ShakeMessageHandler owner;

    LaunchShopFromShakeTask(ShakeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShopActivity.class));
        owner.finishActivity();
    }
}
