/*
 * Drives the shake screen. Clicks start a random-picture reveal, toggle the sliding menu, or like
 * and favorite the current picture, while accelerometer readings are turned into onShake calls on
 * the ShakeCallback set through setListener. The constructor registers for accelerometer events at
 * once, so readings can arrive before setListener is called, and unregisterSensor stops them. On
 * screen, like and favorite state is kept in the buttons' labels, while AppDataManager receives
 * the matching calls. The begin button queues a ShakeRunnable that shows the picked picture two
 * seconds later.
 */
package com.syvovel.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.ShakeActivity;
import com.syvovel.screen.ShakePanel;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.util3.AnimationFactory;

/**
 * listens ShakeView interactions dispatches to the model (SensorEventListener)
 */
public class ShakeListener implements SensorEventListener, View.OnClickListener {

    ShakeActivity activity;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Context context;
    /**
     * These hold the last accepted reading and its time. All start at zero, so the first event
     * compares against (0,0,0) over the whole time since the epoch, and the computed speed is far
     * below the threshold.
     */
    private float lastX ;
    private float lastY ;
    private float lastZ ;
    private ShakeCallback listener;
    private long lastTime;

    ShakePanel controller;

    public ShakeListener(ShakePanel controller) {
        this.controller = controller;
        activity = controller.getActivity();
        context = activity;
        registerSensor();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.begin :
                onBeginClick();
                break;
            case R.id.more:
                onMoreClick();
                break;
            case R.id.like:
                onLikeClick();
                break;
            case R.id.favorite:
                onFavoriteClick();
                break;
            default :
                break;
        }
    }

    private void onLikeClick() {

        // The like state lives only in the button label. flipText swaps it, so the next tap takes
        // the other branch, and a label matching neither text makes the tap do nothing.
        PictureItem item = controller.getCurrentPicture();

        // Liking saves the picture with likePicture; unliking goes through unlikePicture.
        if(getController().getLikeButton().getText().toString().equals("喜欢这张")) {

            AppDataManager.getInstance(activity).likePicture(item);
            AnimationFactory.getInstance().flipText(getController().getLikeButton(), "取消喜欢");
            Toast.makeText(activity, "喜欢成功，可以在喜欢栏目里面查看已喜欢的妹纸 (*^__^*)……", Toast.LENGTH_SHORT).show();
        }
        else if(getController().getLikeButton().getText().toString().equals("取消喜欢")) {
            AppDataManager.getInstance(activity).unlikePicture(item);
            AnimationFactory.getInstance().flipText(getController().getLikeButton(), "喜欢这张");
        }
    }

    /**
     * 收藏或取消收藏本期的妹纸图
     */
    private void onFavoriteClick() {

        // When adding, the label flips and the toast shows before favoriteIssue runs; when
        // removing, unfavoriteIssue runs before the label flips.
        PictureItem item = controller.getCurrentPicture();

        // Adding a favorite uses favoriteIssue and removing uses unfavoriteIssue, keyed by the
        // current picture.
        if(getController().getFavoriteButton().getText().toString().equals("收藏本期")) {

            AnimationFactory.getInstance().flipText(getController().getFavoriteButton(), "取消收藏");
            Toast.makeText(activity, "收藏成功，可以在收藏列表中看这期的妹子写真 (～ o ～)~zZ", Toast.LENGTH_SHORT).show();
            AppDataManager.getInstance(activity).favoriteIssue(item);
        }
        else if(getController().getFavoriteButton().getText().toString().equals("取消收藏")) {

            AppDataManager.getInstance(activity).unfavoriteIssue(item);
            AnimationFactory.getInstance().flipText(getController().getFavoriteButton(), "收藏本期");
        }
    }

    private void onBeginClick() {

        Toast.makeText(activity, activity.getApplication().getString(R.string.classShakeListener_found_pic_toast), Toast.LENGTH_SHORT).show();

        // Clears the old image, then shows, animates and vibrates before picking a random picture.
        // The picture itself is shown only when the delayed ShakeRunnable runs.
        getController().getRandomPic().setImageBitmap(null);
        getController().showShakeView();
        getController().animateShakeImages();
        getController().vibrate();
        getController().pickRandomPicture();

        // The Handler is bound to the looper of the calling thread, which is the UI thread for a
        // click, and runs ShakeRunnable 2000 ms later.
        new Handler().postDelayed(new ShakeRunnable(this), 2000);
    }

    private void onMoreClick() {

        getSlidingMenu().toggle();
        activity.getApplicationData().setMenuOpen(!getApplicationData().getMenuOpen());
    }

    // 注册加速度传感器
    public void registerSensor() {
        // 从系统服务中获得传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 从传感器管理器中获得加速度传感器
        if (sensorManager != null) {
            // If there is no manager or no accelerometer, sensor stays null on a fresh listener,
            // nothing is registered, and no shake is reported.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setListener(ShakeCallback listener) {
        this.listener = listener;
    }

    // 注销传感器监听
    public void unregisterSensor() {
        // Removes this listener from every sensor of the manager; it needs registerSensor to have
        // set sensorManager first.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = (currentTime - lastTime);
        // Readings under 70 ms after the last accepted one are dropped without touching the stored
        // values, so every accepted diffTime is at least 70 ms.
        if (diffTime < 70)
            return;

        lastTime = currentTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change magnitude per millisecond, times 10000, must reach 3000, which is at least
        // 0.3 per ms. At the minimum 70 ms gap a change of 21 is enough (21 / 70 * 10000 = 3000);
        // over 100 ms it takes 30.
        if (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000 >= 3000) {

            // Each qualifying reading calls onShake, so a sustained shake can trigger it again at
            // every accepted reading.
            listener.onShake();
        }
    }

    public SlidingMenu getSlidingMenu() {
        return this.activity.getSlidingMenu();
    }

    public ApplicationData getApplicationData() {
        return this.activity.getApplicationData();
    }

    public ShakePanel getController() {
        // Returns the panel from getPresenter() at call time, not the one given to the
        // constructor.
        return this.activity.getPresenter();
    }
}
