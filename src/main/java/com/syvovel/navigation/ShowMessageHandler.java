/*
 * Reacts to messages for the Show activity: code 11 asks the presenter to update, 1000 shows a
 * short toast ending with the String carried in obj, and 1001 shows a failure toast.
 */
package com.syvovel.navigation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvovel.app.ShowActivity;

/**
 * Show Activity上的事件处理器
 * */
public class ShowMessageHandler implements Handler.Callback {

    ShowActivity activity;

    public ShowMessageHandler( ShowActivity activity ){
        this.activity = activity;
    }

    public ShowActivity getActivity(){
        return activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch ( msg.what ){
            // Code 11 calls update() on the presenter.
            case 11: getActivity().getPresenter().update();
                break;
            case 1000:
                // obj must be a String for code 1000, or this cast throws ClassCastException; a
                // null obj appears in the toast as the text null.
                String str = (String)msg.obj;
                Toast.makeText( getActivity(), "文件保存在："+str, Toast.LENGTH_SHORT ).show();
                break;
            case 1001:
                Toast.makeText( getActivity(), "下载失败", Toast.LENGTH_SHORT ).show();
                break;
        }

        return false;
    }
}
