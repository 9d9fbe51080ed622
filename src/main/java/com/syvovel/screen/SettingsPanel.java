/*
 * Drives the settings screen inside a sliding menu. The constructor looks up each view, fills the
 * checkboxes and labels from the shared ApplicationData, creates one SetListener and attaches it
 * to every interactive view. Those four calls must run in that order: loadSettings writes into
 * views that findViews resolves, and bindListeners registers the listener that initListener
 * creates. Afterwards the listener works through the public label setters, getEditor and
 * getAppData. An update check has two parts: requestUpdateCheck asks AppDataManager to fetch data
 * using the handler and request code 1003, and checkUpdate acts on fetched version text.
 */
package com.syvovel.screen;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.SetActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.ui.SetListener;
import com.syvovel.update.UpdateManager;
import com.syvovel.util3.NetworkChecker;
import com.syvovel.util3.UiHelper;

public class SettingsPanel {

    /**
     * The menu must already hold the settings layout, because findViews resolves every view from
     * it and each later step dereferences those views. The handler is used only by
     * requestUpdateCheck.
     */
    public SettingsPanel(SlidingMenu menu, Handler mainActyHandler) {
        this.menu = menu;
        this.handler = mainActyHandler;
        findViews();
        loadSettings();
        initListener();
        bindListeners();
    }

    // Shows the name of the stored page transition effect.
    private void applyPageEffect(int idx) {
        // Only indices 1 to 6 have a label. Any other value, including 0, leaves the text as the
        // layout defines it. For example, a stored 3 shows the zoom-in label and a stored 6 shows
        // the standard one.
        switch (idx) {
        case 6:
            setPageEffectText(R.string.set_pagereffect_standard_text);
            break;
        case 3:
            setPageEffectText(R.string.set_pagereffect_zoomin_text);
            break;
        case 5:
            setPageEffectText(R.string.set_pagereffect_rotatedown_text);
            break;
        case 4:
            setPageEffectText(R.string.set_pagereffect_accordion_text);
            break;
        case 2:
            setPageEffectText(R.string.set_pagereffect_cubein_text);
            break;
        case 1:
            setPageEffectText(R.string.set_pagereffect_cubeout_text);
            break;
        }
    }

    /**
     * Resolves a string resource id through the activity's Application context.
     */
    private String getAppString(int i) {
        return getActivity().getApplication().getString(i);
    }

    private void loadSettings() {
        // The preferences file is opened and one editor is created here, once per panel. getEditor
        // hands out this same editor, and nothing in this class commits it.
        prefs = getActivity().getSharedPreferences("rosimm",
                Activity.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The checkbox states are set before bindListeners runs, so none of these setChecked calls
        // reaches a checked-change listener.
        discModeCheck.setChecked(getAppData().getDiscCache());
        memoryModeCheck.setChecked(getAppData().getMemoryCache());
        hdCheck.setChecked(getAppData().getDownloadHd());
        welcomeCheck.setChecked(getAppData().getShowWelcome());
        fullscreenCheck.setChecked(getAppData().getFullScreen());
        shakeCheck.setChecked(getAppData().getShakeVibrate());
        hideDownPicCheck.setChecked(getAppData().getHideDownloaded());
        needLockCheck.setChecked(getAppData().getNeedLock());
        // Each label is changed for only one state of its flag, and in the other state the
        // layout's text stays. The HD label is set only when HD download is on. The shake,
        // hide-downloaded and lock labels are set only when their flag is off.
        if (getAppData().getDownloadHd()) {
            hdText.setText(R.string.set_isHD_text);
        }
        if (!getAppData().getShakeVibrate()) {
            shakeText.setText(R.string.set_notshake_text);
        }
        if (!getAppData().getHideDownloaded()) {
            hideDownPicText.setText(R.string.set_hidedownpic_show_text);
        }
        if (!getAppData().getNeedLock()) {
            needLockText.setText(R.string.set_isNeedLock_not_text);
        }
        // The page effect index is read from getPagerEffect().
        applyPageEffect(getAppData().getPagerEffect());
    }

    /**
     * Every lookup searches the menu's view tree. An id missing from it yields null, and the later
     * setChecked or listener call on that view throws NullPointerException.
     */
    protected void findViews() {
        moreButton = (Button) menu.findViewById(R.id.set_more);
        discModeCheck = (CheckBox) menu.findViewById(R.id.set_ck_disc_mode);
        memoryModeCheck = (CheckBox) menu.findViewById(R.id.set_ck_memory_mode);
        hdCheck = (CheckBox) menu.findViewById(R.id.set_ck_isHD);
        welcomeCheck = (CheckBox) menu.findViewById(R.id.set_ck_is_welcome);
        needLockCheck = (CheckBox) menu.findViewById(R.id.set_ck_is_needLock);
        clearCacheLayout = (RelativeLayout) menu
                .findViewById(R.id.set_clear_disc_cache);
        aboutLayout = (RelativeLayout) menu.findViewById(R.id.set_about);
        updateLayout = (RelativeLayout) menu.findViewById(R.id.set_check_update);
        needLockLayout = (RelativeLayout) menu
                .findViewById(R.id.set_isneedLock_layout);
        hdText = (TextView) menu.findViewById(R.id.set_isHD_text);
        needLockText = (TextView) menu.findViewById(R.id.set_isNeedLock_text);
        fullscreenCheck = (CheckBox) menu.findViewById(R.id.set_ck_fullscreen);
        shakeCheck = (CheckBox) menu.findViewById(R.id.set_ck_isShakeVibrato);
        shakeText = (TextView) menu.findViewById(R.id.set_isShakeVibrato_text);
        hideDownPicText = (TextView) menu.findViewById(R.id.set_hidedownpic_text);
        hideDownPicCheck = (CheckBox) menu.findViewById(R.id.set_ck_hidedownpic);
        pageEffectLayout = (RelativeLayout) menu.findViewById(R.id.set_layout_pagereffect);
        pageEffectText = (TextView) menu.findViewById(R.id.set_pagereffect_text);
    }

    /**
     * Takes a string resource id, not raw text. The other set...Text methods below follow the same
     * pattern for their labels.
     */
    public void setPageEffectText(int i) {
        pageEffectText.setText(i);
    }

    /**
     * A null or empty reply does nothing. The fetched version text is parsed into ApplicationData
     * first; only the no-update outcome is reported here, as a short toast.
     */
    public void checkUpdate(String versionJson) {
        if (versionJson != null && !versionJson.equals("")) {
            AppDataManager.getInstance(getActivity()).startUpdate(versionJson);
            // A new UpdateManager is built on each call and is not kept. It is asked needsUpdate
            // only after the version text has gone to AppDataManager.
            UpdateManager hmUpdateMgr = new UpdateManager(getActivity());
            if (!hmUpdateMgr.needsUpdate()) {
                UiHelper.getInstance(getActivity())
                        .showToast(getActivity(),
                                getAppString(R.string.classSetListener_none_update),
                                Toast.LENGTH_SHORT);
            }
        }
    }

    protected void initListener() {
        // Only one SetListener exists per panel, and it is given this panel so it can use the
        // public getters and setters.
        listener = new SetListener(this);
    }

    public void setNeedLockText(int i) {
        needLockText.setText(i);
    }

    /**
     * Must run after findViews and initListener, or it dereferences a null view or registers a
     * null listener. needLockLayout is the only view given a long-click listener. The others get
     * click or checked-change listeners.
     */
    protected void bindListeners() {
        moreButton.setOnClickListener(listener);
        discModeCheck.setOnCheckedChangeListener(listener);
        memoryModeCheck.setOnCheckedChangeListener(listener);
        hdCheck.setOnCheckedChangeListener(listener);
        welcomeCheck.setOnCheckedChangeListener(listener);
        clearCacheLayout.setOnClickListener(listener);
        aboutLayout.setOnClickListener(listener);
        updateLayout.setOnClickListener(listener);
        fullscreenCheck.setOnCheckedChangeListener(listener);
        shakeCheck.setOnCheckedChangeListener(listener);
        hideDownPicCheck.setOnCheckedChangeListener(listener);
        needLockCheck.setOnCheckedChangeListener(listener);
        needLockLayout.setOnLongClickListener(listener);
        pageEffectLayout.setOnClickListener(listener);
    }

    public void setHideDownPicText(int i) {
        hideDownPicText.setText(i);
    }

    /**
     * With a network, loadOrSync receives the panel's handler and request code 1003. Without one,
     * nothing is fetched and a long toast with a fixed message is shown instead.
     */
    public void requestUpdateCheck() {
        if (NetworkChecker.getInstance(getActivity()).isNetworkAvailable(
                getActivity())) {
            AppDataManager.getInstance(getActivity()).loadOrSync(handler, 1003);
        } else {
            Toast.makeText(getActivity(),
                    "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5..", Toast.LENGTH_LONG)
                    .show();
        }
    }

    public void setShakeText(int i) {
        shakeText.setText(i);
    }

    /**
     * The menu's context is cast to SetActivity on every call. The panel therefore only works
     * inside that activity, and any other host throws ClassCastException.
     */
    public SetActivity getActivity() {
        return (SetActivity) menu.getContext();
    }

    public void setHdText(int i) {
        hdText.setText(i);
    }

    /**
     * Returns the single editor opened in loadSettings. All callers share it, so their edits
     * accumulate in one editor.
     */
    public SharedPreferences.Editor getEditor() {
        return prefsEditor;
    }

    /**
     * Read from the activity on each call, so the panel holds no copy of ApplicationData.
     */
    public ApplicationData getAppData() {
        return getActivity().getApplicationData();
    }

    /**
     * prefs and prefsEditor are assigned in loadSettings. The view fields are assigned in
     * findViews, before anything reads them.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Button moreButton;
    CheckBox discModeCheck;
    CheckBox memoryModeCheck;
    CheckBox hdCheck;
    CheckBox welcomeCheck;
    CheckBox fullscreenCheck;
    CheckBox shakeCheck;
    CheckBox hideDownPicCheck;
    CheckBox needLockCheck;
    RelativeLayout clearCacheLayout;
    RelativeLayout aboutLayout;
    RelativeLayout updateLayout;
    RelativeLayout needLockLayout;
    RelativeLayout pageEffectLayout;
    TextView hdText;
    TextView shakeText;
    TextView hideDownPicText;
    TextView needLockText;
    TextView pageEffectText;
    SlidingMenu menu;
    Handler handler;
    SetListener listener;
}
