/*
 * Code 6 task of RecentlyMessageHandler, created only when getPageSize() is 1. After 300 ms it
 * opens ShopActivity and finishes RecentlyActivity.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.ShopActivity;

import java.util.TimerTask;

class LaunchShopFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchShopFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), ShopActivity.class));
        owner.finishActivity();
    }
}
