package com.syvovel.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.syvovel.app.R;
import com.syvovel.app.ShowActivity;
import com.syvovel.app.SingleActivity;
import com.syvovel.db.AppDataManager;
import com.syvovel.db.ApplicationData;
import com.syvovel.model.PictureItem;
import com.syvovel.screen.SingleCategoryController;
import com.syvovel.util3.AnimationFactory;
import com.syvovel.util3.UiHelper;

/**
 *单程序收藏事件处理器
 */
public class SingleListener implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	Context context;

	public SingleListener(Context context) {
		this.context = context;
	}

	/**
	 * The button label chooses the action, and a null favorite list only shows a "no data" toast.
	 * The cancel and favorite branches always act on item 0, so they assume the list holds at
	 * least one entry.
	 */
	private void toggleFavorite() {
		if (getSingleActivity().getApplicationData().getIssuePictures() != null) {
			if (getSingleView().getFavoriteButton().getText().toString()
					.equals("已收藏")) {
				Toast.makeText(getSingleActivity(), "亲，已经收藏过了 (//▽//)``",
						Toast.LENGTH_LONG).show();
			} else if (getSingleView().getFavoriteButton().getText().toString()
					.equals("取消收藏")) {
				PictureItem named = (PictureItem) getApplicationData()
						.getIssuePictures().get(0);
				Toast.makeText(getSingleActivity(), "取消收藏成功！",
						Toast.LENGTH_LONG).show();
				AnimationFactory.getInstance().flipText(
						getSingleView().getFavoriteButton(), "收藏");
				AppDataManager.getInstance(getSingleActivity())
						.unfavoriteIssue(named);
			} else if (getSingleView().getFavoriteButton().getText().toString()
					.equals("收藏")) {
				PictureItem named = (PictureItem) getApplicationData()
						.getIssuePictures().get(0);
				Toast.makeText(getSingleActivity(), "收藏成功！可以在收藏列表中查看收藏的相册",
						Toast.LENGTH_LONG).show();
				AnimationFactory.getInstance().flipText(
						getSingleView().getFavoriteButton(), "已收藏");// 动画效果
				AppDataManager.getInstance(getSingleActivity())
						.favoriteIssue(named);
			} else if (getSingleView().getFavoriteButton().getText().toString()
					.equals("已下载")) {
				Toast.makeText(getSingleActivity(), "这些都是已经下载了的哦(//▽//)``",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(getSingleActivity(), "无数据..", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Passes targetActivity on under in_activity, the same key the show page's back button sets.
	 */
	private void openShowActivity() {
		Intent intent = new Intent(getSingleActivity(), ShowActivity.class);
		intent.putExtra("in_activity", getSingleActivity().targetActivity);
		getSingleActivity().startActivity(intent);
		getSingleActivity().finish();
	}

	/**
	 * single_back travels with the intent so the target page can tell it was reached from here.
	 */
	private void goBack() {
		Intent singleIntent = UiHelper.getInstance(getSingleActivity())
				.getIntentForPage(getSingleActivity(),
						getSingleActivity().targetActivity);
		singleIntent.putExtra("single_back", true);
		getSingleActivity().startActivity(singleIntent);
		getSingleActivity().finish();
	}

	public SingleCategoryController getSingleView() {
		return getSingleActivity().getPresenter();
	}

	/**
	 * The context given to the constructor must be a SingleActivity, or this cast throws.
	 */
	public SingleActivity getSingleActivity() {
		return (SingleActivity) context;
	}

	public ApplicationData getApplicationData() {
		return getSingleActivity().getApplicationData();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.single_back:
			goBack();
			break;
		case R.id.single_favorite:
			toggleFavorite();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		// Notice, picture index and openedShow are all set before the show page opens, so it starts
		// at the tapped position.
		String notice = ((PictureItem) getSingleActivity()
				.getPresenter().getItems().get(position)).getAuthor();
		getApplicationData().setNotice(notice);
		getApplicationData().setPictureIndex(position);
		getApplicationData().setOpenedShow(true);
		openShowActivity();
	}
}
