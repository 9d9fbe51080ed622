/*
 * Calls update() on the Single activity's presenter for message code 11 and ignores every other
 * code, returning false so the Handler's own handling still runs.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;

import com.syvovel.app.SingleActivity;

/**
 * Single Activity上的事件处理器
 * */
public class SingleMessageHandler implements Handler.Callback {

    SingleActivity activity;

    public SingleMessageHandler( SingleActivity activity ){
        this.activity = activity;
    }

    public SingleActivity getActivity(){
        return activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch ( msg.what ){
            case 11: getActivity().getPresenter().update();
                break;
        }

        return false;
    }
}
