/*
 * Decides, from two values in ApplicationData, whether the welcome screen goes on to HomeActivity
 * or shows a long toast and closes after one second. The toast branches give the running thread a
 * Looper first, so run() is expected to run on a thread that has none yet.
 */
package com.syvovel.navigation;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.syvovel.app.HomeActivity;
import com.syvovel.app.WelcomeSingleActivity;
import com.syvovel.db.ApplicationData;
import com.syvovel.screen.WelcomeAnimationController;

/**
 * 闪屏
 * */
public class SplashRunnable implements Runnable {

    WelcomeAnimationController host;
    ApplicationData app;

    public SplashRunnable( WelcomeAnimationController host ){
        this.host = host;
        // The ApplicationData reference is taken once, at construction, so the host must already
        // supply it when this runnable is built.
        this.app = host.getAppData();
    }

    public void run(){

        // Screen width 1 goes home only when thumb width is exactly 110. Width 1 with any other
        // thumb width, and width 911, show a toast and close; every other width goes home.
        if( app.getScreenWidth() == 1 ){
            if( app.getThumbWidth() == 110 ){
                Log.d( getClass().getSimpleName(), "app.getTestCode() == 110.." );
                launchHome();
            } else {
                // Gives this thread a Looper so a Toast can be created off the main thread;
                // Looper.prepare() throws if the thread already has one.
                Looper.prepare();
                Toast.makeText( getActivity(), "APP紧急修复中，暂时停止服务！", Toast.LENGTH_LONG ).show();
                delayAndClose();
                // Looper.loop() does not return until the looper is quit, so run() stays blocked
                // here after the activity has been finished.
                Looper.loop();
            }
        } else if( app.getScreenWidth() == 911 ){
            Looper.prepare();
            Toast.makeText( getActivity(), "和谐中...", Toast.LENGTH_LONG ).show();
            delayAndClose();
            Looper.loop();
        } else {
            Log.d( getClass().getSimpleName(), "else {..");
            launchHome();
        }
    }

    private void launchHome(){
        Log.d( getClass().getSimpleName(), "welcome single runnable start activity.." );
        getActivity().startActivity( new Intent( getActivity(), HomeActivity.class ));
        getActivity().finish();
    }


    /**
     * 延迟一秒钟后关闭界面。
     * */
    private void delayAndClose(){
        // The sleep runs before loop() starts, so the thread waits one second and then finishes
        // the activity; if the sleep is interrupted, the activity is not finished.
        try {
            Thread.sleep( 1000 );
            getActivity().finish();
        } catch( InterruptedException e ){
            e.printStackTrace();
        }
    }

    /**
     * Reads the activity from the host on every call rather than caching it.
     */
    public WelcomeSingleActivity getActivity(){
        return this.host.getActivity();
    }
}
