/*
 * Dispatches Handler messages by what code. Code 1002 calls ensureLoaded() on the AppDataManager,
 * while 1001, 113 and 114 go to the WelcomeController, with obj cast to String for 113 and 114.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;

import com.syvovel.db.AppDataManager;
import com.syvovel.screen.WelcomeController;

/**
 * 转发给 WelcomeController 或 AppDataManager 的事件处理器
 * */
public class ServiceMessageHandler implements Handler.Callback {

    WelcomeController listener;

    AppDataManager store;

    /**
     * Each constructor sets only one of the two fields. A handler built with a data manager should
     * therefore receive only code 1002, and one built with a controller only the other codes.
     */
    public ServiceMessageHandler( AppDataManager dm ){
        this.store = dm ;
    }

    public ServiceMessageHandler( WelcomeController listener ){
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch( msg.what ){

            case 1001:
                listener.onCategoryLoaded();
                break;

            case 1002:
                this.store.ensureLoaded();
                break;

            case 113:
                listener.onCategoriesLoaded( (String)msg.obj );
                break;

            case 114:
                listener.onVersionLoaded( (String)msg.obj );
                break;
        }
        // false leaves the message unconsumed, so the Handler's own handleMessage still runs.
        return false;
    }
}
