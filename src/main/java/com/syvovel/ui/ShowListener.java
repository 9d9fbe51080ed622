package com.syvovel.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.ShowActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.dialog.DeleteDialog;
import com.syvovel.dialog.GoShopDialog;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.ShowPanel;
import com.syvovel.tool.ImageDownloadTask;
import com.syvovel.util3.AnimationFactory;
import com.syvovel.util3.LogUtil;
import com.syvovel.util3.NetworkChecker;
import com.syvovel.util3.PointsHelper;
import com.syvovel.util3.UiHelper;

import java.io.File;
import java.util.List;

/**
 *动画页点击处理器
 */
public class ShowListener implements ViewPager.OnPageChangeListener, View.OnClickListener {
	ShowPanel showPage;
	ShowActivity activity;

	public ShowListener(ShowActivity show, ShowPanel showPage) {
		this.activity = show;
		this.showPage = showPage;
	}

	/**
	 * The path is the base from buildCurrentPath, then thumbUrl as the folder, then author plus
	 * ".his" when hideDownloaded is set or ".jpg" otherwise. For example, folder "a" and author "b"
	 * give base + "a/b.jpg".
	 */
	private File buildImageFile(File file) {// 创建图像文件
		String folder = ((PictureItem) getCurrentList().get(
				getApplicationData().getPictureIndex())).getThumbUrl();
		String fileName = ((PictureItem) getCurrentList().get(
				getApplicationData().getPictureIndex())).getAuthor()
				+ (getApplicationData().getHideDownloaded() ? ".his" : ".jpg");
		String currentPath = UiHelper.getInstance(
				getShowActivity()).buildCurrentPath(getApplicationData(), 0)
				+ folder
				+ "/"
				+ fileName;
		LogUtil.logDebug(getClass().getSimpleName(), "file path: "
				+ currentPath);
		return new File(currentPath);
	}

	/**
	 * Decodes the file again on every call and rotates it from the angle stored in rotationAngle.
	 * When the file is missing it only shows a toast.
	 */
	private void rotateImage(File file, Bitmap bitmap, ImageView imageView,
			int direction) {// 旋转图像
		// A disk cache with a size limit gives no file for a picture it does not hold.
		if (file != null && file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(file.toString());
			Matrix matrix = new Matrix();
			int w = bm.getWidth();
			int h = bm.getHeight();
			// Direction 1 turns left by subtracting 90 and -1 turns right by adding 90; for
			// example, 360 with direction 1 gives 270.
			float degree = getApplicationData().getRotationAngle() - 90 * direction;
			matrix.setRotate(degree);
			imageView.setImageBitmap(Bitmap
					.createBitmap(bm, 0, 0, w, h, matrix, true));
			getShowView().getPagerAdapter().notifyDataSetChanged();
			// Saved after drawing so the next turn starts from this angle.
			getApplicationData().setRotationAngle(degree);
		} else {
			UiHelper.getInstance(getShowActivity()).showToast(
					getShowActivity(),
					getString2(R.string.classShowListener_not_cache_failed_toast),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Asks for confirmation only when getConfirmDelete is true; otherwise the image animates out and
	 * is deleted straight away.
	 */
	private void confirmDelete() {
		if (getApplicationData().getConfirmDelete()) {
			DeleteDialog delDia = new DeleteDialog(this, getShowActivity());
			delDia.setTitle(getShowActivity()
					.getApplication().getString(R.string.classShowListener_del_pic_title));
			delDia.setMessage(getShowActivity()
					.getApplication().getString(R.string.classShowListener_del_pic_info));
			delDia.show();
		} else
			deleteCurrent();

	}

	/**
	 * Needs a network. When getAllowDownload is true each download costs one point; otherwise it
	 * starts free.
	 */
	private void startDownload() {
		if (NetworkChecker.getInstance(getShowActivity()).isNetworkAvailable(
				getShowActivity())) {
			if (getApplicationData().getAllowDownload()) {
				checkMoneyAndDownload();
			} else {
				hideCurrentImage();
			}
		} else {
			UiHelper.getInstance(getShowActivity()).showToast(
					getShowActivity(),
					getString2(R.string.classShowListener_without_network),
					Toast.LENGTH_SHORT);
		}
	}

	private void checkMoneyAndDownload() {
		// A true result means the point was taken, so the download goes ahead; false opens the
		// shop prompt.
		if (PointsHelper.getInstance(getShowActivity()).spendPoints2(1,
				getApplicationData()))
			hideCurrentImage();
		else 
			showNoMoneyDialog();
	}

	private void showNoMoneyDialog() {
		GoShopDialog shopDialog = new GoShopDialog(getShowActivity());
		shopDialog.setTitle(getString2(R.string.classShowListener_without_money_title));
		shopDialog.setMessage(getString2(R.string.classShowListener_without_money_content));
		shopDialog.show();
	}

	/**
	 * 0 is first mapped to 360 so that subtracting 90 gives 270, not -90. In local mode it
	 * reads the built file path. Otherwise it needs the disc cache and uses the cached file.
	 */
	private void rotateLeft() {
		if (getApplicationData().getRotationAngle() == 0) {
			getApplicationData().setRotationAngle(360);
		}
		if (!getApplicationData().getLocalMode()) {
			if (getApplicationData().getDiscCache()) {
				ImageView iv = (ImageView) getShowView().getViewPager()
						.findViewWithTag(
								getApplicationData().getPictureIndex());
				rotateImage(getCurrentFile(), null, iv, 1);
			} else {
				Toast.makeText(getShowActivity(),
						getString2(R.string.classShowListener_not_Disc_mode_toast),
						Toast.LENGTH_LONG).show();
			}
		} else {
			ImageView iv = (ImageView) getShowView().getViewPager()
					.findViewWithTag(getApplicationData().getPictureIndex());
			rotateImage(buildImageFile(null), null, iv, 1);
		}
	}

	private void rotateRight() {
		// 360 is first mapped to 0 so that adding 90 gives 90, not 450.
		if (getApplicationData().getRotationAngle() == 360) {
			getApplicationData().setRotationAngle(0);
		}
		if (!getApplicationData().getLocalMode()) {
			if (getApplicationData().getDiscCache()) {
				ImageView iv = (ImageView) getShowView().getViewPager()
						.findViewWithTag(
								getApplicationData().getPictureIndex());
				rotateImage(getCurrentFile(), null, iv, -1);
			} else {
				UiHelper.getInstance(getShowActivity()).showToast(
						getShowActivity(),
						getString2(R.string.classShowListener_not_Disc_mode_toast),
						Toast.LENGTH_LONG);
			}
		} else {
			ImageView iv = (ImageView) getShowView().getViewPager()
					.findViewWithTag(getApplicationData().getPictureIndex());
			rotateImage(buildImageFile(null), null, iv, -1);
		}
	}

	/**
	 * The action depends on the like button's current label, so these label strings must match the
	 * ones passed to flipText.
	 */
	private void toggleLike() {
		PictureItem picture = (PictureItem) getCurrentList().get(
				getApplicationData().getPictureIndex());
		if (getShowView().getLikeButton().getText().toString()
				.equals(getString2(R.string.classShowListener_like))) {
			AppDataManager.getInstance(getShowActivity()).likePicture(picture);
			getShowView().addLike(picture.getAuthor());
			Toast.makeText(getShowActivity(),
					getString2(R.string.classShowListener_like_success_toast), Toast.LENGTH_LONG).show();
			// After a like, fromLikePage pages show the dislike label and other pages show the liked
			// label.
			if (getShowActivity().fromLikePage) {
				AnimationFactory.getInstance().flipText(getShowView()
						.getLikeButton(), getString2(R.string.classShowListener_dislike));
			} else {
				AnimationFactory.getInstance().flipText(getShowView()
						.getLikeButton(), getString2(R.string.classShowListener_islike));
			}

		} else if (getShowView().getLikeButton().getText().toString()
				.equals(getString2(R.string.classShowListener_islike))) {
			Toast.makeText(getShowActivity(),
					getString2(R.string.classShowListener_already_like), Toast.LENGTH_LONG)
					.show();
		} else if (getShowView().getLikeButton().getText().toString()
				.equals(getString2(R.string.classShowListener_dislike))) {
			AppDataManager.getInstance(getShowActivity()).unlikePicture(picture);
			Toast.makeText(getShowActivity(),
					getString2(R.string.classShowListener_dislike_success_toast), Toast.LENGTH_LONG).show();
			AnimationFactory.getInstance().flipText(
					getShowView().getLikeButton(), getString2(R.string.classShowListener_like));
			showPage.removeLike(picture.getAuthor());
		} else if (getShowView().getLikeButton().getText().toString()
				.equals(getString2(R.string.classShowListener_isdown))) {
			Toast.makeText(getShowActivity(),
					getString2(R.string.classShowListener_isdown_toast), Toast.LENGTH_LONG).show();
		}
	}

	public void deleteCurrent() {
		animateOutCurrent();
	}

	/**
	 * On a page change it updates the title, stores the new index as rotation, and resets the
	 * angle to 0 so the new page starts unrotated.
	 */
	@Override
	public void onPageSelected(int position) {
		showTitleAt(position);
		getApplicationData().setPictureIndex(position);
		getApplicationData().setRotationAngle(0);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	/**
	 * Restores full size and opacity over 500 ms, undoing the shrink from the exit animations. The
	 * shrink's reset listener is dropped, or each bounce-in's end would start another one.
	 */
	public void animateBounceIn(View view) {
		ViewPropertyAnimator animator = view.animate().setListener(null).scaleX(1).scaleY(1)
				.alpha(1f);
		animator.setDuration(500);
		animator.setInterpolator(new BounceInterpolator());
		animator.start();
	}

	/**
	 * The current image is found by its tag, which equals the rotation index. When no view
	 * matches, nothing animates and nothing is deleted.
	 */
	public void animateOutCurrent() {
		ImageView iv = (ImageView) getShowView().getViewPager()
				.findViewWithTag(getApplicationData().getPictureIndex());
		if (iv != null) {
			int width = showPage.getDelButton().getWidth();
			int height = showPage.getDelButton().getHeight();
			// Moves down by half the delete button's Y plus half the image height; for example,
			// 800 and 600 give 400 + 300 = 700.
			ViewPropertyAnimator animator = iv.animate().translationY(
					showPage.getDelButton().getY() / 2 + iv.getHeight() / 2);
			animator.scaleX(0.1f).scaleY(0.1f).alpha(0.2f);
			animator.setDuration(500);
			animator.setInterpolator(new BounceInterpolator());
			// Deletion happens in this listener only after the shrink finishes.
			animator.setListener(new ShowDeleteAnimListener(this));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * The download starts even when the current view is not found; the animation is only visual.
	 */
	public void hideCurrentImage() {
		startImageDownload(0);
		ImageView iv = (ImageView) getShowView().getViewPager()
				.findViewWithTag(getApplicationData().getPictureIndex());// 获取当前显示的图片
		if (iv != null) {
			// Captured before animating so the reset listener can put the image back.
			float originX = iv.getX();// 获取原始X位置
			float originY = iv.getY();// 获取原始Y位置
			ViewPropertyAnimator animator = iv.animate().translationY(
					showPage.getDownButton().getY() / 2 + iv.getHeight() / 2);
			animator.scaleX(0.1f).scaleY(0.1f).alpha(0.2f);
			animator.setDuration(500);
			animator.setInterpolator(new BounceInterpolator());
			animator.setListener(new ShowResetAnimListener(this, iv,
					originX, originY));
		}
		LogUtil.logDebug(getClass().getSimpleName(),
				"null: view : " + (iv == null) + " Drawable: "
						+ true);
	}

	/**
	 * The title reads "author/right". Right is thumbUrl on fromLikePage pages and the list size
	 * otherwise; for example, "12/30".
	 */
	public void showTitleAt(int index) {
		String left = ((PictureItem) showPage.getPictureList().get(index))
				.getAuthor();
		String right;
		if (getShowActivity().fromLikePage) {
			right = (((PictureItem) showPage.getPictureList().get(index))
					.getThumbUrl());
		} else {
			right = String.valueOf(showPage.getPictureList().size());
		}
		LogUtil.logDebug(getClass().getSimpleName(), "left: " + left
				+ " ,position: " + index + " ,numAtphrase: "
				+ ((PictureItem) showPage.getPictureList().get(index)).getAuthor()
				+ " ,right: " + right);
		showPage.getTitleText().setText(left + "/" + right);
	}

	public ApplicationData getApplicationData() {
		return showPage.getAppData();
	}

	/**
	 * Acts only when the file exists on disk; otherwise the list and position stay unchanged.
	 */
	public void deleteCurrentPicture(int delIndex) {
		String folder = ((PictureItem) getShowView().getPagerAdapter()
				.getItems().get(getApplicationData().getPictureIndex()))
				.getThumbUrl();
		String fileName = ((PictureItem) getShowView().getPagerAdapter()
				.getItems().get(getApplicationData().getPictureIndex()))
				.getAuthor();
		String extension = getApplicationData().getHideDownloaded() ? ".his" : ".jpg";
		String currentPath = UiHelper.getInstance(
				getShowActivity()).buildCurrentPath(getApplicationData(), 0)
				+ folder
				+ "/" + fileName + extension;
		File file = new File(currentPath);
		if (file.exists()) {
			file.delete();
			showPage.getPagerAdapter().getItems()
					.remove(getApplicationData().getPictureIndex());
			// Steps back one place so the index stays inside the shorter list; deleting index 4 of
			// 5 leaves index 3. Index 0 stays 0.
			if (getApplicationData().getPictureIndex() > 0) {
				getApplicationData().setPictureIndex(
						getApplicationData().getPictureIndex() - 1);
			}
			List currentList = showPage.getPagerAdapter().getItems();
			// The shortened list becomes the favorite list, so it stays in step with the pager.
			getApplicationData().setIssuePictures(currentList);
			showPage.loadPictures();
			// After refreshPager, whose new adapter starts the pager at item 0.
			showPage.refreshPager();
			if (getApplicationData().getPictureIndex() <= currentList.size()) {
				// An empty list gets no setCurrentItem call.
				if (currentList.size() > 0)
					showPage.getViewPager().setCurrentItem(
							getApplicationData().getPictureIndex());
			}
			UiHelper.getInstance(getShowActivity()).showToast(
					getShowActivity(),
					getShowActivity().getApplication().getString(R.string.classShowListener_del_pic_success),
					Toast.LENGTH_SHORT);
		}
	}

	public ShowActivity getShowActivity() {
		return activity;
	}

	/**
	 * 开始下载当前图片（高清或普通版本）
	 */
	public void startImageDownload(int rotation) {
		String folder = ((PictureItem) getShowView().getPagerAdapter()
				.getItems().get(getApplicationData().getPictureIndex()))
				.getThumbUrl();
		String fileName = ((PictureItem) getShowView().getPagerAdapter()
				.getItems().get(getApplicationData().getPictureIndex()))
				.getAuthor();

		String toastStr;
		String currentName;
		if (getApplicationData().getDownloadHd()) {
			toastStr = getString2(R.string.classShowListener_down_HD_toast);
			currentName = getApplicationData().getCachedList()
					.get(getApplicationData().getFontSize()).getHdName();
		} else {
			toastStr = getString2(R.string.classShowListener_not_down_HD_toast);
			currentName = getApplicationData().getCachedList()
					.get(getApplicationData().getFontSize()).getNormalName();
		}
		Toast.makeText(getShowActivity(), toastStr, Toast.LENGTH_SHORT).show();
		String currentUrl = UiHelper.getInstance(
				getShowActivity()).buildItemPath(
				getApplicationData().getFontSize(),
				currentName,
				((PictureItem) getShowView().getPagerAdapter().getItems()
						.get(getApplicationData().getPictureIndex())).getSummary(),
				getApplicationData());
		ImageDownloadTask downloader = new ImageDownloadTask(
				folder, fileName, getShowView().getHandler(),
				getShowActivity());
		downloader.execute(currentUrl);
	}

	public ShowPanel getShowView() {
		return showPage;
	}

	public String getString2(int id) {
		return getShowActivity().getApplication().getString(id);
	}

	/**
	 * fromLikePage pages read the beauty map entry keyed by the font size value; every other page
	 * reads the favorite list.
	 */
	public List getCurrentList() {
		return getShowActivity().fromLikePage 
				? (List) getApplicationData().getBeautyMap().get(getApplicationData().getFontSize())
				: getApplicationData().getLocalMode()
						? getApplicationData().getIssuePictures()
						: getApplicationData().getIssuePictures();
	}

	public File getCurrentFile() {
		// The lookup URL is built from the font size value and the current item's summary.
		File cacheFile = getShowActivity().getImageLoader().getDiskCache().get(
				UiHelper.getInstance(getShowActivity())
						.buildItemUrl(
								getApplicationData().getFontSize(),
								((PictureItem) getCurrentList().get(
										getApplicationData().getPictureIndex()))
										.getSummary(),
								getApplicationData()));

		return cacheFile;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_2_left:
			rotateLeft();
			break;
		case R.id.show_down:
			startDownload();
			break;
		case R.id.show_del:
			confirmDelete();// DeleteDialog
			break;
		case R.id.show_2_Right:
			rotateRight(); // 旋转
			break;
		case R.id.show_back:

			Intent backIntent = UiHelper.getInstance(getShowActivity())
					.getIntentForPage(getShowActivity(),
							getShowActivity().targetActivity);
			// in_activity (the page Show was opened from, as goBack passes it) and show_back go
			// with the intent so the target page can tell it was reached by going back.
			backIntent.putExtra("in_activity",
					getShowActivity().fromActivity);
			backIntent.putExtra("show_back", true);
			getShowActivity().startActivity(backIntent);
			getShowActivity().finish();
			// Called straight after finish so these transitions replace the default animation.
			getShowActivity().overridePendingTransition(
					R.anim.translate_left_out,
					R.anim.translate_right_out);
			break;
		case R.id.show_like:
			toggleLike();
			break;
		default:
			break;
		}
	}
}
