/*
 * Timer task that leaves the TeXiangAi screen for DownActivity: it starts the new activity from
 * the owner's activity and only then calls closeActivity, so the start uses a context that has not
 * yet been closed.
 */
package com.syvovel.navigation;

import android.content.Intent;

import com.syvovel.app.DownActivity;

import java.util.TimerTask;

/**
 * 执行 跳转到下载界面
 * */
class TeXiangAiToDownTask extends TimerTask{

    /**
     * Run by a Timer thread. Starts DownActivity, then closes the TeXiangAi screen.
     */
    final TeXiangAiMessageHandler owner;

    TeXiangAiToDownTask( TeXiangAiMessageHandler owner ){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getActivity().startActivity( new Intent( owner.getActivity(), DownActivity.class ));
        owner.closeActivity();
    }
}
