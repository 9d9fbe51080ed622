/*
 * Groups points, offers-wall and ad calls around a Context and the ApplicationData taken from its
 * application context. Both are kept in static fields that each constructor call overwrites.
 * getInstance builds the shared helper from the first Context under a class lock. Point queries,
 * awards and spends go to PointsManager with the stored Context, while the offers wall and app
 * exit go to OffersManager.
 */
package com.syvovel.util3;

import android.content.Context;

import com.bmob.pay.tool.b_2;
import com.d.b.g_2;
import com.syvovel.db.ApplicationData;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

public class PointsHelper {
	public static PointsHelper instance = null;

	static Context context;
	static ApplicationData appData;

	public PointsHelper(Context context) {
		PointsHelper.context = context;
		appData = (ApplicationData) context.getApplicationContext();
	}

	public static PointsHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (PointsHelper.class) {
				if (instance == null)
					instance = new PointsHelper(context);
			}
		}
		return instance;
	}

	private int queryPoints2() {
		int points = PointsManager.getInstance(context).queryPoints();
		return points;
	}

	public void exit() {
		OffersManager.getInstance(context).onAppExit();
	}

	public boolean awardPoints2(int amount) {
		boolean success = PointsManager.getInstance(context).awardPoints(
				amount);

		return success;
	}

	public boolean spendPoints2(int amount, ApplicationData appData) {
		boolean success = PointsManager.getInstance(context).spendPoints(
				amount);

		return success;
	}

	public void initAds(Context context) {
		b_2.a(context, "");
		// Ad and offers setup runs only when getPageSize() returns 1; appData here is the static
		// field set by the constructor.
		if (appData.getPageSize() == 1) {
			AdManager.getInstance(context).init("", "", false);
			OffersManager.getInstance(context).onAppLaunch();
		}
	}

	public int getPoints(Context context) {
		int points = queryPoints2();
		return points;
	}

	public void openOffersWall(Context context) {
		showOffersWall2(context);
	}

	public void onResume(Context context) {

	}

	public void showOffersWall2(Context context) {
		OffersManager.getInstance(context).showOffersWall();
		appData.getAllowDownload();
	}

	public void startTracking(Context context) {
		g_2.b(context);
	}

	public void stopTracking(Context context) {
		g_2.a(context);
	}

}
