// Stand-in for the Youmi offers wall, which is not served: the wall offers nothing that earns
// points; showing it only tells the user that offers are not available.
package net.youmi.android.offers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class OffersManager {
	private static OffersManager instance;
	private final Context context;

	private OffersManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new OffersManager(context);
		}
		return instance;
	}

	public void onAppLaunch() {
		Log.i("OffersManager", "offers service not available (stand-in)");
	}

	public void onAppExit() {
		Log.i("OffersManager", "offers session closed (stand-in)");
	}

	public void showOffersWall() {
		Log.i("OffersManager", "offers wall not available (stand-in)");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "Offers are not available", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
