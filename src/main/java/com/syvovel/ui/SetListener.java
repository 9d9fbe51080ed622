/*
 * Applies settings-screen input. Clicks dispatch by view id to the sliding-menu toggle,
 * page-effect cycling, the cache and about dialogs, or the panel's update check, and a long press
 * on the lock row opens the gesture-password screen. Each checkbox change sets the matching
 * ApplicationData field, writes the same value to SharedPreferences, shows a toast and may relabel
 * the panel; the hide-downloaded option also starts a file rename task. Two panel references are
 * used: the one given to the constructor, for the editor and the page-effect and HD labels, and
 * the activity's presenter, fetched on each getController() call.
 */
package com.syvovel.ui;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.SetActivity;
import com.syvovel.app.lock.UnlockGesturePasswordActivity;
import com.syvovel.screen.SettingsPanel;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.AboutDialog;
import com.syvovel.dialog.ClearCacheDialog;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.tool.FileRenameTask;

/**
 * listens to SetActivty SlidingMenu and dispatches interactions to the model
 */
public class SetListener implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {

  /**
   * Both references come from the panel handed to the constructor and are not reassigned
   * afterwards. activity supplies ApplicationData, the Application and the sliding menu.
   */
  SetActivity activity;
  SettingsPanel controller;

  public SetListener(SettingsPanel controller) {
    activity = controller.getActivity();
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {

    // Views whose ids are not listed here fall to default and get no response.
    switch (v.getId()) {
      case R.id.set_more:

        toggleSlidingMenu();
        break;
      case R.id.set_layout_pagereffect:
        switchPageEffect();
        break;
      case R.id.set_clear_disc_cache:

        clearDiscCache();
        break;
      case R.id.set_about:

        showAbout();
        break;
      case R.id.set_check_update:

        checkUpdate();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onLongClick(View view) {

    switch (view.getId()) {
      case R.id.set_isneedLock_layout:
        // The flag is stored before startActivity, so it is already in ApplicationData when
        // UnlockGesturePasswordActivity is launched.
        getApplicationData().setLockFromSettings(true);
        Intent intent = new Intent(getActivity(),UnlockGesturePasswordActivity.class);
        activity.startActivity(intent);
        break;
      default:
        break;
    }

    // Returning false leaves the long press unconsumed, so a normal click can also be delivered
    // when the finger lifts.
    return false;
  }

  private void switchPageEffect() {

    int currPageEffect = getApplicationData().getPagerEffect();

    // Steps to the next effect and wraps after the sixth: 1 to 2 and so on, 6 wraps to 1, and a
    // stored 0 becomes 1.
    currPageEffect++;
    if (currPageEffect > 6) {
      currPageEffect = 1;
    }

    // ApplicationData and the "pagerEffect" preference are updated before the label, so both hold
    // the new value even when the switch below matches no case.
    getApplicationData().setPagerEffect(currPageEffect);
    getEditor().putInt("pagerEffect", currPageEffect);
    getEditor().commit();

    // Values 1 to 6 each set a label and show a toast naming the effect. A stored negative value
    // is still below 1 after the increment, so it is saved as it is, matches no case and leaves
    // the label unchanged.
    switch (currPageEffect) {

      case 1:
        controller.setPageEffectText(R.string.set_pagereffect_cubeout_text);
        Toast.makeText(getActivity(), "3D立体效果A", Toast.LENGTH_SHORT).show();
        break;
      case 2:
        controller.setPageEffectText(R.string.set_pagereffect_cubein_text);
        Toast.makeText(getActivity(), "3D立体效果B", Toast.LENGTH_SHORT).show();
        break;
      case 3:
        controller.setPageEffectText(R.string.set_pagereffect_zoomin_text);
        Toast.makeText(getActivity(), "左右飞入效果", Toast.LENGTH_SHORT).show();
        break;
      case 4:
        controller.setPageEffectText(R.string.set_pagereffect_accordion_text);
        Toast.makeText(getActivity(), "百叶窗效果", Toast.LENGTH_SHORT).show();
        break;
      case 5:
        controller.setPageEffectText(R.string.set_pagereffect_rotatedown_text);
        Toast.makeText(getActivity(), "扇形效果", Toast.LENGTH_SHORT).show();
        break;
      case 6:
        controller.setPageEffectText(R.string.set_pagereffect_standard_text);
        Toast.makeText(getActivity(), "经典效果", Toast.LENGTH_SHORT).show();
        break;
      default:
        break;
    }
  }

  private void checkUpdate() {

    // The panel performs the check; this listener only forwards the click.
    controller.requestUpdateCheck();
  }

  private void showAbout() {
    // A new dialog is built on each tap, with its title and message read from string resources
    // through the Application.
    AboutDialog dialog = new AboutDialog(getActivity());
    dialog.setTitle(getApplication().getString(R.string.classSetListener_about_title));
    dialog.setMessage(getApplication().getString(R.string.classSetListener_about_info));
    dialog.show();
  }

  private void clearDiscCache() {

    // This only shows the dialog with its title and message; this method clears no cache itself.
    ClearCacheDialog cleardlg = new ClearCacheDialog(getActivity());
    cleardlg.setMessage(getApplication().getString(R.string.classSetListener_clear_memoryCache_info));
    cleardlg.setTitle(getApplication().getString(R.string.classSetListener_clear_memoryCache_title));
    cleardlg.show();
  }

  private void toggleSlidingMenu() {
    getSlidingMenu().toggle();
    // Same toggle as the other screens: opens or closes the menu and flips MenuOpen.
    this.activity.getApplicationData().setMenuOpen(!getApplicationData().getMenuOpen());
  }

  public SlidingMenu getSlidingMenu() {
    return this.activity.getSlidingMenu();
  }

  public SetActivity getActivity() {
    return activity;
  }

  /**
   * Each call returns whatever getPresenter() gives now, not the panel passed to the
   * constructor.
   */
  public SettingsPanel getController() {
    return getActivity().getPresenter();
  }

  public ApplicationData getApplicationData() {
    return getActivity().getApplicationData();
  }

  public Application getApplication() {
    return getActivity().getApplication();
  }

  public SharedPreferences.Editor getEditor() {
    // Taken from the constructor's panel, not from getController(), so every preference write in
    // this class goes through that panel's editor.
    return controller.getEditor();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each branch follows one order: update ApplicationData, put the same value in preferences,
    // show a toast, relabel where the option has a label, then commit(), the synchronous
    // SharedPreferences write. Unknown ids do nothing.
    switch (buttonView.getId()) {
      case R.id.set_ck_is_welcome:
        getApplicationData().setShowWelcome(isChecked);
        getEditor().putBoolean("isWelocome5", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_open_welcome_toast), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_close_welcome_toast), Toast.LENGTH_SHORT).show();
        }
        getEditor().commit();
        break;
      case R.id.set_ck_hidedownpic:
        getApplicationData().setHideDownloaded(isChecked);
        getEditor().putBoolean("isHideDownPic", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_hide_local_pics_toast), Toast.LENGTH_SHORT).show();
          getController().setHideDownPicText(R.string.set_hidedownpic_text);
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_show_local_pics_toast), Toast.LENGTH_SHORT).show();
          getController().setHideDownPicText(R.string.set_hidedownpic_show_text);
        }
        // Committed before the rename task starts, so the stored flag already holds the new value
        // when that background work begins.
        getEditor().commit();
        //用于本地模式文件重命名（更新本地图片显示模式）
        startFileRenameTask(isChecked);
        break;
      case R.id.set_ck_fullscreen:
        getApplicationData().setFullScreen(isChecked);
        getEditor().putBoolean("isFullScreen", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_open_full_screen_toast), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_close_full_screen_toast), Toast.LENGTH_SHORT).show();
        }
        getEditor().commit();
        break;
      case R.id.set_ck_isShakeVibrato:
        getApplicationData().setShakeVibrate(isChecked);
        getEditor().putBoolean("shakeVibrato", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_open_shake_vibrato_toast), Toast.LENGTH_SHORT).show();
          getController().setShakeText(R.string.set_isShake_text);
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_close_shake_vibrato_toast), Toast.LENGTH_SHORT).show();
          getController().setShakeText(R.string.set_notshake_text);
        }
        getEditor().commit();
        break;
      case R.id.set_ck_isHD:
        getApplicationData().setDownloadHd(isChecked);
        getEditor().putBoolean("isDownHD",isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_isHD_down_toast), Toast.LENGTH_SHORT).show();
          // This branch relabels the constructor's panel, whereas the other relabelling branches
          // go through getController().
          controller.setHdText(R.string.set_isHD_text);
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_closeHD_down_toast), Toast.LENGTH_SHORT).show();
          controller.setHdText(R.string.set_notHD_text);
        }
        getEditor().commit();
        break;

      case R.id.set_ck_memory_mode:
        // Memory and disc modes show a toast only when switched on; switching them off is saved
        // without a toast.
        getApplicationData().setMemoryCache(isChecked);
        getEditor().putBoolean("isMemoryCache", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_isMemory_mode_toast), Toast.LENGTH_SHORT).show();
        }
        getEditor().commit();
        break;
      case R.id.set_ck_disc_mode:
        getApplicationData().setDiscCache(isChecked);
        getEditor().putBoolean("isDisCache", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_isDisc_mode_toast), Toast.LENGTH_SHORT).show();
        }
        getEditor().commit();
        break;
      case R.id.set_ck_is_needLock:
        // Turning the lock on or off here only saves the flag and relabels the panel; the gesture
        // password screen is reached through the long press instead.
        getApplicationData().setNeedLock(isChecked);
        getEditor().putBoolean("isNeedLock", isChecked);
        if (isChecked) {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_isneedLock_yes_toast), Toast.LENGTH_SHORT).show();
          getController().setNeedLockText(R.string.set_isNeedLock_yes_text);
        } else {
          Toast.makeText(getActivity(), getApplication().getString(R.string.classSetListener_isneedLock_not_toast), Toast.LENGTH_SHORT).show();
          getController().setNeedLockText(R.string.set_isNeedLock_not_text);
        }
        getEditor().commit();
        break;
      default:
        break;
    }
  }

    /**
     * 在后台按本地模式设置更新本地图片的显示状态
     *
     * @param isChecked 是否隐藏本地图片
     */
    private void startFileRenameTask(boolean isChecked) {

        // A new task object is built for each toggle and is given that toggle's value as its third
        // argument.
        FileRenameTask task = new FileRenameTask(getActivity(),null, isChecked);
        task.execute("");
  }
}
