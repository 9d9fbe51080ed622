/*
 * Runs the shake screen: it picks a random picture from the cached albums, plays the shake
 * animation and optional vibration, and switches to a picture view. The constructor stores the
 * activity, looks up views, creates one ShakeListener and registers it on the four buttons and
 * with the activity. pickRandomPicture must run before showPicture, because showPicture reads back
 * the URL that pickRandomPicture stores in ApplicationData and the caption it puts in picText.
 * showShakeView and showRandomView toggle between the shake layout and the picture layout, sliding
 * the bottom bar out or back in.
 */
package com.syvovel.screen;

import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.ShakeActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.slidingmenu.SlidingMenu;
import com.syvovel.ui.ShakeListener;
import com.syvovel.util3.UiHelper;

import java.util.List;
import java.util.Random;

import uk.co.senab.photoview.PhotoView;

public class ShakePanel {
    public ShakePanel(SlidingMenu slidingMenu, Handler mainActyHandler) {
        this.menu = slidingMenu;
        this.handler = mainActyHandler;
        // The activity is cast once and stored before findViews, which reaches it through
        // getActivity() to obtain the vibrator service.
        this.activity = (ShakeActivity) slidingMenu.getMcontext();
        findViews();
        createListener();
        setListeners();
    }

    /**
     * oIndex indexes getCachedList(), the same list pickRandomPicture drew from, so it must be the
     * index that pick used.
     */
    private String getAlbumTitle(int oIndex) {
        return getAppData().getCachedList().get(oIndex).getTitle();
    }

    private void setListeners() {
        moreButton.setOnClickListener(shakeListener);
        beginButton.setOnClickListener(shakeListener);
        favoriteButton.setOnClickListener(shakeListener);
        likeButton.setOnClickListener(shakeListener);
        shakeListener.setListener(getActivity());
    }

    private void createListener() {
        shakeListener = new ShakeListener(this);
    }

    private void findViews() {
        moreButton = (Button) menu.findViewById(R.id.more);
        beginButton = (Button) menu.findViewById(R.id.begin);
        favoriteButton = (Button) menu.findViewById(R.id.favorite);
        likeButton = (Button) menu.findViewById(R.id.like);
        randomText = (TextView) menu.findViewById(R.id.randomtext);
        shakeImgUpLayout = (RelativeLayout) menu.findViewById(R.id.shakeImgUp);
        shakeImgDownLayout = (RelativeLayout) menu.findViewById(R.id.shakeImgDown);
        vibrator = (Vibrator) getActivity().getApplication().getSystemService(
                getActivity().VIBRATOR_SERVICE);
        randomPic = (PhotoView) menu.findViewById(R.id.randompic);
        randomPicLayout = (RelativeLayout) menu.findViewById(R.id.randompiclayout);
        shakeLayout = (RelativeLayout) menu.findViewById(R.id.shakeLayout);
        shakeBottomLayout = (RelativeLayout) menu.findViewById(R.id.shake_buttom);
    }

    public void showShakeView() {
        randomPicLayout.setVisibility(View.GONE);
        shakeLayout.setVisibility(View.VISIBLE);
        // Moves the bottom bar down by its own height over 200 ms, and fillAfter holds it there.
        // The bar is then hidden. setButtonTexts restores the default labels, undoing any
        // alternate label a previous pick set.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        ta.setDuration(200);
        ta.setFillAfter(true);
        shakeBottomLayout.startAnimation(ta);
        shakeBottomLayout.setVisibility(View.GONE);
        setButtonTexts();
    }

    public void setCurrentPicture(PictureItem item) {
        this.currentPicture = item;
    }

    public void showRandomView() {
        shakeLayout.setVisibility(View.GONE);
        randomPicLayout.setVisibility(View.VISIBLE);
        shakeBottomLayout.setVisibility(View.VISIBLE);
        // The bar is made visible first. Then a zero-distance translate with fillAfter replaces
        // the earlier one that held it off-screen, returning the bar to its layout position.
        TranslateAnimation taa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        taa.setDuration(200);
        taa.setFillAfter(true);
        shakeBottomLayout.startAnimation(taa);
    }

    /**
     * Restores both buttons' default labels. pickRandomPicture changes them only when a pick is
     * already collected or liked.
     */
    public void setButtonTexts() {
        favoriteButton.setText("\u6536\u85cf\u672c\u671f");
        likeButton.setText("\u559c\u6b22\u8fd9\u5f20");
    }

    /**
     * Each image gets two 1000 ms translates in one AnimationSet. The second starts at a 1000 ms
     * offset, exactly when the first ends, so each set spans 2 s. The upper image moves by -0.5 of
     * its height first and the lower by 0.5, and their second moves go the other way.
     */
    public void animateShakeImages() {
        AnimationSet upset = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.5f);
        ta.setDuration(1000);
        TranslateAnimation taa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f);
        taa.setDuration(1000);
        taa.setStartOffset(1000);
        upset.addAnimation(ta);
        upset.addAnimation(taa);
        shakeImgUpLayout.startAnimation(upset);
        AnimationSet downset = new AnimationSet(true);
        TranslateAnimation tda = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f);
        tda.setDuration(1000);
        TranslateAnimation tdaa = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.5f);
        tdaa.setDuration(1000);
        tdaa.setStartOffset(1000);
        downset.addAnimation(tda);
        downset.addAnimation(tdaa);
        shakeImgDownLayout.startAnimation(downset);
    }

    /**
     * Gated on getShakeVibrate(), the flag SettingsPanel shows on its shake checkbox.
     */
    public void vibrate() {
        if (getAppData().getShakeVibrate()) {
            // The pattern alternates pause and vibration, starting with a pause. It waits 500 ms,
            // vibrates 200 ms, waits 500 ms and vibrates 200 ms, and -1 plays it once without
            // repeating.
            vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
        }
    }

    public ShakeActivity getActivity() {
        return activity;
    }

    public ShakeListener getShakeListener() {
        return shakeListener;
    }

    public ApplicationData getAppData() {
        return activity.getApplicationData();
    }

    public Vibrator getVibrator() {
        return vibrator;
    }

    /**
     * Picks album n in [0, size) of the cached list, then an issue in 1..getIssueCount() of that
     * album. An empty list or an issue count of 0 makes nextInt throw IllegalArgumentException.
     */
    public void pickRandomPicture() {
        Random generator = new Random();
        int n = generator.nextInt(getAppData().getCachedList().size());
        albumName = getAppData().getCachedList().get(n).getName();
        int week = generator.nextInt(getAppData().getCachedList().get(n)
                .getIssueCount()) + 1;
        // Issue numbers are zero-padded to four digits.
        String weekStr = null;
        // For example, 7 gives "0007", 42 gives "0042" and 123 gives "0123". Values of 1000 and
        // above are used unchanged.
        if (week < 10) {
            weekStr = "0" + "00" + week;
        } else if (week < 100) {
            weekStr = "0" + "0" + week;
        } else if (week < 1000) {
            weekStr = "0" + week;
        } else {
            weekStr = "" + week;
        }
        List result = AppDataManager.getInstance(getActivity()).listEntryPages(weekStr,
                albumName);
        int nSize = 0;
        if (result != null) {
            nSize = result.size();
        }
        // A null or empty result shows a retry toast and leaves the stored URL, issue, share name,
        // current picture and picText from the previous pick. albumName already holds the new
        // album at this point.
        if (nSize == 0) {
            Toast.makeText(getActivity(),
                    "\u91cd\u8bd5\u4e00\u4e0b\u54af\uff0c\u597d\u50cf\u6728\u6709\u627e\u5230\u59b9\u5b50~~~",
                    Toast.LENGTH_SHORT).show();
        } else {
            int pic = generator.nextInt(nSize);
            PictureItem record = (PictureItem) result.get(pic);
            // For example, week "0042" and author "7" give "0042/7.jpg". The same name keys the
            // picture URL and the share URL.
            String imageName = weekStr + "/" + record.getAuthor() + ".jpg";
            // existsPair takes the issue before the album, while existsTriple takes the album
            // first. Either label changes only when its check is true and is never switched back
            // here.
            boolean collected = AppDataManager.getInstance(getActivity()).existsPair(
                    weekStr, albumName);
            if (collected) {
                favoriteButton.setText("\u53d6\u6d88\u6536\u85cf");
            }
            boolean iliked = AppDataManager.getInstance(getActivity()).existsTriple(
                    albumName, weekStr, record.getAuthor());
            if (iliked) {
                likeButton.setText("\u53d6\u6d88\u559c\u6b22");
            }
            String n_url = UiHelper.getInstance(getActivity()).buildNamedUrl(albumName,
                    imageName, getAppData());
            // These three values hand the pick to showPicture and any other reader of
            // ApplicationData. The share URL holds only the relative image name, not the built
            // URL.
            getAppData().setShakeIssue(weekStr);
            getAppData().setShakePictureUrl(n_url);
            getAppData().setShareUrl(imageName);
            setCurrentPicture(record);
            // The caption joins the album title, issue and author with fixed connecting text, and
            // showPicture puts it on randomText.
            picText = getAlbumTitle(n) + " " + weekStr + " \u671f "
                    + record.getAuthor() + " \u5f20";
        }
    }

    /**
     * Loads whatever URL ApplicationData holds, so before any successful pick it shows an earlier
     * value and picText may still be null. A new ShakeLoadListener is attached to each load, and
     * the fade-in starts at once without waiting for the image.
     */
    public void showPicture() {
        showRandomView();
        if (randomPic == null) {
            randomPic = new PhotoView(getActivity());
        }
        String url = getAppData().getShakePictureUrl();
        randomText.setText(picText);
        getActivity().getImageLoader().displayImage(url, randomPic,
                getActivity().getDisplayOptions(), new ShakeLoadListener(this));
        Animation an = createFadeIn();
        randomPic.startAnimation(an);
    }

    /**
     * Fades from fully transparent to opaque over 2000 ms, as a new instance on each call.
     */
    public Animation createFadeIn() {
        Animation mAnim = new AlphaAnimation(0.0f, 1.0f);
        mAnim.setDuration(2000);
        return mAnim;
    }

    public Button getFavoriteButton() {
        return favoriteButton;
    }

    public PictureItem getCurrentPicture() {
        return currentPicture;
    }

    public Button getLikeButton() {
        return likeButton;
    }

    public PhotoView getRandomPic() {
        return randomPic;
    }

    /**
     * currentPicture and picText change only when a pick finds pictures. albumName changes on
     * every pickRandomPicture call.
     */
    PhotoView randomPic;
    RelativeLayout randomPicLayout;
    RelativeLayout shakeLayout;
    RelativeLayout shakeBottomLayout;
    ShakeListener shakeListener;
    Vibrator vibrator;
    Handler handler;
    RelativeLayout shakeImgUpLayout;
    RelativeLayout shakeImgDownLayout;
    SlidingMenu menu;
    ShakeActivity activity;
    Button moreButton;
    Button beginButton;
    Button favoriteButton;
    Button likeButton;
    PictureItem currentPicture = null;
    TextView randomText;
    String picText;
    String albumName;
}
