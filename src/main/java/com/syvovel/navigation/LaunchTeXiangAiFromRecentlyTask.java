/*
 * Runs 300 ms after RecentlyMessageHandler gets code 2. It starts TeXiangAiActivity, then calls
 * finish straight on RecentlyActivity, bypassing finishActivity, which does the same.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.TeXiangAiActivity;

import java.util.TimerTask;

class LaunchTeXiangAiFromRecentlyTask extends TimerTask {
    final RecentlyMessageHandler owner;

    LaunchTeXiangAiFromRecentlyTask(RecentlyMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), TeXiangAiActivity.class));
        owner.getActivity().finish();
    }
}
