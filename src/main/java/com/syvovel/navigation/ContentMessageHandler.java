/*
 * Routes Handler messages by their what code to calls on the WelcomeAnimationController passed to
 * the constructor, casting obj to String for codes 1003 and 113; codes without a case are ignored.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;

import com.syvovel.screen.WelcomeAnimationController;

/**
 * 转发给 WelcomeAnimationController 的事件处理器
 * */
public class ContentMessageHandler implements Handler.Callback {

    WelcomeAnimationController listener;

    public ContentMessageHandler(WelcomeAnimationController listener) {
        this.listener = listener;
    }

    private void forwardText(String txt) {
        listener.onUpdateChecked(txt);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2003: listener.checkUpdate(); break;
            case 1003: forwardText( (String)msg.obj); break;

            case 113:
                listener.onCategoriesLoaded((String)msg.obj); break;

            case 2006:
                listener.onFramesEnd(); break;

            case 2007:
                listener.startRotateSayAnimation(); break;
        }

        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this callback.
        return false;
    }


}
