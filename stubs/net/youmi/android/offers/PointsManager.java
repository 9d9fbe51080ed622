// Stand-in for the Youmi points service, which is not served: an in-memory balance that starts
// at 0. Nothing in the stand-ins adds to it (the offers wall earns nothing, the pay stand-in never
// reports a payment); only a test's own awardPoints call may.
package net.youmi.android.offers;

import android.content.Context;

public class PointsManager {
	private static PointsManager instance;
	private int points;

	private PointsManager() {
	}

	public static synchronized PointsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PointsManager();
		}
		return instance;
	}

	public synchronized int queryPoints() {
		return points;
	}

	/** Adds a positive amount; false for any other amount. */
	public synchronized boolean awardPoints(int amount) {
		if (amount <= 0) {
			return false;
		}
		points += amount;
		return true;
	}

	/** Takes the amount off the balance; false (balance unchanged) when it is negative or short. */
	public synchronized boolean spendPoints(int amount) {
		if (amount < 0 || points < amount) {
			return false;
		}
		points -= amount;
		return true;
	}
}
