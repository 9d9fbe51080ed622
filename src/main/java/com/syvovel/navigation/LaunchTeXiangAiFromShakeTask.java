/*
 * Code 2 task of ShakeMessageHandler. It starts TeXiangAiActivity and then finishes ShakeActivity
 * directly, skipping finishActivity and so skipping the empty noOpFirst.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.TeXiangAiActivity;

import java.util.TimerTask;

class LaunchTeXiangAiFromShakeTask extends TimerTask {
    final ShakeMessageHandler owner;

    LaunchTeXiangAiFromShakeTask(ShakeMessageHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity(new Intent(owner.getActivity(), TeXiangAiActivity.class));
        owner.getActivity().finish();
    }
}
